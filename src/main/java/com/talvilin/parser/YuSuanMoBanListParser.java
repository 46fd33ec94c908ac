/*
 * Turns the "yusuanmobanlist" field of an accepted reply into a list of YuSuanMoBan objects, or
 * returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.YuSuanMoBan;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预算模板的列表
 * 
 */
public class YuSuanMoBanListParser extends BaseParser<List<YuSuanMoBan>> {

	@Override
	public List<YuSuanMoBan> parseJSON(String json) throws JSONException {
		List<YuSuanMoBan> list = null;
		// Both a null and an empty response string skip parsing here, leaving the list null.
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("yusuanmobanlist");
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, YuSuanMoBan.class);
			}
		}
		return list;
	}

}
