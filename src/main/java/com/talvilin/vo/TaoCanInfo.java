/*
 * One package display item. type picks the 亮点 or 详情 list, and layout says how url is read: as
 * market-price text or as a picture address. It is Parcelable and writes type, layout and url in
 * that order.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 套餐展示项
 */
public class TaoCanInfo implements Parcelable {

	/** 1--亮点  2--详情 */
	public int type = 0;
	/** 1--集价(url 为市场价文字)  2、3--图片(url 为图片地址) */
	public int layout = 1;
	public String url = "";

	public int getType() {
		return type;
	}

	public int getLayout() {
		return layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// type and layout are both ints, so a mismatch with the read order in createFromParcel
		// would swap them silently.
		parcel.writeInt(type);
		parcel.writeInt(layout);
		parcel.writeString(url);
	}

	public static final Parcelable.Creator<TaoCanInfo> CREATOR = new Parcelable.Creator<TaoCanInfo>() {

		@Override
		public TaoCanInfo createFromParcel(Parcel source) {
			TaoCanInfo info = new TaoCanInfo();
			info.type = source.readInt();
			info.layout = source.readInt();
			info.url = source.readString();
			return info;
		}

		@Override
		public TaoCanInfo[] newArray(int size) {
			return new TaoCanInfo[size];
		}
	};
}
