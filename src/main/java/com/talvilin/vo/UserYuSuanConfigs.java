/*
 * Carries a configs string alongside userId, muLuName and jianCaiLeiXingName through plain getters
 * and setters, with no parsing or checks.
 */
package com.talvilin.vo;

public class UserYuSuanConfigs {
	/**
	 * The fields have no initializer, so unlike User a no-argument instance holds null in each of
	 * them, and a getter called before its setter returns null rather than "".
	 */
	String userId;
	String muLuName;
	String jianCaiLeiXingName;
	String configs;
	String createTime;//创建时间
	String updateTime;//修改时间
	String deleteTime;//删除时间
	
	public UserYuSuanConfigs() {
	}

	/**
	 * Sets only these four fields and stores configs exactly as given.
	 */
	public UserYuSuanConfigs(String userId, String muLuName,
			String jianCaiLeiXingName, String configs) {
		super();
		this.userId = userId;
		this.muLuName = muLuName;
		this.jianCaiLeiXingName = jianCaiLeiXingName;
		this.configs = configs;
	}

	public String getJianCaiLeiXingName() {
		return jianCaiLeiXingName;
	}

	public void setJianCaiLeiXingName(String jianCaiLeiXingName) {
		this.jianCaiLeiXingName = jianCaiLeiXingName;
	}

	public String getConfigs() {
		return configs;
	}

	public void setConfigs(String configs) {
		this.configs = configs;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMuLuName() {
		return muLuName;
	}

	public void setMuLuName(String muLuName) {
		this.muLuName = muLuName;
	}
	
}
