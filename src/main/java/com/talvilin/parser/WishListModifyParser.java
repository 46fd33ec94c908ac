/*
 * Maps the "wishlistmodify" field of an accepted reply to a WishListModify object, returning null
 * when the reply is rejected or the field is null.
 */
package com.talvilin.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvilin.vo.WishListModify;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增心愿单，添加预算
 * 
 */
public class WishListModifyParser extends BaseParser<WishListModify> {

    @Override
    public WishListModify parseJSON(String json) throws JSONException {
        WishListModify wishListModify = null;
        // checkResponse can throw JSONException on malformed text before this test is reached.
        if(!TextUtils.isEmpty(super.checkResponse(json))) {
        	JSONObject jsonObject = new JSONObject(json);
            String responseString = jsonObject.getString("wishlistmodify");
            if (!responseString.equals("null")) {
                wishListModify =  JSON.parseObject(responseString, WishListModify.class);
            }
        }
        return wishListModify;
    }
}
