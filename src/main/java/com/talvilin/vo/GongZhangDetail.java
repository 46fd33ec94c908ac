/*
 * Parcelable detail record with four ints, a list of strings and four other strings. writeToParcel
 * fixes the order, and CREATOR reads in exactly that order. The list is written with
 * writeStringList and rebuilt into a new ArrayList by readStringList. The getters and setters pass
 * the list by reference, so a caller holding the returned list can change this object's contents.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 工长详情对象
 */
public class GongZhangDetail  implements Parcelable{
	private int id;
	/**
	 * Kept separate from id; both are written and read as ints, in the same slot order.
	 */
	private int gongZhang_id;
	//多少年工龄
	private int gongLing;
	//施工队队数
	private int teams;
	//能力
	private String nengLi;
	//施工工地
	private ArrayList<String> shiGongGongDi = null;
	//工作经验
	private String gongZuoJingYan;
	//代表作品
	private String daiBiaoZuoPin;
	//电话号码
	private String phoneNum;
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeInt(gongZhang_id);
		parcel.writeInt(gongLing);
		parcel.writeInt(teams);
		parcel.writeString(nengLi);
		// This must stay between nengLi and gongZuoJingYan to match the readStringList call in
		// CREATOR.
		parcel.writeStringList(shiGongGongDi);
		parcel.writeString(gongZuoJingYan);
		parcel.writeString(daiBiaoZuoPin);
		parcel.writeString(phoneNum);
	}
	
	public static final Parcelable.Creator<GongZhangDetail> CREATOR = new Parcelable.Creator<GongZhangDetail>() {

		public GongZhangDetail createFromParcel(Parcel source) {
			GongZhangDetail app = new GongZhangDetail();
			app.id = source.readInt();
			app.gongZhang_id = source.readInt();
			app.gongLing = source.readInt();
			app.teams = source.readInt();
			app.nengLi = source.readString();
			// A fresh list is created because readStringList fills a list the caller supplies, so
			// after unparcelling this field is never null.
			app.shiGongGongDi = new ArrayList<String>();
			source.readStringList(app.shiGongGongDi);
			app.gongZuoJingYan = source.readString();
			app.daiBiaoZuoPin = source.readString();
			app.phoneNum = source.readString();
			return app;
		}

		public GongZhangDetail[] newArray(int size) {
			return new GongZhangDetail[size];
		}

	};
	
	/**
	 * This leaves each string and the list null and each int zero; CREATOR starts from it.
	 */
	public GongZhangDetail() {
	}

	/**
	 * The full constructor takes no nengLi, so that field stays null until setNengLi is called;
	 * the list argument is stored as given, not copied.
	 */
	public GongZhangDetail(int id, int gongZhang_id, int gongLing, int teams,
			ArrayList<String> shiGongGongDi, String gongZuoJingYan,
			String daiBiaoZuoPin, String phoneNum) {
		this.id = id;
		this.gongZhang_id = gongZhang_id;
		this.gongLing = gongLing;
		this.teams = teams;
		this.shiGongGongDi = shiGongGongDi;
		this.gongZuoJingYan = gongZuoJingYan;
		this.daiBiaoZuoPin = daiBiaoZuoPin;
		this.phoneNum = phoneNum;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGongZhang_id() {
		return gongZhang_id;
	}
	public void setGongZhang_id(int gongZhang_id) {
		this.gongZhang_id = gongZhang_id;
	}
	public int getGongLing() {
		return gongLing;
	}
	public void setGongLing(int gongLing) {
		this.gongLing = gongLing;
	}
	public int getTeams() {
		return teams;
	}
	public void setTeams(int teams) {
		this.teams = teams;
	}
	public String getNengLi() {
		return nengLi;
	}
	public void setNengLi(String nengLi) {
		this.nengLi = nengLi;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<String> getShiGongGongDi() {
		return shiGongGongDi;
	}
	public void setShiGongGongDi(ArrayList<String> shiGongGongDi) {
		this.shiGongGongDi = shiGongGongDi;
	}
	public String getGongZuoJingYan() {
		return gongZuoJingYan;
	}
	public void setGongZuoJingYan(String gongZuoJingYan) {
		this.gongZuoJingYan = gongZuoJingYan;
	}
	public String getDaiBiaoZuoPin() {
		return daiBiaoZuoPin;
	}
	public void setDaiBiaoZuoPin(String daiBiaoZuoPin) {
		this.daiBiaoZuoPin = daiBiaoZuoPin;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
