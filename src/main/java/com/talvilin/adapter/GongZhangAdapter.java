/*
 * List adapter for foremen: updateData swaps in a new list and refreshes the view, and getView
 * binds each entity's name, case and booking counts, rating and head picture into a recycled row.
 * Head pictures load through the shared ImageLoader with one placeholder for the loading, empty
 * and failed states.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talvilin.R;
import com.talvilin.vo.GongZhangEntity;
import com.widget.MyListView;

import java.util.List;

/**
 * 工长列表适配器
 */
public class GongZhangAdapter extends BaseAdapter {

	List<GongZhangEntity> gongzhangList = null;
	
	LayoutInflater inflater = null;
	Context context;
	
	DisplayImageOptions options;
	
	public GongZhangAdapter(Context context){
		
		this.context = context;
		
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
	}
	
	
	/**
	 * Keeps the caller's list reference and redraws at once; later changes to that list show only
	 * after another notify.
	 */
	public void updateData(List<GongZhangEntity> gongzhangList){
		this.gongzhangList = gongzhangList;
		
		notifyDataSetChanged();
		
		Log.v("GongZhangAdapter", "更新数据notifyDataSetChanged()");
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows before the first updateData.
		return gongzhangList == null ? 0: gongzhangList.size();
	}

	@Override
	public GongZhangEntity getItem(int position) {
		// Returns null when the list is null or empty; otherwise position must be within the list.
		return gongzhangList == null || gongzhangList.size() == 0 ? null : gongzhangList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder mHolder = null;
		
		if(convertView == null){
			
			convertView = inflater.inflate(R.layout.listview_gongzhang, parent, false);
			
			mHolder = new ViewHolder();
			
			mHolder.head_image = (ImageView)convertView.findViewById(R.id.gongzhang_head);
			mHolder.gongzhang_name = (TextView)convertView.findViewById(R.id.gongzhang_name);
			mHolder.shigonganli_nums = (TextView)convertView.findViewById(R.id.shigonganli_nums);
			mHolder.yuyue_nums = (TextView)convertView.findViewById(R.id.yuyue_nums);
			mHolder.koubei_ratingBar = (RatingBar)convertView.findViewById(R.id.koubei_ratingBar);
			
			convertView.setTag(mHolder);
		}else{
			// Skips rebinding a recycled row while MyListView is measuring, avoiding image loads
			// in measure passes.
			if(parent instanceof MyListView && ((MyListView)parent).isOnMeasure)
			{
				return convertView;
			}
			mHolder = (ViewHolder)convertView.getTag();
		}
		
		GongZhangEntity item  = getItem(position);
		
		// The holder also records the foreman's id and picture URL, so the row's tag carries which
		// entity it shows.
		mHolder.id = item.getId();
		mHolder.headPicture_url = item.getHeadPicture();
		mHolder.gongzhang_name.setText( item.getName() );
		// Counts are numbers and are converted to strings, since an int passed straight to setText
		// is read as a resource id.
		mHolder.shigonganli_nums.setText( String.valueOf(item.getShiGongAnLiNums()) );
		mHolder.yuyue_nums.setText( String.valueOf(item.getYuyueNums()) );
		// The rating bar takes the entity's getKuoBeiNums value directly as its star rating.
		mHolder.koubei_ratingBar.setRating( item.getKuoBeiNums() );
		
		ImageLoader.getInstance().displayImage(mHolder.headPicture_url, mHolder.head_image, options);
		
		return convertView;
	}
	
	
	public static class ViewHolder{
		ImageView head_image;
		String headPicture_url;
		TextView gongzhang_name;
		TextView shigonganli_nums;
		TextView yuyue_nums;
		RatingBar koubei_ratingBar;
		// 纪录工长的ID
		int id;
	}

}
