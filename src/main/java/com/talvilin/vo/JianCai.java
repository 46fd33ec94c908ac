/*
 * Parcelable record of ten values and two flags, with public fields that also have getters and
 * setters. writeToParcel writes an int, four strings, two floats, three strings and then a
 * two-element boolean array. CREATOR.createFromParcel reads them in that same order into a no-arg
 * instance. Any field change must be made to both methods together, or every later read is
 * shifted.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JianCai implements Parcelable {

	/**
	 * Defaults are id -1, empty strings, jiage 0.0f, zhekou 1.0f and both flags false; the no-arg
	 * constructor keeps them all.
	 */
	public int id = -1;
	// 名称
	public String name = "";
	// 品牌
	public String pinPai = "";
	// 公司名称
	public String companyName = "";
	// 建材类型
	public String jianCaiLeiXing = "";
	// 价格
	public float jiage = 0.0f;
	// 折扣
	public float zhekou = 1.0f;
	// 尺寸
	public String chicun = "";
	// 图片路径
	public String picture = "";
	// 说明
	public String shuoming = "";
	// 是否是特价
	public boolean isTeJia = false;
	// 是否是优惠
	public boolean isYouHui = false;

	public JianCai() {
		super();
	}

	public JianCai(int id, String name, String pinPai, String companyName,
			String jianCaiLeiXing, float jiage, float zhekou, String chicun,
			String picture, String shuoming, boolean isTeJia, boolean isYouHui) {
		super();
		this.id = id;
		this.name = name;
		this.pinPai = pinPai;
		this.companyName = companyName;
		this.jianCaiLeiXing = jianCaiLeiXing;
		this.jiage = jiage;
		this.zhekou = zhekou;
		this.chicun = chicun;
		this.picture = picture;
		this.shuoming = shuoming;
		this.isTeJia = isTeJia;
		this.isYouHui = isYouHui;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeString(name);
		parcel.writeString(pinPai);
		parcel.writeString(companyName);
		parcel.writeString(jianCaiLeiXing);
		parcel.writeFloat(jiage);
		parcel.writeFloat(zhekou);
		parcel.writeString(chicun);
		parcel.writeString(picture);
		parcel.writeString(shuoming);
		// 特价、优惠两个标志写在同一数组中
		boolean[] tjyh = new boolean[] { isTeJia, isYouHui };
		parcel.writeBooleanArray(tjyh);
	}

	public static final Parcelable.Creator<JianCai> CREATOR = new Parcelable.Creator<JianCai>() {

		public JianCai createFromParcel(Parcel source) {
			JianCai app = new JianCai();
			app.id = source.readInt();
			app.name = source.readString();
			app.pinPai = source.readString();
			app.companyName = source.readString();
			app.jianCaiLeiXing = source.readString();
			app.jiage = source.readFloat();
			app.zhekou = source.readFloat();
			app.chicun = source.readString();
			app.picture = source.readString();
			app.shuoming = source.readString();
			// The length must be 2 to match the written array, because readBooleanArray fills the
			// array it is given and throws if the written length differs.
			boolean[] tjyh = new boolean[2];
			source.readBooleanArray(tjyh);
			// Index 0 goes back to isTeJia and index 1 to isYouHui, the same mapping writeToParcel
			// used, so [true, false] gives isTeJia true and isYouHui false.
			app.isTeJia = tjyh[0];
			app.isYouHui = tjyh[1];
			return app;
		}

		public JianCai[] newArray(int size) {
			return new JianCai[size];
		}

	};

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

	public String getPinPai() {
		return pinPai;
	}

	public void setPinPai(String pinPai) {
		this.pinPai = pinPai;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getJianCaiLeiXing() {
		return jianCaiLeiXing;
	}

	public void setJianCaiLeiXing(String jianCaiLeiXing) {
		this.jianCaiLeiXing = jianCaiLeiXing;
	}

	public float getJiage() {
		return jiage;
	}

	public void setJiage(float jiage) {
		this.jiage = jiage;
	}

	public float getZhekou() {
		return zhekou;
	}

	public void setZhekou(float zhekou) {
		this.zhekou = zhekou;
	}

	public String getChicun() {
		return chicun;
	}

	public void setChicun(String chicun) {
		this.chicun = chicun;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getShuoming() {
		return shuoming;
	}

	public void setShuoming(String shuoming) {
		this.shuoming = shuoming;
	}

	/**
	 * The accessor names drop the field's "is" prefix in the setter: the field isTeJia is read by
	 * isTeJia() and written by setTeJia.
	 */
	public boolean isTeJia() {
		return isTeJia;
	}

	public void setTeJia(boolean isTeJia) {
		this.isTeJia = isTeJia;
	}

	public boolean isYouHui() {
		return isYouHui;
	}

	public void setYouHui(boolean isYouHui) {
		this.isYouHui = isYouHui;
	}

}
