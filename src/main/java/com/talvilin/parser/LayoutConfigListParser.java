/*
 * Turns the "layoutconfigs" field of an accepted reply into a list of LayoutConfig objects,
 * returning null when the reply or the field is unusable.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.LayoutConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页按钮配置信息
 * 
 */
public class LayoutConfigListParser extends BaseParser<List<LayoutConfig>> {

    @Override
    public List<LayoutConfig> parseJSON(String json) throws JSONException {
        List<LayoutConfig> list = null;
        // isEmpty covers both the null from checkResponse and an empty "response" string, so
        // either skips parsing.
        if(!TextUtils.isEmpty(super.checkResponse(json))) {
        	JSONObject jsonObject = new JSONObject(json);
            String responseString = jsonObject.getString("layoutconfigs");
            if (!responseString.equals("null")) {
                list =  JSON.parseArray(responseString, LayoutConfig.class);
            }
        }
        return list;
    }
}
