/*
 * Holds one record of public fields with matching getters and setters. Because the fields are
 * public, callers can read and write them directly and bypass the accessors, and no method here
 * validates or converts any value. Unlike the other records in this package, it is not
 * Serializable.
 */
package com.talvilin.vo;

public class PinPai {
	public int id;// 默认ID

	public String pinPaiLeiXin; // 品牌类型
	public String pinPai;// 品牌

	public int paiMing; // 排名

	public String tuBiao;// 品牌的图标的在线路径

	public int zongHePingFen; // 总分
	public float zhanYouLv; // 占有率，总和
	public float yongHuGuanZhuDu;// 用户的关注度，总和
	public float haoPingLv;// 好评率，总和
	/**
	 * Kept as one raw string here; nothing in this class splits or parses it.
	 */
	public String jiaGeQuJian;// 价格区间

	public String chanPinUrl; // 产品链接

	public String remark;// 备注属性
	public boolean benDi; // 站内OR站外
	
	public int muLuId; // 大目录ID;
 

	/**
	 * Leaves every field at its Java default: null for strings, 0 for numbers and false for benDi.
	 */
	public PinPai() {

	}

	/**
	 * Copies all fourteen arguments into the fields of the same names without checks, so null
	 * strings pass straight through.
	 */
	public PinPai(int id, String pinPaiLeiXin,
			String pinPai, int paiMing, String tuBiao,
			int zongHePingFen, float zhanYouLv, float yongHuGuanZhuDu,
			float haoPingLv, String jiaGeQuJian, String chanPinUrl,
			String remark, boolean benDi, int muLuId) {
		super();
		this.id = id;
		this.pinPaiLeiXin = pinPaiLeiXin;
		this.pinPai = pinPai;
		this.paiMing = paiMing;
		this.tuBiao = tuBiao;
		this.zongHePingFen = zongHePingFen;
		this.zhanYouLv = zhanYouLv;
		this.yongHuGuanZhuDu = yongHuGuanZhuDu;
		this.haoPingLv = haoPingLv;
		this.jiaGeQuJian = jiaGeQuJian;
		this.chanPinUrl = chanPinUrl;
		this.remark = remark;
		this.benDi = benDi;
		this.muLuId = muLuId;
	}

	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPinPaiLeiXin() {
		return pinPaiLeiXin;
	}

	public void setPinPaiLeiXin(String pinPaiLeiXin) {
		this.pinPaiLeiXin = pinPaiLeiXin;
	}

	public String getPinPai() {
		return pinPai;
	}

	public void setPinPai(String pinPai) {
		this.pinPai = pinPai;
	}

	public int getPaiMing() {
		return paiMing;
	}

	public void setPaiMing(int paiMing) {
		this.paiMing = paiMing;
	}

	public String getTuBiao() {
		return tuBiao;
	}

	public void setTuBiao(String tuBiao) {
		this.tuBiao = tuBiao;
	}

	public int getZongHePingFen() {
		return zongHePingFen;
	}

	public void setZongHePingFen(int zongHePingFen) {
		this.zongHePingFen = zongHePingFen;
	}

	public float getZhanYouLv() {
		return zhanYouLv;
	}

	public void setZhanYouLv(float zhanYouLv) {
		this.zhanYouLv = zhanYouLv;
	}

	public float getYongHuGuanZhuDu() {
		return yongHuGuanZhuDu;
	}

	public void setYongHuGuanZhuDu(float yongHuGuanZhuDu) {
		this.yongHuGuanZhuDu = yongHuGuanZhuDu;
	}

	public float getHaoPingLv() {
		return haoPingLv;
	}

	public void setHaoPingLv(float haoPingLv) {
		this.haoPingLv = haoPingLv;
	}

	public String getJiaGeQuJian() {
		return jiaGeQuJian;
	}

	public void setJiaGeQuJian(String jiaGeQuJian) {
		this.jiaGeQuJian = jiaGeQuJian;
	}

	public String getChanPinUrl() {
		return chanPinUrl;
	}

	public void setChanPinUrl(String chanPinUrl) {
		this.chanPinUrl = chanPinUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isBenDi() {
		return benDi;
	}

	public void setBenDi(boolean benDi) {
		this.benDi = benDi;
	}
	public int getMuLuId() {
		return muLuId;
	}

	public void setMuLuId(int muLuId) {
		this.muLuId = muLuId;
	}

}
