/*
 * Holds one record of two int ids and ten Strings as private fields with plain getters and
 * setters, none of which parse or check a value. A no-argument instance has 0 for id and muLuId
 * and null for every String. The full constructor sets all twelve fields.
 */
package com.talvilin.vo;

public class YuSuanMoBan {

	private int id;
	private int muLuId;
	private String muLuName;
	/**
	 * This field name starts with a capital P, while the parameter and accessors use pinPaiLeiXin.
	 * The two names differ only by case, so the constructor and setter assign it without this.
	 */
	private String PinPaiLeiXin;
	private String jianCaiLeiXingName;
	private String jiSuanFangShi;
	private String beiZhu; //1(必填) 2(选填) 3(选填) 4(选填) 
	private String jiaGe; //0.1 0.4-0.6 带具体参数的需要输入
	private String quBie;//0.8(两位客厅)
	private String tuiJian;//0.3(15米以内) <0.3(户型面积大于三房两厅320平面积) >0.3(围合面积大于240平例如:60平的卧室有4个850平方) 0
	private String xiangQing;//0.1
	private String updateTime;//修改时间
	
	public YuSuanMoBan() {
	}

	/**
	 * Parameter order differs from field order here: updateTime comes before xiangQing, the
	 * reverse of their declarations. Both are Strings, so a call written in field order swaps them
	 * silently.
	 */
	public YuSuanMoBan(int id, int muLuId, String muLuName,
			String pinPaiLeiXin, String jianCaiLeiXingName,
			String jiSuanFangShi, String beiZhu, String jiaGe, String quBie,
			String tuiJian, String updateTime, String xiangQing) {
		super();
		this.id = id;
		this.muLuId = muLuId;
		this.muLuName = muLuName;
		PinPaiLeiXin = pinPaiLeiXin;
		this.jianCaiLeiXingName = jianCaiLeiXingName;
		this.jiSuanFangShi = jiSuanFangShi;
		this.beiZhu = beiZhu;
		this.jiaGe = jiaGe;
		this.quBie = quBie;
		this.tuiJian = tuiJian;
		this.updateTime = updateTime;
		this.xiangQing = xiangQing;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMuLuId() {
		return muLuId;
	}

	public void setMuLuId(int muLuId) {
		this.muLuId = muLuId;
	}

	public String getMuLuName() {
		return muLuName;
	}

	public void setMuLuName(String muLuName) {
		this.muLuName = muLuName;
	}

	public String getPinPaiLeiXin() {
		return PinPaiLeiXin;
	}

	public void setPinPaiLeiXin(String pinPaiLeiXin) {
		// Renaming this parameter to PinPaiLeiXin would shadow the field and make the assignment a
		// no-op.
		PinPaiLeiXin = pinPaiLeiXin;
	}

	public String getJianCaiLeiXingName() {
		return jianCaiLeiXingName;
	}

	public void setJianCaiLeiXingName(String jianCaiLeiXingName) {
		this.jianCaiLeiXingName = jianCaiLeiXingName;
	}

	public String getJiSuanFangShi() {
		return jiSuanFangShi;
	}

	public void setJiSuanFangShi(String jiSuanFangShi) {
		this.jiSuanFangShi = jiSuanFangShi;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	public String getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(String jiaGe) {
		this.jiaGe = jiaGe;
	}

	public String getQuBie() {
		return quBie;
	}

	public void setQuBie(String quBie) {
		this.quBie = quBie;
	}

	public String getTuiJian() {
		return tuiJian;
	}

	public void setTuiJian(String tuiJian) {
		this.tuiJian = tuiJian;
	}

	public String getXiangQing() {
		return xiangQing;
	}

	public void setXiangQing(String xiangQing) {
		this.xiangQing = xiangQing;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
