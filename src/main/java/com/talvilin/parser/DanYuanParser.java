/*
 * Maps the "danyuaninfo" field of an accepted reply to a DanYuan1 object, returning null
 * otherwise.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.DanYuan1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单元信息
 * 
 */
public class DanYuanParser extends BaseParser<DanYuan1> {

	@Override
	public DanYuan1 parseJSON(String json) throws JSONException {
		DanYuan1 danyuan = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("danyuaninfo");
			// A JSON null comes back from getString as the text "null", so that case is skipped
			// here.
			if (!responseString.equals("null")) {
				danyuan = JSON.parseObject(responseString, DanYuan1.class);
			}
		}
		return danyuan;
	}

}
