/*
 * Lists the wish-list entries held by the application object, so updateData only has to tell the
 * list to redraw after that shared list changes. Each row shows a picture, brand, model, shop and
 * two prices, plus a delete button. A delete click asks for confirmation, and on yes it sends the
 * row position to the Handler given to the constructor as a DEL_LISTVIEWITEM message. Removing the
 * entry is left to whatever handles that message.
 */
package com.talvilin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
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
import com.talvilin.fragment.fragment_wishlist;
import com.talvilin.vo.WishListEntity;
import com.widget.MyListView;

public class WishListAdapter extends BaseAdapter{
	/*
	 * 心愿单adapter
	 */
	Context context ;
	LayoutInflater inflater = null;
	DisplayImageOptions options;
	/**
	 * Position of the last delete click, or -1 before any. It is kept as a field so the dialog's
	 * button handler can read it.
	 */
	int delectPos = -1;
	private Handler handler = null;
	public  static class ViewHolder{
		ImageView picture ; // 产品图片
		TextView pinpai;  //品牌
		TextView xinghao;  //型号
		TextView mendian;  //门店名称
		TextView yuanjia; //原价
		TextView yuohuijia; //优惠价
		ImageView delect; // 删除键
	}
	
	
	public WishListAdapter(Context context,Handler handler){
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
		this.handler = handler;
	}
	
	public void updateData() {
		notifyDataSetChanged();
		Log.v("WishListAdapter", "更新数据notifyDataSetChanged()");
	}
	
	
	public int getCount() {
		return MyApplication.getMyApplication().getWishList() == null ? 0:MyApplication.getMyApplication().getWishList().size();
	}

	
	/**
	 * Returns null for a null or empty list, and otherwise the position must lie within the list.
	 */
	public WishListEntity getItem(int position) {
		return MyApplication.getMyApplication().getWishList() == null || MyApplication.getMyApplication().getWishList().size() == 0? null : MyApplication.getMyApplication().getWishList().get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listview_wishlist, parent, false);
			mHolder = new ViewHolder();
			mHolder.picture = (ImageView)convertView.findViewById(R.id.wishObjPic);
			mHolder.pinpai = (TextView)convertView.findViewById(R.id.pinpai);
			mHolder.xinghao = (TextView)convertView.findViewById(R.id.xinghao);
			mHolder.mendian = (TextView)convertView.findViewById(R.id.mendian);
			mHolder.yuanjia = (TextView)convertView.findViewById(R.id.yuanjia);
			mHolder.yuohuijia = (TextView)convertView.findViewById(R.id.youhuijia);
			mHolder.delect = (ImageView)convertView.findViewById(R.id.delect);
			convertView.setTag(mHolder);
		}else{
			// While a MyListView reports isOnMeasure, a recycled row is returned without
			// rebinding.
			if(parent instanceof MyListView && ((MyListView)parent).isOnMeasure){
				return convertView;
			}
			mHolder = (ViewHolder)convertView.getTag();
		}
		
		WishListEntity wishlistEntity = getItem(position);
		mHolder.picture.setTag(wishlistEntity.picture);
		mHolder.pinpai.setText(wishlistEntity.pinpai);
		mHolder.xinghao.setText(wishlistEntity.xinghao);
		mHolder.mendian.setText(wishlistEntity.mendian);
		// A null, "" or "0" price leaves the field blank, while "1200" shows as "¥1200". The
		// discount price below follows the same rule.
		if(wishlistEntity.yuanjia == null || wishlistEntity.yuanjia.equals("0") || wishlistEntity.yuanjia.equals("")){
			mHolder.yuanjia.setText("");
		}else{
			mHolder.yuanjia.setText("¥"+wishlistEntity.yuanjia);
		}
		if(wishlistEntity.yuohuijia == null || wishlistEntity.yuohuijia.equals("0") || wishlistEntity.yuohuijia.equals("")){
			mHolder.yuohuijia.setText("");
		}else{
			mHolder.yuohuijia.setText("¥"+wishlistEntity.yuohuijia);
		}
		// The position goes on the button's tag at every bind, so a recycled row's button reports
		// the row it currently shows.
		mHolder.delect.setTag(position);
		mHolder.delect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				delectPos = (Integer)v.getTag();
				// The dialog is built on the main activity taken from MyApplication, not on the
				// adapter's context.
				new AlertDialog.Builder(MyApplication.getMyApplication().getMainActivity()).setTitle("提示").setMessage("是否确定删除?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the position travels in msg.obj, so the handler side must remove
						// the entry and then redraw.
						Message msg = handler.obtainMessage(fragment_wishlist.DEL_LISTVIEWITEM);
						msg.obj = delectPos;
						msg.sendToTarget();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
		
		ImageAware imageAware = new ImageViewAware(mHolder.picture,
				false);
		if(wishlistEntity.picture!=null && wishlistEntity.picture.length() >= 4){
			ImageLoader.getInstance().displayImage(wishlistEntity.picture, imageAware, options);
		}else{
			ImageLoader.getInstance().displayImage("file://"+wishlistEntity.failureUrl, imageAware, options);
		}
		
		return convertView;
	}

}
