/*
 * Maps the "gongzhangdetail" field of an accepted reply to a single GongZhangDetail, or returns
 * null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.GongZhangDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工长详情
 * 
 */
public class GongZhangDetailParser extends BaseParser<GongZhangDetail> {

	@Override
	public GongZhangDetail parseJSON(String json) throws JSONException {
		GongZhangDetail gongZhang = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("gongzhangdetail");
			// getString renders a JSON null as the text "null", which this check turns into a null
			// result.
			if (!responseString.equals("null")) {
				gongZhang = JSON.parseObject(responseString,
						GongZhangDetail.class);
			}
		}
		return gongZhang;
	}

}
