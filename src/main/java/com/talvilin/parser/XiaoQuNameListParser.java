/*
 * Reads the "xiaoqunamelist" field of an accepted reply as a list of strings, or returns null.
 */
package com.talvilin.parser;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoQuNameListParser extends BaseParser<List<String>> {

	@Override
	public List<String> parseJSON(String json) throws JSONException {
		List<String> list = null;
		String result = super.checkResponse(json);
		if (result != null) {
			JSONObject jsonObj = new JSONObject(json);
			String responseString = jsonObj.getString("xiaoqunamelist");
			if (!responseString.equals("null")) {
				// Each array element becomes a String, and "[]" yields an empty list rather than
				// null.
				list = JSON.parseArray(responseString, String.class);
			}
		}
		return list;
	}

}
