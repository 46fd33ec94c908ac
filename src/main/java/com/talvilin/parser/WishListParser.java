/*
 * Turns the "wishlist" field of an accepted reply into a list of WishListEntity objects, the same
 * element type that WishListEntityParser returns singly.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.WishListEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心愿单列表
 * 
 */
public class WishListParser extends BaseParser<List<WishListEntity>> {

    @Override
    public List<WishListEntity> parseJSON(String json) throws JSONException {
        List<WishListEntity> list = null;
        if(!TextUtils.isEmpty(super.checkResponse(json))) {
        	JSONObject jsonObject = new JSONObject(json);
            String responseString = jsonObject.getString("wishlist");
            // Returns null, not an empty list, when the reply is rejected or the field is JSON
            // null.
            if (!responseString.equals("null")) {
                list =  JSON.parseArray(responseString, WishListEntity.class);
            }
        }
        return list;
    }
}
