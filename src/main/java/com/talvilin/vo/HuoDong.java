/*
 * Plain holder of an id and four strings, with public fields and matching accessors; it has no
 * Parcel or serialization support of its own.
 */
package com.talvilin.vo;

/**
 * 活动内容对象
 */
public class HuoDong {
	
	public HuoDong() {
	}
	
	/**
	 * The arguments fill fields declared below the constructors; where the fields sit in the class
	 * does not affect this.
	 */
	public HuoDong(int id, String uri_picture, String remark,String pinPai,
			String pinPaiLeiXing) {
		super();
		this.id = id;
		this.uri_picture = uri_picture;
		this.remark = remark;
		this.pinPai = pinPai;
		this.pinPaiLeiXing = pinPaiLeiXing;
	}

	/**
	 * The fields are public, so code may read and write them without the getters and setters.
	 */
	public int id;
	public String uri_picture;
	public String remark;
	//品牌
	public String pinPai;
	// 品牌类型
	public String pinPaiLeiXing;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUri_picture() {
		return uri_picture;
	}

	public void setUri_picture(String uri_picture) {
		this.uri_picture = uri_picture;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPinPaiLeiXing() {
		return pinPaiLeiXing;
	}

	public void setPinPaiLeiXing(String pinPaiLeiXing) {
		this.pinPaiLeiXing = pinPaiLeiXing;
	}

	public String getPinPai() {
		return pinPai;
	}

	public void setPinPai(String pinPai) {
		this.pinPai = pinPai;
	}

}
