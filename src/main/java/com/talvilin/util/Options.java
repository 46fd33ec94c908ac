/*
 * Builds the image-loader display options for list pictures; each call creates a new options
 * object.
 */
package com.talvilin.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talvilin.R;

/**
 * 图片显示选项
 */
public class Options {

	/**
	 * 列表图片的显示选项，与 GongZhangAdapter、HuoDongAdapter 中的设置相同：三种占位图都用 xiaotuzi，
	 * 内存和磁盘缓存，不缩放，RGB_565，延迟 100 毫秒加载
	 */
	public static DisplayImageOptions getListOptions() {
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, which halves the memory
		// of cached bitmaps.
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.xiaotuzi)
				.showImageOnFail(R.drawable.xiaotuzi)
				.showImageOnLoading(R.drawable.xiaotuzi)
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();
	}
}
