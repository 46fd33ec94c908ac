/*
 * Carries one record of nine string fields between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order into a no-arg instance. Adding, removing or reordering a field therefore
 * means changing both methods together. The fields are public and also have plain getters and
 * setters.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomLingGanEntity implements Parcelable {
	/**
	 * Each field starts as an empty string, so a no-arg instance holds no nulls; the full
	 * constructor and the setters can still store null.
	 */
	public String id = "";
	public String name = "";
	public String phone = "";
	public String urls = "";
	public String remark = "";
	public String time = "";
	// 损坏的url
	public String failureUrls = "";
	public String taoCanGeXingBao = "";
	public String userId = "";

	public CustomLingGanEntity() {
	}

	public CustomLingGanEntity(String id, String name, String phone,
			String urls, String remark, String time, String failureUrls,
			String taoCanGeXingBao, String userId) {
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.urls = urls;
		this.remark = remark;
		this.time = time;
		this.failureUrls = failureUrls;
		this.taoCanGeXingBao = taoCanGeXingBao;
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This order is the parcel layout: id, name, phone, urls, remark, time, failureUrls,
		// taoCanGeXingBao, userId.
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(phone);
		parcel.writeString(urls);
		parcel.writeString(remark);
		parcel.writeString(time);
		parcel.writeString(failureUrls);
		parcel.writeString(taoCanGeXingBao);
		parcel.writeString(userId);
	}

	public static final Parcelable.Creator<CustomLingGanEntity> CREATOR = new Parcelable.Creator<CustomLingGanEntity>() {

		public CustomLingGanEntity createFromParcel(Parcel source) {
			// The instance starts from the no-arg constructor, and each field is then overwritten
			// by a read, so a null that was written comes back as null rather than the empty
			// default.
			CustomLingGanEntity app = new CustomLingGanEntity();
			app.id = source.readString();
			app.name = source.readString();
			app.phone = source.readString();
			app.urls = source.readString();
			app.remark = source.readString();
			app.time = source.readString();
			app.failureUrls = source.readString();
			app.taoCanGeXingBao = source.readString();
			app.userId = source.readString();
			return app;
		}

		// The platform uses this to build typed arrays, whose elements start null.
		public CustomLingGanEntity[] newArray(int size) {
			return new CustomLingGanEntity[size];
		}

	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUrls() {
		return urls;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFailureUrls() {
		return failureUrls;
	}

	public void setFailureUrls(String failureUrls) {
		this.failureUrls = failureUrls;
	}

	public String getTaoCanGeXingBao() {
		return taoCanGeXingBao;
	}

	public void setTaoCanGeXingBao(String taoCanGeXingBao) {
		this.taoCanGeXingBao = taoCanGeXingBao;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
