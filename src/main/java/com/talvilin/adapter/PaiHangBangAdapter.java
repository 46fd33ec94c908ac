/*
 * Shows a ranked list of brands for one catalogue key, mulu, reading rows from the application's
 * PinPaiPaiHangBangUtils on every getCount and getView instead of holding a copy. updateData sets
 * the key and redraws, and clearData empties it so the list shows nothing. Each row gets a rank
 * badge, name, lowest price, star rating, two rates and an icon loaded through Universal Image
 * Loader.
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
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.vo.PinPai;
import com.widget.MyListView;

public class PaiHangBangAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	/**
	 * One options object serves all rows. The same placeholder stands for an empty URI, a failed
	 * load and a load in progress. Images are cached in memory and on disc, decoded as RGB_565
	 * without scaling, and loading starts after 100 ms.
	 */
	DisplayImageOptions options;
	private String mulu = "";

	public static class ViewHolder {
		public ImageView pinpai_picture ; // 品牌图标
		public TextView pinpai; //品牌名称
		public TextView jiagequjian; //价格区间
		public RatingBar koubei_ratingBar; //口碑评分
		public TextView zangyuanlv;	//占有率
		public TextView haopinglv;	//好评率
		public TextView paiming ;	//排名
		public String chanPinUrl;	//链接
		public String picture_url;
		public boolean benDi;
		public String pinPaiLeiXing;
	}

	public PaiHangBangAdapter(Context context) {
		this.context = context;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.xiaotuzi)
				.showImageOnFail(R.drawable.xiaotuzi)
				.showImageOnLoading(R.drawable.xiaotuzi)
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();
		inflater = LayoutInflater.from(context);
	}

	public void updateData(String mulu) {
		this.mulu = mulu;
		notifyDataSetChanged();
		Log.v("PaiHangBangAdapter", "更新数据notifyDataSetChanged()");
	}

	public void clearData() {
		mulu = "";
		notifyDataSetChanged();
		Log.v("PaiHangBangAdapter", "清空数据notifyDataSetChanged()");
	}

	/**
	 * An empty key returns 0 without touching the brand lists, which is how clearData empties the
	 * view.
	 */
	public int getCount() {
		if(mulu.length() < 1){
			return 0;
		}else{
			return MyApplication.getMyApplication().getPinPaiPaiHangBangUtils().getPinPaiList(mulu).size();
		}
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.jiancai_paihangbang_list_item, parent, false);
			holder = new ViewHolder();
			holder.paiming = (TextView)convertView.findViewById(R.id.sendsms);
			holder.pinpai_picture = (ImageView)convertView.findViewById(R.id.pinpai_picture);
			holder.pinpai = (TextView)convertView.findViewById(R.id.pinpai);
			holder.jiagequjian = (TextView)convertView.findViewById(R.id.jiagequjian);
			holder.koubei_ratingBar = (RatingBar)convertView.findViewById(R.id.koubei_ratingBar);
			holder.zangyuanlv = (TextView)convertView.findViewById(R.id.zangyuanlv);
			holder.haopinglv = (TextView)convertView.findViewById(R.id.haopinglv);
			convertView.setTag(holder);
		} else {
			// While a MyListView reports isOnMeasure, a recycled row is returned as is and nothing
			// is rebound.
			if(parent instanceof MyListView && ((MyListView)parent).isOnMeasure){
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}

		// The list is looked up again for each row, so the position must be in range for the list
		// of the current mulu.
		PinPai pinPai = MyApplication.getMyApplication().getPinPaiPaiHangBangUtils().getPinPaiList(mulu).get(position);
		holder.chanPinUrl = pinPai.chanPinUrl ;
		holder.picture_url = pinPai.tuBiao;  
		holder.benDi = pinPai.benDi;
		holder.pinPaiLeiXing = pinPai.pinPaiLeiXin;
		// Ranks 1 to 3 get a red badge with white text, and 4 to 99 a gray badge with black text.
		// A rank of 0, a negative rank or one of 100 or more hides the badge but keeps its space.
		if(pinPai.paiMing > 0&&pinPai.paiMing < 4){
			
			holder.paiming.setText(String.valueOf(pinPai.paiMing));
			holder.paiming.setBackgroundColor(context.getResources().getColor(R.color.red));
			holder.paiming.setTextColor(context.getResources().getColor(R.color.white));
			holder.paiming.setVisibility(View.VISIBLE);
		}
		else if(pinPai.paiMing >= 4&&pinPai.paiMing < 100){
			holder.paiming.setText(String.valueOf(pinPai.paiMing));
			holder.paiming.setBackgroundColor(context.getResources().getColor(R.color.gray));
			holder.paiming.setTextColor(context.getResources().getColor(R.color.black));
			holder.paiming.setVisibility(View.VISIBLE);
		}
		else{
			holder.paiming.setVisibility(View.INVISIBLE);
		}
		holder.pinpai.setText(pinPai.pinPai);
		// Only the first ';'-separated part is shown: "300;800" shows "¥300", and a string without
		// ';' shows whole.
		String[] jiaGeQuJian = pinPai.jiaGeQuJian.split(";");
		holder.jiagequjian.setText("¥"+jiaGeQuJian[0]);
		
		// The score is divided by 20 to fit a five-star scale: 100 gives 5.0, and 70 gives 3.5.
		holder.koubei_ratingBar.setRating(pinPai.zongHePingFen/20.0F);
		holder.zangyuanlv.setText(String.valueOf(pinPai.zhanYouLv));
		holder.haopinglv.setText(String.valueOf(pinPai.haoPingLv));
		
		// The false argument means the loader does not read the view's actual measured size.
		ImageAware imageAware = new ImageViewAware(holder.pinpai_picture, false);
		ImageLoader.getInstance().displayImage(holder.picture_url,imageAware, options);
		return convertView;
	}
}
