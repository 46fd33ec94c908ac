/*
 * Plain holder for one configuration row, made of an int id and ten strings, with a no-arg
 * constructor, a full constructor and a getter and setter for each field. All values, including
 * the four level values and the update time, are kept as strings and never parsed here, so any
 * number or date conversion is left to callers. It has no Parcel or serialization support.
 */
package com.talvilin.vo;

public class LayoutConfig {
	/**
	 * This is the only field that is not a string.
	 */
	private int id;
	// 分类名称
	private String fenLeiName;
	// 部位名称
	private String parName;
	// 建材集合名称
	private String jianCaiNames;
	// 材料配比
	private String pars;
	// 最省用量值
	private String zuiShengConfigValue;
	// 一般用量值
	private String yiBanConfigValue;
	// 中档用量值
	private String zhongDangConfigValue;
	// 高档用量值
	private String gaoDangConfigValue;
	// 备注
	private String remark;
	// 更新时间
	private String updateTime;

	/**
	 * Leaves each string null and id zero.
	 */
	public LayoutConfig() {
	}

	/**
	 * All eleven arguments are assigned one for one, so no field keeps a default.
	 */
	public LayoutConfig(int id, String fenLeiName, String parName,
			String jianCaiNames, String pars, String zuiShengConfigValue,
			String yiBanConfigValue, String zhongDangConfigValue,
			String gaoDangConfigValue, String remark, String updateTime) {
		super();
		this.id = id;
		this.fenLeiName = fenLeiName;
		this.parName = parName;
		this.jianCaiNames = jianCaiNames;
		this.pars = pars;
		this.zuiShengConfigValue = zuiShengConfigValue;
		this.yiBanConfigValue = yiBanConfigValue;
		this.zhongDangConfigValue = zhongDangConfigValue;
		this.gaoDangConfigValue = gaoDangConfigValue;
		this.remark = remark;
		this.updateTime = updateTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFenLeiName() {
		return fenLeiName;
	}

	public void setFenLeiName(String fenLeiName) {
		this.fenLeiName = fenLeiName;
	}

	public String getParName() {
		return parName;
	}

	public void setParName(String parName) {
		this.parName = parName;
	}

	public String getJianCaiNames() {
		return jianCaiNames;
	}

	public void setJianCaiNames(String jianCaiNames) {
		this.jianCaiNames = jianCaiNames;
	}

	public String getPars() {
		return pars;
	}

	public void setPars(String pars) {
		this.pars = pars;
	}

	public String getZuiShengConfigValue() {
		return zuiShengConfigValue;
	}

	public void setZuiShengConfigValue(String zuiShengConfigValue) {
		this.zuiShengConfigValue = zuiShengConfigValue;
	}

	public String getYiBanConfigValue() {
		return yiBanConfigValue;
	}

	public void setYiBanConfigValue(String yiBanConfigValue) {
		this.yiBanConfigValue = yiBanConfigValue;
	}

	public String getZhongDangConfigValue() {
		return zhongDangConfigValue;
	}

	public void setZhongDangConfigValue(String zhongDangConfigValue) {
		this.zhongDangConfigValue = zhongDangConfigValue;
	}

	public String getGaoDangConfigValue() {
		return gaoDangConfigValue;
	}

	public void setGaoDangConfigValue(String gaoDangConfigValue) {
		this.gaoDangConfigValue = gaoDangConfigValue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
