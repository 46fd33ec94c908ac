/*
 * Reads the "result" field of an accepted reply as a Boolean, defaulting to false rather than
 * null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取结果信息
 * 
 */
public class SuccessParser extends BaseParser<Boolean> {

	@Override
	public Boolean parseJSON(String json) throws JSONException {
		Boolean result = false;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("result");
			// Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true
			// while "1" or "yes" give false.
			result = Boolean.valueOf(responseString);
		}
		return result;
	}

}
