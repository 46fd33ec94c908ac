/*
 * Feeds a package list that shows one of two item sets: highlight items (type 1) when the layout
 * type is VALUE_YUYUE, and detail items (type 2) when it is VALUE_JIESHAO. updateData sorts
 * incoming items into the two lists, and setLayoutType switches between them. getCount, getItem,
 * getItemViewType and getView all pick the list by that same switch. Each item's layout value, 1
 * to 3, decides its view type for recycling, which layout getView inflates and how that layout is
 * bound: a price row or one of two picture rows.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.vo.TaoCanInfo;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TaoCanAdapter extends BaseAdapter {
	/**
	 * With VALUE_JIESHAO1 or any other value, getCount and getItem find no list and report an
	 * empty set.
	 */
	public static final int VALUE_YUYUE = 1;
	public static final int VALUE_JIESHAO = 2 ;
	public static final int VALUE_JIESHAO1 = 3 ;
	LayoutInflater inflater = null;
	private int type = VALUE_YUYUE;
	Context context;
	DisplayImageOptions options;
	List<TaoCanInfo> liangDianList = null;
	List<TaoCanInfo> xiangQingList = null;
	public TaoCanAdapter(Context context) {
		this.context = context;
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.xiaotuzi)
		.showImageOnFail(R.drawable.xiaotuzi)
		.showImageOnLoading(R.drawable.xiaotuzi)
		.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Any value is stored, but only VALUE_YUYUE and VALUE_JIESHAO produce rows.
	 */
	public void setLayoutType(int type) {
		this.type = type;
		notifyDataSetChanged();
	}

	/**
	 * Splits the input by getType(): 1 goes to liangDianList, 2 to xiangQingList, and other types
	 * are dropped. Both lists are reused and emptied on every call.
	 */
	public void updateData(List<TaoCanInfo> taoCanInfoList) {
		if(liangDianList == null){
			liangDianList = new ArrayList<TaoCanInfo>();
		}
		if(xiangQingList == null){
			xiangQingList = new ArrayList<TaoCanInfo>();
		}
		liangDianList.clear();
		xiangQingList.clear();
		for (TaoCanInfo taoCanInfo : taoCanInfoList) {
			if(taoCanInfo.getType() == 1){
				// The first highlight item has its own layout set to 3, so it inflates
				// listview_taocan_picture1 rather than the plain picture layout. This changes the
				// caller's object itself.
				if(liangDianList.size() == 0){
					taoCanInfo.setLayout(3);
				}
				liangDianList.add(taoCanInfo);
			}
			if(taoCanInfo.getType() == 2){
				xiangQingList.add(taoCanInfo);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Setting the lists to null makes getCount return 0, and the list is told so.
	 */
	public void clearData() {
		if(liangDianList!=null){
			liangDianList.clear();
		}
		if(xiangQingList!=null){
			xiangQingList.clear();
		}
		liangDianList = null;
		xiangQingList = null;
		notifyDataSetChanged();
	}

	/**
	 * A null list, after clearData or before the first updateData, counts as empty.
	 */
	public int getCount() {
		int count = 0;
		if (type == VALUE_YUYUE && liangDianList != null) {
			count = liangDianList.size();
		} else if (type == VALUE_JIESHAO &&  xiangQingList != null) {
			count = xiangQingList.size();
		}
		return count;
	}

	public TaoCanInfo getItem(int position) {
		TaoCanInfo taoCanInfo = null;
		if (type == VALUE_YUYUE && liangDianList != null) {
			taoCanInfo = liangDianList.get(position);
		} else if (type == VALUE_JIESHAO && xiangQingList != null) {
			taoCanInfo = xiangQingList.get(position);
		}
		return taoCanInfo;
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The list is read without a null check. The ListView asks only for positions below getCount,
	 * which is 0 while the lists are null.
	 */
	public int getItemViewType(int position) {
		int layoutType = 2;
		if (type == VALUE_YUYUE) {
			layoutType = liangDianList.get(position).getLayout();
		} else if (type == VALUE_JIESHAO) {
			layoutType = xiangQingList.get(position).getLayout();
		}
		Log.e("TYPE:", "" + layoutType );
		return layoutType - 1;  // 布局类型1~3映射为视图类型0~2
	}

	/**
	 * Three view types match layouts 1 to 3. Because ListView hands back only views of the same
	 * type, a recycled convertView carries the holder class that its layoutType expects.
	 */
	public int getViewTypeCount() {
		return 3;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderJiJia holderJiJia = null;
		ViewHolderPicture holderPicture = null;
		TaoCanInfo taoCanInfo = null;
		if (type == VALUE_YUYUE) {
			taoCanInfo = liangDianList.get(position);
		} else if (type == VALUE_JIESHAO) {
			taoCanInfo = xiangQingList.get(position);
		}

		int layoutType = taoCanInfo.getLayout();    //1表示集价  2、3表示图片
		
		if (convertView == null) {
			switch (layoutType) {
			case 1:
				holderJiJia = new ViewHolderJiJia();
				convertView = inflater.inflate(R.layout.listview_taocan_yuyueinfo, parent, false);
				holderJiJia.jijia = (TextView) convertView
						.findViewById(R.id.jijia);
				holderJiJia.shichangjia = (TextView) convertView
						.findViewById(R.id.shichangjia);
				// Strike-through is added to the paint's flags.
				holderJiJia.shichangjia.getPaint().setFlags(
						holderJiJia.shichangjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holderJiJia.yuyueNums = (TextView) convertView
						.findViewById(R.id.yuyuenums);
				convertView.setTag(holderJiJia);

				break;
			case 2:
				holderPicture = new ViewHolderPicture();
				convertView = inflater.inflate(R.layout.listview_taocan_picture, parent, false);
				holderPicture.picture = (ImageView) convertView
						.findViewById(R.id.jieshao_picture);
				convertView.setTag(holderPicture);
				break;
			case 3:
				holderPicture = new ViewHolderPicture();
				convertView = inflater.inflate(R.layout.listview_taocan_picture1, parent, false);
				holderPicture.picture = (ImageView) convertView
						.findViewById(R.id.jieshao_picture);
				convertView.setTag(holderPicture);
				
				break;

			default:
				break;
			}
		} else {
			
			// While a MyListView reports isOnMeasure, a recycled row is returned without
			// rebinding.
			if(parent instanceof MyListView && ((MyListView)parent).isOnMeasure){
				return convertView;
			}
			switch (layoutType) {
			case 1:
				holderJiJia = (ViewHolderJiJia) convertView.getTag();
				break;
			case 2:
				holderPicture = (ViewHolderPicture) convertView.getTag();
				break;
			case 3:
				holderPicture = (ViewHolderPicture) convertView.getTag();
				break;
			default:
				break;
			}
		}

		switch (layoutType) {
		case 1:
			// The price comes from the application-wide JiChuBanBaoTaoCan, so every layout-1 row
			// shows the same figure; a value of 350 reads "350元/㎡". The market-price field shows
			// the item's getUrl() text.
			holderJiJia.jijia.setText(MyApplication.getMyApplication().getJiChuBanBaoTaoCan().getJiJia()+"元/㎡");
			holderJiJia.shichangjia.setText(taoCanInfo.getUrl());
			break;
		// Cases 2 and 3 bind alike, and only the inflated layout differs. The options reset the
		// image to the placeholder before loading, so a recycled row does not show its old picture
		// in the meantime.
		case 2:
			ImageAware imageAware = new ImageViewAware(holderPicture.picture,
					false);
			ImageLoader.getInstance().displayImage(taoCanInfo.url, imageAware,
					options);
			break;
		case 3:
			imageAware = new ImageViewAware(holderPicture.picture,
					false);
			ImageLoader.getInstance().displayImage(taoCanInfo.url, imageAware,
					options);
			break;
		default:
			break;
		}
		return convertView;
	}

	public class ViewHolderJiJia {
		TextView jijia; // 集价
		TextView shichangjia; // 市场价
		TextView yuyueNums; // 已预约量
	}

	public class ViewHolderPicture {
		ImageView picture; // 内点图片或者详情图片
	}
}
