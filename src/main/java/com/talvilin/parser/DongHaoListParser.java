/*
 * Reads the "donghaolist" field of an accepted reply as a list of strings, or returns null.
 */
package com.talvilin.parser;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栋号列表
 * 
 */
public class DongHaoListParser extends BaseParser<List<String>> {

	@Override
	public List<String> parseJSON(String json) throws JSONException {
		List<String> list = null;
		String result = super.checkResponse(json);
		if (result != null) {

			JSONObject jsonObj = new JSONObject(json);
			String responseString = jsonObj.getString("donghaolist");
			// A "[]" array gives an empty list, distinct from the null returned for a null field.
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, String.class);
			}
		}
		return list;
	}

}
