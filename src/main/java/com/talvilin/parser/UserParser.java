/*
 * Maps the "useradd" field of an accepted reply to a User object, or returns null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 * 
 */
public class UserParser extends BaseParser<User> {

	@Override
	public User parseJSON(String json) throws JSONException {
		User user = null;
		if (!TextUtils.isEmpty(super.checkResponse(json))) {
			JSONObject jsonObject = new JSONObject(json);
			String responseString = jsonObject.getString("useradd");
			// A JSON null field, read by getString as "null", leaves the result null.
			if (!responseString.equals("null")) {
				user = JSON.parseObject(responseString, User.class);
			}
		}
		return user;
	}

}
