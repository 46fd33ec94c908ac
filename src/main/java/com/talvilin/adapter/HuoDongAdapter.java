/*
 * Feeds a list of HuoDong items to a list view, each row showing a picture loaded through
 * Universal Image Loader and an optional remark. The list starts as null; updateData replaces it,
 * clearData swaps in an empty list, and both trigger a redraw. getView inflates or reuses a row
 * and fills its remark and picture from the item at that position. Every row uses the one
 * DisplayImageOptions built in the constructor.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.talvilin.R;
import com.talvilin.vo.HuoDong;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HuoDongAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	private List<HuoDong> huoDongList = null;
	
	/**
	 * One set of load options is built once and shared by every row.
	 */
	DisplayImageOptions options;
	
	public HuoDongAdapter(Context context) {
		super();
		this.context = context;
		
		// The same placeholder stands in for an empty URI, a failed load and a load still running.
		// Images are cached in memory and on disk, left unscaled, decoded as RGB_565 and started
		// after a 100 ms delay.
		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.xiaotuzi)
			.showImageOnFail(R.drawable.xiaotuzi)
			.showImageOnLoading(R.drawable.xiaotuzi)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.NONE)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.delayBeforeLoading(100)  
			.build();

		this.inflater = LayoutInflater.from(context); 
	}

	public void updateData(List<HuoDong> huoDongList) {
		// The list is kept by reference, so changes the caller makes to it show after the next
		// notify.
		this.huoDongList = huoDongList;
		notifyDataSetChanged();
		Log.v( "HuoDongAdapter","更新数据notifyDataSetChanged()" );
	}
	
	public void clearData(){
		this.huoDongList=new ArrayList<HuoDong>();
		notifyDataSetChanged();
		Log.v( "HuoDongAdapter","清空数据notifyDataSetChanged()" );
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before the first updateData.
		return huoDongList == null ? 0 : huoDongList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row caches its two views in the tag; recycled rows reuse them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.jiancai_sub_huodong_list_item, parent, false);
			holder = new ViewHolder();
			holder.huodong_picture = (ImageView) convertView.findViewById(R.id.huodong_picture);
			holder.huodong_remark = (TextView) convertView.findViewById(R.id.huodong_remark);
			convertView.setTag(holder);
		} else {
			// 测量过程中不重新绑定数据
			if (parent instanceof MyListView && ((MyListView)parent).isOnMeasure) {
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}
		// The list must hold an item at every position getCount reported.
		HuoDong curHuoDong = huoDongList.get( position );
		
		// Remarks of zero or one character hide the text. The else branch matters because a
		// recycled row may still have it shown.
		if( curHuoDong.getRemark()!=null && curHuoDong.getRemark().length()>1){
			holder.huodong_remark.setVisibility( View.VISIBLE );
			holder.huodong_remark.setText( curHuoDong.getRemark() );
		}else{
			holder.huodong_remark.setVisibility( View.GONE );
		}
		
		// The URL goes into the row's holder and is passed to displayImage with the shared
		// options.
		holder.picture_url = curHuoDong.getUri_picture();
		ImageAware imageAware = new ImageViewAware( holder.huodong_picture, false );
		ImageLoader.getInstance().displayImage( holder.picture_url, imageAware , this.options );
		
		return convertView;
	}
	
	public static class ViewHolder{ 
		public TextView huodong_remark;
	    public ImageView huodong_picture;
	    public String picture_url;
	}

}
