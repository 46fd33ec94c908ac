/*
 * Generic base for the parsers here: checkResponse screens the top-level "response" field, and
 * each subclass's parseJSON maps its own payload field to T.
 */
package com.talvilin.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象的解析JSON基类
 * 
 * 
 */
public abstract class BaseParser<T> {

    /**
     * 检测是否请求错误。
     * 
     * @param json
     * @return 返回response值，成功返回response字符串，不成功返回null
     * @throws JSONException
     */
    public String checkResponse(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(json);
        // getString throws JSONException when the key is absent, so a body without "response"
        // fails rather than returning null; only the value "error" maps to null.
        String response = jsonObject.getString("response");
        if (response == null || response.equals("error")) {
            return null;
        }
        return response;
    }

    /**
     * 解析JSON数据
     * 
     * @param json
     * @return 返回解析的对象
     * @throws JSONException
     */
    public abstract T parseJSON(String json) throws JSONException;

}
