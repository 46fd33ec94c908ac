/*
 * Holds one picture for the picture browser: its name, remark and address, all set together by the
 * only constructor.
 */
package com.talvilin.vo;

import java.io.Serializable;

/**
 * 图片浏览页的一张图：名称、说明和图片地址
 */
public class ImageShowEntity implements Serializable {

	/**
	 * This fixed id keeps serialized forms readable after compatible field changes. Without it,
	 * Java computes the id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	public String name = "";
	public String remark = "";
	public String url = "";

	public ImageShowEntity(String name, String remark, String url) {
		this.name = name;
		this.remark = remark;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public String getUrl() {
		return url;
	}
}
