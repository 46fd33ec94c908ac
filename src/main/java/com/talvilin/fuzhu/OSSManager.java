/*
 * Reads, writes and deletes objects with plain HTTP requests to the bucket URL from resources plus
 * an encoded object key. Init has to run on the shared instance first; until then every request
 * builds an invalid URL and falls into the false or null result. Each method opens its connection
 * through open and disconnects in finally.
 */
package com.talvilin.fuzhu;

import android.content.Context;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.talvilin.R;
import com.talvilin.util.NetCommunication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 对象存储（OSS）访问：以 HTTP PUT/GET/DELETE 读写 <oss_bucket_url><objectKey>。
 * 所有方法都是同步的，只在工作线程中调用。
 */
public class OSSManager {

	private static final OSSManager instance = new OSSManager();

	/** 阿里云访问密钥（短信接口也使用这一对） */
	public static String accessKeyId;
	public static String accessKeySecret;

	private String bucketUrl;

	private OSSManager() {
	}

	public static OSSManager getInstance() {
		return instance;
	}

	/**
	 * Overwrites the static key fields, so every reader of them sees the values from the last
	 * Init.
	 */
	public void Init(Context context) {
		bucketUrl = context.getString(R.string.oss_bucket_url);
		accessKeyId = context.getString(R.string.oss_access_key_id);
		accessKeySecret = context.getString(R.string.oss_access_key_secret);
	}

	/**
	 * 上传本地文件，成功返回 true
	 */
	public boolean ossUpload(String localPath, String objectKey) {
		HttpURLConnection conn = null;
		try {
			File file = new File(localPath);
			conn = open(bucketUrl + encodeKey(objectKey), "PUT");
			conn.setDoOutput(true);
			// Sends a Content-Length equal to the file size, so the body is streamed instead of
			// buffered in memory.
			conn.setFixedLengthStreamingMode(file.length());
			InputStream in = new FileInputStream(file);
			OutputStream out = conn.getOutputStream();
			IoUtils.copyStream(in, out, null);
			in.close();
			out.close();
			// The status is read only after the whole body is written; any 2xx counts as uploaded.
			return conn.getResponseCode() / 100 == 2;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 取得图片内容。uri 为含 "images" 的对象名或存储空间地址下的 URL，否则或取不到时返回 null
	 */
	public byte[] getImage(String uri) {
		HttpURLConnection conn = null;
		try {
			// A full URL under the bucket is used as it is; a bare key containing "images" gets
			// the bucket prefix; anything else returns null without sending a request.
			if (bucketUrl != null && uri.startsWith(bucketUrl)) {
				conn = open(uri, "GET");
			} else if (!uri.contains("://") && uri.contains("images")) {
				conn = open(bucketUrl + encodeKey(uri), "GET");
			} else {
				return null;
			}
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IoUtils.copyStream(in, out, null);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 删除对象，成功或对象已不存在时返回 true
	 */
	public boolean deleteObject(String objectKey) {
		HttpURLConnection conn = null;
		try {
			conn = open(bucketUrl + encodeKey(objectKey), "DELETE");
			int code = conn.getResponseCode();
			// A 404 counts as success, so deleting the same key twice returns true both times.
			return code / 100 == 2 || code == HttpURLConnection.HTTP_NOT_FOUND;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private HttpURLConnection open(String url, String method) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(NetCommunication.TIMEOUT_TIME);
		conn.setReadTimeout(NetCommunication.TIMEOUT_TIME);
		conn.setRequestMethod(method);
		return conn;
	}

	/** 对象名按路径逐段编码（对象名中可有中文），"/" 保留 */
	private static String encodeKey(String objectKey) throws Exception {
		// Limit -1 keeps empty segments, so "a//b/" keeps every slash.
		String[] parts = objectKey.split("/", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append('/');
			}
			// URLEncoder writes a space as "+", which a path reads as a literal plus. A real "+"
			// has already become %2B at this point, so the replace swaps only spaces: "a b/c"
			// becomes "a%20b/c".
			sb.append(URLEncoder.encode(parts[i], "UTF-8").replace("+", "%20"));
		}
		return sb.toString();
	}
}
