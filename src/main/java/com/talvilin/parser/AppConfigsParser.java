/*
 * Turns a reply into a list of AppConfig objects, read from the "appconfigs" field once
 * checkResponse accepts the reply; otherwise the result is null.
 */
package com.talvilin.parser;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.AppConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页滚动的图片的列表
 * 
 */
public class AppConfigsParser extends BaseParser<List<AppConfig>> {

    @Override
    public List<AppConfig> parseJSON(String json) throws JSONException {
        List<AppConfig> list = null;
        String result = super.checkResponse(json);
        // Only null is rejected here, so a "response" value of "" still goes on to parsing.
        if (result != null) {
        	JSONObject jsonObj = new JSONObject(json);
            String responseString = jsonObj.getString("appconfigs");
            if (!responseString.equals("null")) {
                list =  JSON.parseArray(responseString, AppConfig.class);
            }
        }
        return list;
    }

}
