/*
 * Turns the "huodonglist" field of an accepted reply into a list of HuoDong objects, or returns
 * null.
 */
package com.talvilin.parser;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.HuoDong;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表
 * 
 */
public class HuoDongListParser extends BaseParser<List<HuoDong>> {

	@Override
	public List<HuoDong> parseJSON(String json) throws JSONException {
		List<HuoDong> list = null;
		String result = super.checkResponse(json);
		// Tests only for null, unlike the isEmpty-based parsers, so an empty response value is
		// accepted.
		if (result != null) {
			JSONObject jsonObj = new JSONObject(json);
			String responseString = jsonObj.getString("huodonglist");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, HuoDong.class);
			}
		}
		return list;
	}

}
