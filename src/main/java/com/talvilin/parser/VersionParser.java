/*
 * Maps the "version" field of an accepted reply to a Version object, or returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.Version;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends BaseParser<Version> {

	@Override
	public Version parseJSON(String json) throws JSONException {
		Version version = null;
		// A null body, an "error" response or an empty response string all yield null.
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("version");
			if (!responseString.equals("null")) {
				version = JSON.parseObject(responseString, Version.class);
			}
		}
		return version;
	}

}
