/*
 * The server's version answer: the package download address, whether a newer build exists, and
 * whether upgrading is required.
 */
package com.talvilin.vo;

/**
 * 服务器返回的版本信息
 */
public class Version {

	/** 新版本安装包的下载地址 */
	public String url = "";
	/** 是否有新版本 */
	public boolean isnew = false;
	/** 是否强制升级 */
	public boolean force = false;

	public String getUrl() {
		return url;
	}

	public boolean isIsnew() {
		return isnew;
	}

	public boolean isForce() {
		return force;
	}
}
