/*
 * Checks connectivity and runs one blocking form POST whose reply goes to the request's parser.
 * post takes everything from a RequestVo: the URL as a string resource id resolved through its
 * context, the fields from requestDataMap, and jsonParser for the reply. It blocks until the reply
 * arrives or NetCommunication.TIMEOUT_TIME passes.
 */
package com.talvilin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.talvilin.vo.RequestVo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络工具：判断网络是否可用，同步提交 POST 请求并解析返回结果
 */
public class NetUtil {

	/**
	 * 任一网络处于 CONNECTED 状态即返回 true（与 SplashActivity.isNetworkAvailable 相同）
	 */
	public static boolean hasNetwork(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager != null) {
			// Any network in the list counts, not only the active one.
			NetworkInfo[] info = cManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 以 UTF-8 表单编码 POST requestDataMap 到 context.getString(requestUrl)，返回
	 * jsonParser.parseJSON(响应文本)。任何失败都返回 null，不抛出异常。
	 */
	public static Object post(RequestVo reqVo) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (reqVo.requestDataMap != null) {
				for (Map.Entry<String, String> entry : reqVo.requestDataMap.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// A null value is sent as an empty field, e.g. "key="; fields follow the map's
					// iteration order, and an empty map posts an empty body.
					String value = entry.getValue() == null ? "" : entry.getValue();
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			}
			// The length comes from the UTF-8 bytes rather than the string, because fixed-length
			// mode needs the exact byte count and a Chinese character takes three bytes.
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(reqVo.context.getString(reqVo.requestUrl)).openConnection();
			conn.setConnectTimeout(NetCommunication.TIMEOUT_TIME);
			conn.setReadTimeout(NetCommunication.TIMEOUT_TIME);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// An error status returns before the body is read.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			IoUtils.copyStream(in, bytes, null);
			in.close();
			// The reply is decoded as UTF-8 whatever charset the server declares.
			return reqVo.jsonParser.parseJSON(bytes.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
