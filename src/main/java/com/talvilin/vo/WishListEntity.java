/*
 * Holds one wish-list entry and lets it cross Android process or component boundaries as a
 * Parcelable. writeToParcel writes thirteen values in a fixed order, and CREATOR builds a
 * no-argument instance and reads them back in that same order. A Parcel keeps no field names, so
 * the two sequences must be edited together, or every value after a mismatch lands in the wrong
 * field. All fields are public, and the accessors add no logic.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 心愿单
 */
public class WishListEntity implements Parcelable {

	public String id="";
	public String phone="";
	public String picture="";
	public String pinpai="";
	public String xinghao="";
	public String mendian="";//在哪儿买的
	/**
	 * yuanjia and yuohuijia are Strings, so the class does no arithmetic and no format check; code
	 * that treats them as numbers must parse them and handle the "" default.
	 */
	public String yuanjia="";
	public String yuohuijia="";
	/**
	 * failureUrl is declared here but written last to the parcel. CREATOR follows the parcel
	 * order, not the declaration order.
	 */
	public String failureUrl = "";//失效图片的url
	
	/**
	 * 状态标识 0-- 未买
	 *       1-- 已买
	 *    -1-- 删除
	 */
	public int state = 0;
	
	public String remark="";
	/**
	 * 创建时间
	 */
	public String time="";
	
	public String user_id="";
	
/**
 * CREATOR relies on this constructor and then replaces every field with the parcel's value. The ""
 * and 0 defaults therefore survive only on instances built directly.
 */
public WishListEntity() {}
	
	/**
	 * Thirteen parameters: twelve Strings plus the int state, which sits between yuohuijia and
	 * remark. failureUrl comes last.
	 */
	public WishListEntity(String id, String phone, String picture,String pinpai, String xinghao,
			String mendian,String yuanjia, String yuohuijia, int state, String remark, String time,String user_id,String failureUrl) {
		super();
		this.id = id;
		this.phone = phone;
		this.picture = picture;
		
		this.pinpai = pinpai;
		this.xinghao = xinghao;
		
		this.mendian = mendian;
		this.yuanjia = yuanjia;
		this.yuohuijia = yuohuijia;
		
		this.state = state;
		this.remark = remark;
		this.time = time;
		this.user_id = user_id;
		this.failureUrl = failureUrl;
	}


	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * state is the only int and is written ninth. writeString accepts null, so a field set to null
	 * arrives as null rather than "".
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(phone);
		parcel.writeString(picture);
		
		parcel.writeString(pinpai);
		parcel.writeString(xinghao);
		
		parcel.writeString(mendian);
		parcel.writeString(yuanjia);
		parcel.writeString(yuohuijia);
		
		parcel.writeInt(state);
		parcel.writeString(remark);
		parcel.writeString(time);
		parcel.writeString(user_id);
		
		parcel.writeString(failureUrl);
	}
	/**
	 * Reads in exactly the order writeToParcel writes, using one typed read per written value.
	 */
	public static final Parcelable.Creator<WishListEntity> CREATOR= new Parcelable.Creator<WishListEntity>(){

			@Override
			public WishListEntity createFromParcel(Parcel source) {
				WishListEntity app = new WishListEntity();
				app.id = source.readString();
				app.phone = source.readString();
				app.picture = source.readString();
				
				app.pinpai = source.readString();
				app.xinghao = source.readString();
				
				app.mendian = source.readString();
				app.yuanjia = source.readString();
				app.yuohuijia = source.readString();
				
				// readInt must stay ninth to match writeInt. Moving it would shift every later
				// read, so remark would receive the bytes of another field.
				app.state = source.readInt();
				app.remark = source.readString();
				app.time = source.readString();
				app.user_id = source.readString();
				app.failureUrl = source.readString();
				
				return app;
			}

			@Override
			public WishListEntity[] newArray(int size) {
				return new WishListEntity[size];
			}
		};
	
	
	
	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getPhone() {
		return phone;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getPicture() {
		return picture;
	}


	public void setPicture(String picture) {
		this.picture = picture;
	}


	public String getPinpai() {
		return pinpai;
	}


	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}


	public String getXinghao() {
		return xinghao;
	}


	public void setXinghao(String xinghao) {
		this.xinghao = xinghao;
	}


	public String getMendian() {
		return mendian;
	}


	public void setMendian(String mendian) {
		this.mendian = mendian;
	}


	public String getYuanjia() {
		return yuanjia;
	}


	public void setYuanjia(String yuanjia) {
		this.yuanjia = yuanjia;
	}


	public String getYuohuijia() {
		return yuohuijia;
	}


	public void setYuohuijia(String yuohuijia) {
		this.yuohuijia = yuohuijia;
	}


	public int getState() {
		return state;
	}


	public void setState(int state) {
		this.state = state;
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


	public String getUser_id() {
		return user_id;
	}


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getFailureUrl() {
		return failureUrl;
	}


	public void setFailureUrl(String failureUrl) {
		this.failureUrl = failureUrl;
	}
	
}
