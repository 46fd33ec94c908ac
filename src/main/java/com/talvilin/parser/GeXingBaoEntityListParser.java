/*
 * Turns the "gexingbaolist" field of an accepted reply into a list of GeXingBaoEntity objects, or
 * null if the reply is rejected or the field is null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.GeXingBaoEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个性宝列表
 * 
 */
public class GeXingBaoEntityListParser extends
		BaseParser<List<GeXingBaoEntity>> {

	@Override
	public List<GeXingBaoEntity> parseJSON(String json) throws JSONException {
		List<GeXingBaoEntity> list = null;
		// A null body, an "error" response or an empty response string all skip parsing and leave
		// the list null.
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("gexingbaolist");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, GeXingBaoEntity.class);
			}
		}
		return list;
	}

}
