/*
 * Turns the "gongzhanglist" field of an accepted reply into a list of GongZhangEntity objects,
 * returning null when the reply is rejected.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.GongZhangEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工长精选列表
 * 
 */
public class GongZhangListParser extends BaseParser<List<GongZhangEntity>> {

	@Override
	public List<GongZhangEntity> parseJSON(String json) throws JSONException {
		List<GongZhangEntity> list = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("gongzhanglist");
			// A field holding JSON null, read back as "null", also leaves the list null instead of
			// empty.
			if (!responseString.equals("null")) {
				list = JSON
						.parseArray(responseString, GongZhangEntity.class);
			}
		}
		return list;
	}

}
