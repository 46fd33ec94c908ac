/*
 * Maps the "wishlistentity" field of an accepted reply to one WishListEntity, returning null when
 * the reply is rejected or the field holds JSON null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.WishListEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心愿单详情
 * 
 */
public class WishListEntityParser extends BaseParser<WishListEntity> {

    @Override
    public WishListEntity parseJSON(String json) throws JSONException {
        WishListEntity wishList = null;
        if(!TextUtils.isEmpty(super.checkResponse(json))) {
        	JSONObject jsonObject = new JSONObject(json);
            String responseString = jsonObject.getString("wishlistentity");
            if (!responseString.equals("null")) {
                // parseObject binds the field to WishListEntity; fastjson's own exceptions are
                // unchecked and not covered by the throws clause.
                wishList = JSON.parseObject(responseString, WishListEntity.class);
            }
        }
        return wishList;
    }
}
