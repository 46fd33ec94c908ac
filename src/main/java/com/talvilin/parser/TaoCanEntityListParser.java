/*
 * Turns the "taocanlist" field of an accepted reply into a list of TaoCanEntity objects, or
 * returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.TaoCanEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐首页列表
 * 
 */
public class TaoCanEntityListParser extends BaseParser<List<TaoCanEntity>> {

	@Override
	public List<TaoCanEntity> parseJSON(String json) throws JSONException {
		List<TaoCanEntity> list = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			// Parsed again because checkResponse returns only the response string, not the parsed
			// object.
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("taocanlist");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, TaoCanEntity.class);
			}
		}
		return list;
	}

}
