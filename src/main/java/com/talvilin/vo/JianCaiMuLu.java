/*
 * Wraps a list of strings in a public field that is null until set, and stores the list by
 * reference as passed.
 */
package com.talvilin.vo;

import java.util.List;

/**
 * 建材目录对象
 */
public class JianCaiMuLu {

	/** 建材目录 */
	public List<String> mulus = null;

	public JianCaiMuLu() {
	}

	public JianCaiMuLu(List<String> mulus) {
		super();
		this.mulus = mulus;
	}

}
