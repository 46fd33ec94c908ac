/*
 * Turns a reply into one CustomLingGanEntity from the "customlingganadd" field, or null when
 * checkResponse rejects the reply or the field is null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.CustomLingGanEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灵感单条信息
 * 
 */
public class CustomLingGanEntityParser extends BaseParser<CustomLingGanEntity> {

	@Override
	public CustomLingGanEntity parseJSON(String json) throws JSONException {
		CustomLingGanEntity customLingGan = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			// The body is parsed a second time because checkResponse returns only the response
			// text, not the JSONObject.
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("customlingganadd");
			if (!responseString.equals("null")) {
				customLingGan = JSON.parseObject(responseString,
						CustomLingGanEntity.class);
			}
		}
		return customLingGan;
	}

}
