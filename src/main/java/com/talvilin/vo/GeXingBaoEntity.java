/*
 * Parcelable carrier for seven package-private fields: an int id, a float price and five strings.
 * writeToParcel and CREATOR.createFromParcel must keep the same order and types (int, string,
 * float, then four strings), because a Parcel is read back strictly in sequence. Fields have no
 * defaults, so a no-arg instance has null strings and zero numbers until they are set.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class GeXingBaoEntity implements Parcelable {
	/**
	 * Package-private, so code in this package can set the fields directly, as CREATOR does.
	 */
	int id;
	String name;
	float price;
	String danWei;
	String beiZhu;
	String fenLei;
	String remark;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeString(name);
		// Written with writeFloat and read with readFloat; changing either to another width would
		// shift every later field.
		parcel.writeFloat(price);
		parcel.writeString(danWei);
		parcel.writeString(beiZhu);
		parcel.writeString(fenLei);
		parcel.writeString(remark);
	}
	
	public GeXingBaoEntity() {
	}

	public GeXingBaoEntity(int id, String name, float price, String danWei,
			String beiZhu, String fenLei, String remark) {
		super();
		this.id = id;
		this.name = name;
		this.price = price;
		this.danWei = danWei;
		this.beiZhu = beiZhu;
		this.fenLei = fenLei;
		this.remark = remark;
	}

	public static final Parcelable.Creator<GeXingBaoEntity> CREATOR = new Parcelable.Creator<GeXingBaoEntity>() {

		public GeXingBaoEntity createFromParcel(Parcel source) {
			GeXingBaoEntity app = new GeXingBaoEntity();
			app.id = source.readInt();
			app.name = source.readString();
			app.price = source.readFloat();
			app.danWei = source.readString();
			app.beiZhu = source.readString();
			app.fenLei = source.readString();
			app.remark = source.readString();
			return app;
		}

		public GeXingBaoEntity[] newArray(int size) {
			return new GeXingBaoEntity[size];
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

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getDanWei() {
		return danWei;
	}

	public void setDanWei(String danWei) {
		this.danWei = danWei;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	public String getFenLei() {
		return fenLei;
	}

	public void setFenLei(String fenLei) {
		this.fenLei = fenLei;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
