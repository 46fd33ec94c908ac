/*
 * Carries one appointment record, with user details, property figures, a linked gongZhang and a
 * progress state, between Android components as a Parcelable. It has nineteen public fields:
 * fourteen Strings, three floats and two ints. writeToParcel writes them in declaration order with
 * one typed call each, and CREATOR reads them back with matching calls into a no-argument
 * instance. The getters and setters only read and write the fields, so direct field access behaves
 * the same.
 */
package com.talvilin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 建造师 预约 预算实体bean
 */
public class YuYueEntity implements Parcelable{

	/**
	 * 预约信息id
	 */
	public String id = "";
	/**
	 * 预约时间
	 */
	public String createTime = "";
	/**
	 * 用户id
	 */
	public String userId = "";
	/**
	 * 用户姓名
	 */
	public String userName = "";
	/**
	 * 用户手机号
	 */
	public String userPhone = "";
	/**
	 * 用户性别
	 * 男 1 ； 女 2
	 */
	public String userXingBie = "";
	/**
	 * 建筑面积
	 */
	public float jianZhuMianJi = 0;
	/**
	 * 施工地址
	 */
	public String address = "";
	/**
	 * 装修类型
	 * 整装 ：主材+辅材 1
	 * 半包 ：辅材    2
	 * 全包 ：主材+辅材+人工 3
	 * 无
	 */
	public String zhuangXiuLeiXing = "";
	/**
	 * 是否铰房: 已铰房1； 未铰房2；
	 */
	public String shiFouJiaoFang = "";
	/**
	 * 铰房时间
	 */
	public String liangFangTime = "";
	/**
	 * 预估价
	 */
	public float yuGuJia = 0;
	/**
	 * 单价(每平的价格)
	 */
	public float danJia = 0;
	/**
	 * 预约的工长
	 */
	public int gongZhangId = -1;
	/**
	 * gongZhangName defaults to "" while gongZhangId defaults to -1, so an instance whose pair was
	 * never set reads as -1 with an empty name. No code keeps the two consistent with each other.
	 */
	public String gongZhangName = "";
	/**
	 * 接洽状态
	 */
	public int jinDuState = -1;
	/**
	 * 备注
	 */
	public String remark = "";

