/*
 * Maps the "yuyueadd" field of an accepted reply to one YuYueEntity, or returns null when the
 * reply is rejected or the field is null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.YuYueEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增预约
 * 
 */
public class YuYueEntityParser extends BaseParser<YuYueEntity> {

    @Override
    public YuYueEntity parseJSON(String json) throws JSONException {
    	YuYueEntity yuyue = null;
        if(!TextUtils.isEmpty(super.checkResponse(json))) {
        	JSONObject jsonObject = new JSONObject(json);
            // A missing "yuyueadd" key throws JSONException to the caller instead of returning
            // null.
            String responseString = jsonObject.getString("yuyueadd");
            if (!responseString.equals("null")) {
                yuyue =  JSON.parseObject(responseString, YuYueEntity.class);
            }
        }
        return yuyue;
    }
}
