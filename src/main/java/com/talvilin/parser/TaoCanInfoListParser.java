/*
 * Turns the "taocaninfo" field of an accepted reply into a list of TaoCanInfo objects, or returns
 * null.
 */
package com.talvilin.parser;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.TaoCanInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐列表
 * 
 */
public class TaoCanInfoListParser extends BaseParser<List<TaoCanInfo>> {

	@Override
	public List<TaoCanInfo> parseJSON(String json) throws JSONException {
		List<TaoCanInfo> list = null;
		String result = super.checkResponse(json);
		// Only null is rejected, so a "response" of "" still proceeds to read "taocaninfo".
		if (result != null) {
			JSONObject jsonObj = new JSONObject(json);
			String responseString = jsonObj.getString("taocaninfo");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, TaoCanInfo.class);
			}
		}
		return list;
	}

}
