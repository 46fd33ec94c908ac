package com.talvilin.vo;

import android.content.Context;

import com.talvilin.parser.BaseParser;

import java.util.HashMap;

/**
 * 一次网络请求：地址(字符串资源id)、POST参数和解析器
 */
public class RequestVo {

	/** R.string.url_* 的资源id，用 context 取得实际地址 */
	public int requestUrl;
	public Context context;
	/** POST 表单参数 */
	public HashMap<String, String> requestDataMap;
	/** 把服务器返回的文本解析成回调收到的对象 */
	public BaseParser<?> jsonParser;
}
