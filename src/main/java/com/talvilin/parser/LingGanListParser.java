/*
 * Turns the "lingganlist" field of an accepted reply into a list of LingGanEntity objects, or
 * returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.LingGanEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灵感列表
 * 
 */
public class LingGanListParser extends BaseParser<List<LingGanEntity>> {

	@Override
	public List<LingGanEntity> parseJSON(String json) throws JSONException {
		List<LingGanEntity> list = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			// A missing "lingganlist" key throws JSONException rather than returning null, even
			// when the reply itself was accepted.
			String responseString = jsonObject.getString("lingganlist");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, LingGanEntity.class);
			}
		}
		return list;
	}

}
