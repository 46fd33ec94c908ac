/*
 * Turns a reply into a list of CustomLingGanEntity objects from the "customlingganget" field,
 * returning null when the reply is rejected or the field is null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.CustomLingGanEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义灵感列表
 *
 */
public class CustomLingGanEntityListParser extends BaseParser<List<CustomLingGanEntity>> {

    @Override
    public List<CustomLingGanEntity> parseJSON(String json) throws JSONException {
        List<CustomLingGanEntity> list = null;
        // isEmpty rejects both a null check result and an empty "response" string, so "" also
        // yields null.
        if(!TextUtils.isEmpty(super.checkResponse(json))) {
            JSONObject jsonObject = new JSONObject(json);
            String responseString = jsonObject.getString("customlingganget");
            if (!responseString.equals("null")) {
                list = JSON.parseArray(responseString,
                        CustomLingGanEntity.class);
            }
        }
        return list;
    }

}
