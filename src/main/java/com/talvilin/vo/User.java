/*
 * Holds one user record as public mutable fields with matching getters and setters, so code may
 * read or write a field either directly or through its accessor with the same effect. A
 * no-argument instance starts with every String as "" and both numbers as 0. The ten-argument
 * constructor overwrites all ten fields and keeps any null it is given in place of the "" default.
 * No method checks or converts a value.
 */
package com.talvilin.vo;

public class User{

	/**
	 * Direct writes to these public fields skip the setters, which is harmless only because no
	 * setter adds logic; any check added to a setter would not cover direct writes.
	 */
	public String id="";
    public String  phone="";
    public String  verificationPhone="";
    public String time="";
	public String name="";
	public String danyuan ="";
	public float mianJi=0;
	public int queShiFlag = 0;
	public String phoneInfo="";//设备信息   imei码
	public String remark="";
	
	public User(){}

	
	/**
	 * Arguments follow field declaration order. mianJi (float) and queShiFlag (int) are the only
	 * non-String parameters, so swapping two of the eight Strings still compiles.
	 */
	public User(String id, String phone, String verificationPhone,
			String time, String name,String danyuan, float mianJi, int queShiFlag,
			String phoneInfo,String remark) {
		super();
		this.id = id;
		this.phone = phone;
		this.verificationPhone = verificationPhone;
		this.time = time;
		this.name = name;
		this.danyuan = danyuan;
		this.mianJi=mianJi;
		this.queShiFlag = queShiFlag;
		this.phoneInfo = phoneInfo;
		this.remark = remark;
	}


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

	
	public float getMianJi() {
		return mianJi;
	}


	public void setMianJi(float mianJi) {
		this.mianJi = mianJi;
	}


	public String getVerificationPhone() {
		return verificationPhone;
	}


	public void setVerificationPhone(String verificationPhone) {
		this.verificationPhone = verificationPhone;
	}


	public String getTime() {
		return time;
	}


	public void setTime(String time) {
		this.time = time;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getDanyuan() {
		return danyuan;
	}


	public void setDanyuan(String danyuan) {
		this.danyuan = danyuan;
	}


	public int getQueShiFlag() {
		return queShiFlag;
	}


	public void setQueShiFlag(int queShiFlag) {
		this.queShiFlag = queShiFlag;
	}


	public String getPhoneInfo() {
		return phoneInfo;
	}


	public void setPhoneInfo(String phoneInfo) {
		this.phoneInfo = phoneInfo;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
