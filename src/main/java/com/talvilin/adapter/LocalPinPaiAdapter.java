/*
 * Lists building materials with picture, name, price and size, and can narrow the list to
 * discounted items. updateData stores the given list as both the full set and the shown list.
 * changeTeJia then rebuilds a separate shown list from the full set according to the isTeJia flag.
 * getView reads only the shown list and starts a picture load each time a row is bound.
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
import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.vo.JianCai;
import com.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class LocalPinPaiAdapter extends BaseAdapter {

	public static class ViewHolder {
		public ImageView jiancai_picture;
		public TextView jiancai_name;
		public TextView jiancai_jiage;
		public TextView jiancai_chicun;
		public String picture_url;
	}

	private List<JianCai> jianCaiAll = null; // 总量
	private List<JianCai> showJianCaiList = null; // 显示列表,可以有多个
	private String muluName;
	private boolean isTeJia = false;

	Context context;
	DisplayImageOptions options;

	LayoutInflater inflater;

	
	public LocalPinPaiAdapter(Context context) {
		this.context = context;
		// Uses one placeholder drawable for loading, empty address and failure, with memory and
		// disk caching, no scaling, RGB_565 decoding and a 100 ms delay.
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
		inflater = LayoutInflater.from(context);
		jianCaiAll = new ArrayList<JianCai>();
	}

	/**
	 * The shown list is rebuilt before notifying, so the redraw uses the new filter.
	 */
	public void changeTeJia(boolean isTeJia){
		this.isTeJia = isTeJia;
		modifyShowJianCaiList(); //更改显示列表
		notifyDataSetChanged();
		Log.v("LocalPinPaiAdapter", "修改特价notifyDataSetChanged()");
	}

	
	/**
	 * The parameter becomes the display list directly, and the total that changeTeJia rebuilds from.
	 */
	public void updateData(List<JianCai> jianCaiAll) {
		this.jianCaiAll = jianCaiAll;
		// isTeJia is not applied here, so the full list shows even while discount filtering is on,
		// until changeTeJia runs again.
		this.showJianCaiList = jianCaiAll; //更改显示列表;
		notifyDataSetChanged();
		Log.v("LocalPinPaiAdapter", "更新数据notifyDataSetChanged()");
	}
	
	/*
	 * 清除数据
	 */
	public void clearData() {
		// Empties the lists in place, so a list passed to updateData is emptied for its caller
		// too; unlike the other update methods, this one does not call notifyDataSetChanged.
		jianCaiAll.clear(); 
		if (showJianCaiList != null) {
			showJianCaiList.clear(); 
		}
	}
	
	//调整特价类型
	private void modifyShowJianCaiList() {
		// A fresh list each time, so filtering never removes items from jianCaiAll.
		showJianCaiList = new ArrayList<JianCai>();
		if (isTeJia) {
			for (JianCai jc : jianCaiAll) {
				// The comparison is strict, so an item whose discount equals TeJiaZheKou is not
				// counted as discounted.
				if (jc.getZhekou() < ConstantConfig.TeJiaZheKou) { // 折扣低于特价折扣的认为是特价
					showJianCaiList.add(jc);
				}
			}
		} else {
			for (JianCai jc : jianCaiAll) {
				showJianCaiList.add(jc);
			}
		}
	}
	

	public String getMuLuName() {
		return muluName;
	}
	
	@Override
	public int getCount() {
		return showJianCaiList == null ? 0 : showJianCaiList.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.localpinpailist_item, parent, false);
			holder = new ViewHolder();
			holder.jiancai_picture = (ImageView) convertView.findViewById(R.id.jiancai_picture);
			holder.jiancai_name = (TextView) convertView.findViewById(R.id.jiancai_name);
			holder.jiancai_jiage = (TextView) convertView.findViewById(R.id.jiancai_jiage);
			holder.jiancai_chicun = (TextView) convertView.findViewById(R.id.jiancai_chicun);
			convertView.setTag(holder);
		} 
		else { 
			// While the parent's isOnMeasure flag is set, a recycled row is returned unchanged,
			// without rebinding or loading a picture.
			if (parent instanceof ListViewForScrollView && ((ListViewForScrollView) parent).isOnMeasure) {
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}

		JianCai curJianCai = showJianCaiList.get(position);
		holder.jiancai_name.setText(curJianCai.getName());
		// Price and size are shown through String.valueOf with no number formatting.
		holder.jiancai_jiage.setText(String.valueOf(curJianCai.getJiage()));
		holder.jiancai_chicun.setText(String.valueOf(curJianCai.getChicun()));
		holder.picture_url = curJianCai.picture;
		ImageAware imageAware = new ImageViewAware(holder.jiancai_picture, false); // 列表中不检查控件实际尺寸
		// Each bind starts a new load into the row's image view, and picture_url records the
		// requested address.
		ImageLoader.getInstance().displayImage(holder.picture_url, imageAware,options);
		return convertView;
	}
}
