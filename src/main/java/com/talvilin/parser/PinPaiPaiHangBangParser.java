/*
 * Turns the "pinpaipaipangbang" field of an accepted reply into a list of PinPai objects, or
 * returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.PinPai;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌商家首页的排行榜列表
 * 
 */
public class PinPaiPaiHangBangParser extends BaseParser<List<PinPai>> {

	@Override
	public List<PinPai> parseJSON(String json) throws JSONException {
		List<PinPai> list = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			// getString throws JSONException when this exact key is absent, even though the reply
			// passed checkResponse.
			String responseString = jsonObject.getString("pinpaipaipangbang");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, PinPai.class);
			}
		}
		return list;
	}

}
