/*
 * Turns the "pinpaichanpinlist" field of an accepted reply into a list of JianCai objects, or
 * returns null.
 */
package com.talvilin.parser;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.JianCai;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌产品列表
 * 
 */
public class JianCaiListParser extends BaseParser<List<JianCai>> {

	@Override
	public List<JianCai> parseJSON(String json) throws JSONException {
		List<JianCai> list = null;
		String result = super.checkResponse(json);
		if (result != null) {
			JSONObject jsonObj = new JSONObject(json);
			String responseString = jsonObj.getString("pinpaichanpinlist");
			// Each array element is bound to JianCai by fastjson; a field holding JSON null yields
			// null instead.
			if (!responseString.equals("null")) {
				list = JSON.parseArray(responseString, JianCai.class);
			}
		}
		return list;
	}

}
