/*
 * Maps the "jiancaicompany" field of an accepted reply to one JianCaiCompany, or returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.JianCaiCompany;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建材商
 */
public class JianCaiCompanyParser extends BaseParser<JianCaiCompany> {

	@Override
	public JianCaiCompany parseJSON(String json) throws JSONException {
		JianCaiCompany jianCaiCompany = null;
		// checkResponse throws JSONException for malformed text or a missing "response" key; that
		// exception is not caught here.
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("jiancaicompany");
			if (!responseString.equals("null")) {
				jianCaiCompany = JSON.parseObject(responseString,
						JianCaiCompany.class);
			}
		}
		return jianCaiCompany;
	}

}
