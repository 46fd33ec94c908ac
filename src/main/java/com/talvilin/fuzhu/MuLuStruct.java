/*
 * Holds a name, a price count and an id for one entry. The constructor sets all three, and they
 * are exposed both as public fields and through getters and setters.
 */
package com.talvilin.fuzhu;

public class MuLuStruct {
	public String muluName;
	public int pricesNum;
	public int muluId;
	
	
	public MuLuStruct(String muluName, int pricesNum, int muluId) {
		super();
		this.muluName = muluName;
		this.pricesNum = pricesNum;
		this.muluId = muluId;
	}
	public String getMuluName() {
		return muluName;
	}
	public void setMuluName(String muluName) {
		this.muluName = muluName;
	}
	public int getPricesNum() {
		return pricesNum;
	}
	public void setPricesNum(int pricesNum) {
		this.pricesNum = pricesNum;
	}
	public int getMuluId() {
		return muluId;
	}
	public void setMuluId(int muluId) {
		this.muluId = muluId;
	}
	
}
