/*
 * Serializable summary record holding an id, a name, a picture reference, two counts and a float
 * score, each with a getter and setter. Java serialization matches fields by name, so no
 * hand-written write or read order has to be kept here.
 */
package com.talvilin.vo;

import java.io.Serializable;

/**
 * 工长初级对象
 */
public class GongZhangEntity implements Serializable{
	private int id;
	private String name;
	private String headPicture;
	// 施工案例数量
	private int shiGongAnLiNums;
	// 业主预约数量
	private int yuyueNums;
	// 口碑指数
	private float kuoBeiNums;

	public GongZhangEntity() {
	}

	/**
	 * name is not a parameter, so it stays null until setName is called.
	 */
	public GongZhangEntity(int id, String headPicture, int shiGongAnLiNums,
			int yuyueNums, float kuoBeiNums) {
		super();
		this.id = id;
		this.headPicture = headPicture;
		this.shiGongAnLiNums = shiGongAnLiNums;
		this.yuyueNums = yuyueNums;
		this.kuoBeiNums = kuoBeiNums;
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

	public String getHeadPicture() {
		return headPicture;
	}

	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}

	public int getShiGongAnLiNums() {
		return shiGongAnLiNums;
	}

	public void setShiGongAnLiNums(int shiGongAnLiNums) {
		this.shiGongAnLiNums = shiGongAnLiNums;
	}

	public int getYuyueNums() {
		return yuyueNums;
	}

	public void setYuyueNums(int yuyueNums) {
		this.yuyueNums = yuyueNums;
	}

	public float getKuoBeiNums() {
		return kuoBeiNums;
	}

	public void setKuoBeiNums(float kuoBeiNums) {
		this.kuoBeiNums = kuoBeiNums;
	}

}