	/**
	 * 套餐名称
	 */
	public String taoCanName = "";
	/**
	 * 灵感名称
	 */
	public String lingGanName = "";

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Uses writeFloat for jianZhuMianJi, yuGuJia and danJia, writeInt for gongZhangId and
	 * jinDuState, and writeString for the rest. Reading a type other than the one written at a
	 * position misaligns every later field.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(createTime);
		parcel.writeString(userId);
		parcel.writeString(userName);
		parcel.writeString(userPhone);
		parcel.writeString(userXingBie);
		// jianZhuMianJi is the first non-String value, seventh in the stream.
		parcel.writeFloat(jianZhuMianJi);
		parcel.writeString(address);
		parcel.writeString(zhuangXiuLeiXing);
		parcel.writeString(shiFouJiaoFang);
		parcel.writeString(liangFangTime);
		// yuGuJia and danJia are written back to back, and both are read with readFloat.
		// Reordering only one side of this pair would swap their values without any error.
		parcel.writeFloat(yuGuJia);
		parcel.writeFloat(danJia);
		parcel.writeInt(gongZhangId);
		parcel.writeString(gongZhangName);
		parcel.writeInt(jinDuState);
		parcel.writeString(remark);
		parcel.writeString(taoCanName);
		parcel.writeString(lingGanName);
	}
	/**
	 * Mirrors writeToParcel call for call; a field added to one method must be added at the same
	 * position in the other.
	 */
	public static final Parcelable.Creator<YuYueEntity> CREATOR= new Parcelable.Creator<YuYueEntity>(){

		@Override
		public YuYueEntity createFromParcel(Parcel source) {
			// The no-argument instance starts with gongZhangId and jinDuState at -1. Every field
			// is then overwritten from the parcel, including any null String that was written.
			YuYueEntity app = new YuYueEntity();
			app.id = source.readString();
			app.createTime = source.readString();
			app.userId = source.readString();
			app.userName = source.readString();
			app.userPhone = source.readString();
			app.userXingBie = source.readString();
			app.jianZhuMianJi = source.readFloat();
			app.address = source.readString();
			app.zhuangXiuLeiXing = source.readString();
			app.shiFouJiaoFang = source.readString();
			app.liangFangTime = source.readString();
			app.yuGuJia = source.readFloat();
			app.danJia = source.readFloat();
			// gongZhangId is read fourteenth as an int. Swapping it with jinDuState, sixteenth,
			// would also compile and run without complaint.
			app.gongZhangId = source.readInt();
			app.gongZhangName = source.readString();
			app.jinDuState = source.readInt();
			app.remark = source.readString();
			app.taoCanName = source.readString();
			app.lingGanName = source.readString();
			return app;
		}

		@Override
		public YuYueEntity[] newArray(int size) {
			// Returns an array of the requested size with every slot null.
			return new YuYueEntity[size];
		}
	};

	/**
	 * Leaves all defaults in place: "" for Strings, 0 for the three floats and -1 for gongZhangId
	 * and jinDuState.
	 */
	public YuYueEntity() {
	}

	/**
	 * Adjacent arguments often share a type, such as yuGuJia and danJia or long runs of Strings,
	 * so a swapped pair compiles unnoticed. The order matches the parcel. userXingBie,
	 * zhuangXiuLeiXing and shiFouJiaoFang take their codes as Strings, so compare them with "1",
	 * not 1.
	 */
	public YuYueEntity(String id, String createTime, String userId,
			String userName, String userPhone, String userXingBie,
			float jianZhuMianJi, String address, String zhuangXiuLeiXing,
			String shiFouJiaoFang, String liangFangTime, float yuGuJia,
			float danJia, int gongZhangId, String gongZhangName, int jinDuState,
			String remark,String taoCanName, String lingGanName) {
		super();
		this.id = id;
		this.createTime = createTime;
		this.userId = userId;
		this.userName = userName;
		this.userPhone = userPhone;
		this.userXingBie = userXingBie;
		this.jianZhuMianJi = jianZhuMianJi;
		this.address = address;
		this.zhuangXiuLeiXing = zhuangXiuLeiXing;
		this.shiFouJiaoFang = shiFouJiaoFang;
		this.liangFangTime = liangFangTime;
		this.yuGuJia = yuGuJia;
		this.danJia = danJia;
		this.gongZhangId = gongZhangId;
		this.gongZhangName = gongZhangName;
		this.jinDuState = jinDuState;
		this.remark = remark;

		// taoCanName and lingGanName close the argument list, just as they close the parcel.
		// Fields appended later belong at the end of both parcel methods as well.
		this.taoCanName = taoCanName;
		this.lingGanName = lingGanName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserXingBie() {
		return userXingBie;
	}

	public void setUserXingBie(String userXingBie) {
		this.userXingBie = userXingBie;
	}

	public float getJianZhuMianJi() {
		return jianZhuMianJi;
	}

	public void setJianZhuMianJi(float jianZhuMianJi) {
		this.jianZhuMianJi = jianZhuMianJi;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZhuangXiuLeiXing() {
		return zhuangXiuLeiXing;
	}

	public void setZhuangXiuLeiXing(String zhuangXiuLeiXing) {
		this.zhuangXiuLeiXing = zhuangXiuLeiXing;
	}

	public String getShiFouJiaoFang() {
		return shiFouJiaoFang;
	}

	public void setShiFouJiaoFang(String shiFouJiaoFang) {
		this.shiFouJiaoFang = shiFouJiaoFang;
	}

	public String getLiangFangTime() {
		return liangFangTime;
	}

	public void setLiangFangTime(String liangFangTime) {
		this.liangFangTime = liangFangTime;
	}

	public float getYuGuJia() {
		return yuGuJia;
	}

	/**
	 * Stores any float, including negative or NaN values; no method here checks or derives
	 * yuGuJia.
	 */
	public void setYuGuJia(float yuGuJia) {
		this.yuGuJia = yuGuJia;
	}

	public float getDanJia() {
		return danJia;
	}

	public void setDanJia(float danJia) {
		this.danJia = danJia;
	}

	public int getGongZhangId() {
		return gongZhangId;
	}

	public void setGongZhangId(int gongZhangId) {
		this.gongZhangId = gongZhangId;
	}

	public String getGongZhangName() {
		return gongZhangName;
	}

	public void setGongZhangName(String gongZhangName) {
		this.gongZhangName = gongZhangName;
	}

	public int getJinDuState() {
		return jinDuState;
	}

	/**
	 * Accepts any int without a range check; the class gives no value other than the -1 default a
	 * meaning.
	 */
	public void setJinDuState(int jinDuState) {
		this.jinDuState = jinDuState;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTaoCanName() {
		return taoCanName;
	}

	public void setTaoCanName(String taoCanName) {
		this.taoCanName = taoCanName;
	}

	public String getLingGanName() {
		return lingGanName;
	}

	public void setLingGanName(String lingGanName) {
		this.lingGanName = lingGanName;
	}

}
