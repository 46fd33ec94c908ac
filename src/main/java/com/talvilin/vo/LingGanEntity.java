/*
 * Holds one serializable record of an id, a name, two picture paths, several text attributes, a
 * boolean flag and a remark, read and written through plain getters and setters.
 * getDetailPicturePageIndex reads a page number out of detail_picture by using name as the
 * separator, so both of those fields must be non-null when it runs.
 */
package com.talvilin.vo;

import java.io.Serializable;
import java.util.regex.Pattern;

public class LingGanEntity implements Serializable  {

	/**
	 * Defaults of -1 and empty strings mean a no-arg instance has no null fields; only the setters
	 * or the full constructor can put null in.
	 */
	private int id = -1;
	private String name = "";
	private String head_picture = "";
	private String detail_picture = "";
	private String fengGe = "";
	private String kongJian = "";
	private String yanSe = "";
	private boolean shuoCang = false;
	private String remark = "";
	private String taoCanGeXingBao = "";

	public LingGanEntity() {

	}

	public LingGanEntity(int id, String name, String head_picture,
			String detail_picture, String fengGe, String kongJian,
			String yanSe, boolean shuoCang, String remark,
			String taoCanGeXingBao) {

		this.id = id;
		this.name = name;
		this.head_picture = head_picture;
		this.detail_picture = detail_picture;
		this.fengGe = fengGe;
		this.kongJian = kongJian;
		this.yanSe = yanSe;
		this.shuoCang = shuoCang;
		this.remark = remark;
		this.taoCanGeXingBao = taoCanGeXingBao;
	}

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

	public String getHead_picture() {
		return head_picture;
	}

	public void setHead_picture(String head_picture) {
		this.head_picture = head_picture;
	}

	public String getDetail_picture() {
		return detail_picture;
	}

	public void setDetail_picture(String detail_picture) {
		this.detail_picture = detail_picture;
	}

	public String getFengGe() {
		return fengGe;
	}

	public void setFengGe(String fengGe) {
		this.fengGe = fengGe;
	}

	public String getKongJian() {
		return kongJian;
	}

	public void setKongJian(String kongJian) {
		this.kongJian = kongJian;
	}

	public String getYanSe() {
		return yanSe;
	}

	public void setYanSe(String yanSe) {
		this.yanSe = yanSe;
	}

	public boolean isShuoCang() {
		return shuoCang;
	}

	public void setShuoCang(boolean shuoCang) {
		this.shuoCang = shuoCang;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTaoCanGeXingBao() {
		return taoCanGeXingBao;
	}

	public void setTaoCanGeXingBao(String taoCanGeXingBao) {
		this.taoCanGeXingBao = taoCanGeXingBao;
	}

	/**
	 * 返回这个细节图在第几页展示
	 */
	public int getDetailPicturePageIndex() {
		// Returns -1 unless the picture path splits around name into exactly two parts, with name
		// taken literally, and the part after name holds a '.'. Example: name "abc" and path
		// "abc3-1.jpg" leave "3-1", giving page 3.
		int returnV = -1;
		String[] nameParts = detail_picture.split(Pattern.quote(name));
		// If name occurs twice, the split gives three parts. If the path ends with name, split
		// drops the trailing empty part and leaves one. Both cases return -1.
		if (nameParts.length == 2 && nameParts[1].contains(".")) {
			String[] pageParts = nameParts[1].substring(0,
					nameParts[1].indexOf(".")).split("-");
			// Trailing empty pieces are dropped by split, so "3-" yields one piece and returns -1,
			// as does "3-1-2" with three pieces.
			if (pageParts.length == 2) {
				try {
					// A non-numeric first piece, as in "a-1", throws NumberFormatException; the
					// empty catch swallows it, so -1 stays.
					returnV = Integer.valueOf(pageParts[0]);
				} catch (Exception e) {

				}
			}
		}
		return returnV;
	}
}
