/*
 * Holds a package record whose fields are all strings apart from its int id. getIntOfJiJia turns
 * jiJia into the int rate that MoBanPars.updateData multiplies by area.
 */
package com.talvilin.vo;

/**
 * 套餐信息的entity
 */
public class TaoCanEntity {

	/**
	 * Package-private, so other classes in com.talvilin.vo can read these fields without the
	 * getters.
	 */
	int id;
	String name;
	String content;
	String jiJia;
	String geXingBao;

	String remark;

	public TaoCanEntity() {

	}

	public TaoCanEntity(int id, String name, String content, String jiJia,
			String geXingBao, String remark) {

		this.id = id;
		this.name = name;
		this.content = content;
		this.jiJia = jiJia;
		this.geXingBao = geXingBao;
		this.remark = remark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getJiJia() {
		return jiJia;
	}

	/**
	 * Returns 0 when jiJia is null or not a plain integer; e.g. "300" gives 300, but "300.5" or "
	 * 300" give 0.
	 */
	public int getIntOfJiJia() {
		int jj = 0;
		try {
			jj = Integer.valueOf(jiJia);
		} catch (Exception e) {

		}
		return jj;
	}

	public void setJiJia(String jiJia) {
		this.jiJia = jiJia;
	}

	public String getGeXingBao() {
		return geXingBao;
	}

	public void setGeXingBao(String geXingBao) {
		this.geXingBao = geXingBao;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
