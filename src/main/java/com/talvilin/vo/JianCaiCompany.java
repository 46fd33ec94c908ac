/*
 * A building-material supplier record with name, address and phone. It is Parcelable, so it can
 * pass between Android components. writeToParcel and CREATOR must use the same field order.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 建材供应商
 */
public class JianCaiCompany implements Parcelable {

	public String name = "";
	public String address = "";
	public String phone = "";

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A Parcel stores no field names. The order name, address, phone must match the reads in
		// createFromParcel exactly.
		parcel.writeString(name);
		parcel.writeString(address);
		parcel.writeString(phone);
	}

	public static final Parcelable.Creator<JianCaiCompany> CREATOR = new Parcelable.Creator<JianCaiCompany>() {

		@Override
		public JianCaiCompany createFromParcel(Parcel source) {
			JianCaiCompany company = new JianCaiCompany();
			// readString gives back null where null was written. So a field can be null after a
			// round trip, despite the empty defaults.
			company.name = source.readString();
			company.address = source.readString();
			company.phone = source.readString();
			return company;
		}

		@Override
		public JianCaiCompany[] newArray(int size) {
			return new JianCaiCompany[size];
		}
	};
}
