/*
 * Drives a budget list whose row 0 is a summary header and whose other rows each show one
 * MuLuStruct category with an icon, a name and a price. updateData reads the current unit, the
 * category list and two totals from the MyApplication singleton, then asks the list to redraw.
 * Until updateData runs, muluStructList is null and the list is empty. getView keeps one recycled
 * layout for the header and one for category rows. It skips rebinding a recycled row while a
 * MyListView parent reports that it is measuring.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.fuzhu.MuLuStruct;
import com.widget.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuSuanRootAdapter extends BaseAdapter {
	/**
	 * getItemViewType subtracts 1 from these row kinds, so the list sees 0 for the header and 1
	 * for category rows.
	 */
	public static final int VALUE_TITLE = 1;
	public static final int VALUE_YUSUAN = 2;
	/**
	 * Stays empty until updateData finds a unit or setDanYuanName sets it.
	 */
	private String danyuanName = "";// 小区名/栋号/单元号/建筑面积
	private float yusuanZongJia = 0;// 预算的总价
	private float jiChuZongJia = 0;// 基础装修的总价
	List<MuLuStruct> muluStructList = null;// 结构
	/**
	 * Keys are matched exactly against MuLuStruct.getMuluName(); a name not found here falls back
	 * to the yusuan_peishi icon in getView.
	 */
	private Map<String, Integer> contextPicMap = null;// 与图片的id 做一个映射
	Context context;
	LayoutInflater inflater;

	public YuSuanRootAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		contextPicMap = new HashMap<String, Integer>();
		contextPicMap.put("施工费", R.drawable.yusuan_shejifei);
		contextPicMap.put("瓷砖地板",
				R.drawable.yusuan_cizhuandiban);
		contextPicMap.put("窗帘", R.drawable.yusuan_chuanglian);
		contextPicMap.put("防盗网", R.drawable.yusuan_fangdaowang);
		contextPicMap.put("开关电器", R.drawable.yusuan_kaiguan);
		contextPicMap.put("门", R.drawable.yusuan_men);
		contextPicMap.put("厨房设备", R.drawable.yusuan_chufang);
		contextPicMap.put("卫浴设备", R.drawable.yusuan_weiyu);
		contextPicMap.put("石材", R.drawable.yusuan_shicai);
		contextPicMap.put("主材杂件", R.drawable.yusuan_dilou);
		contextPicMap.put("厨卫吊顶", R.drawable.yusuan_diaoding);
		contextPicMap.put("家具", R.drawable.yusuan_jiaju);
		contextPicMap.put("家电", R.drawable.yusuan_jiadian);
		contextPicMap.put("配饰", R.drawable.yusuan_peishi);
		contextPicMap.put("墙纸", R.drawable.yusuan_bizhi);
	}
	public void updateData(){
		// The header text is rebuilt only when the application holds a unit; otherwise the
		// previous text stays.
		if (MyApplication.getMyApplication().getDanyuan() != null){
			// Four parts are joined with slashes in the order estate name, building, unit, area,
			// and 平方米 is appended after the area.
			this.danyuanName = MyApplication.getMyApplication().getDanyuan()
					.getXiaoQuName()
					+ "/"
					+ MyApplication.getMyApplication().getDanyuan().getDongHao()
					+ "/"
					+ MyApplication.getMyApplication().getDanyuan().danYuanHao
					+ "/"
					+ MyApplication.getMyApplication().getDanyuan()
						.getJianZhuMianJi() + "平方米";
		}
		// getCount and getView read the category rows through this field, so it must be set before
		// the redraw below.
		muluStructList = MyApplication.getMyApplication().getMuluStructList();
		Log.v("YuSuanRootAdapter", "muluStructList 数量 : " + muluStructList.size());
		
		// Both totals are stored as floats and printed by String.valueOf, so a total of 12500
		// shows in the header as ¥12500.0.
		yusuanZongJia = MyApplication.getMyApplication().countYuSuanPricesNums();
		jiChuZongJia = MyApplication.getMyApplication().countJiChuZhuangXiuPricesNums();
		// 刷新adapter
		this.notifyDataSetChanged();
	}

	/**
	 * Sets the header text directly; a later updateData replaces it only if the application has a
	 * unit.
	 */
	public void setDanYuanName(String name) {
		this.danyuanName = name;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header and every other position is a category, so 5 categories give 6
		// rows with types 0,1,1,1,1,1.
		int layoutType = (position == 0 ? VALUE_TITLE : VALUE_YUSUAN);
		return layoutType - 1;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values returned by getItemViewType (0 and 1) so header and category rows
		// are recycled separately.
		return 2;
	}

	@Override
	public int getCount() {
		// Adds one row for the header: a null list gives 0 rows, while an empty list gives only
		// the header.
		return muluStructList == null ? 0 : muluStructList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the MuLuStruct; category data sits at position - 1.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cached children of a category row, kept in the view's tag so reuse skips findViewById.
	 */
	public class ViewHolder {
		public ImageView pic;
		public TextView textView;
		public TextView prices;
	}

	public class ViewHolderTitle {
		public TextView yusuanZongJia = null;
		public TextView jiChuZongJia = null;
		public TextView danyuanName = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int layoutType = (position == 0 ? VALUE_TITLE : VALUE_YUSUAN);
		ViewHolder holder = null;
		ViewHolderTitle holderTitle = null;
		// The list only hands back a recycled view of the same view type, so the tag casts in the
		// else branch match the layout.
		if (convertView == null) {
			switch (layoutType) {
			case VALUE_TITLE:
				convertView = inflater.inflate(R.layout.yusuan_root_list_title,
						parent, false);
				holderTitle = new ViewHolderTitle();
				holderTitle.danyuanName = (TextView) convertView
						.findViewById(R.id.danyuanName);
				holderTitle.yusuanZongJia = (TextView) convertView
						.findViewById(R.id.yusuanZongJia);
				holderTitle.jiChuZongJia = (TextView) convertView
						.findViewById(R.id.jichuZongJia);
				convertView.setTag(holderTitle);
				break;
			case VALUE_YUSUAN:
				convertView = inflater.inflate(R.layout.yusuan_root_list_item,
						parent, false);
				holder = new ViewHolder();
				holder.pic = (ImageView) convertView.findViewById(R.id.pic);
				holder.textView = (TextView) convertView
						.findViewById(R.id.textview);
				holder.prices = (TextView) convertView.findViewById(R.id.prices);
				convertView.setTag(holder);
				break;
			}
		} else {
			// 列表正在测量时不渲染, 直接返回
			if (parent instanceof MyListView) {
				MyListView listView = (MyListView) parent;
				// The recycled view is returned still showing its previous row's data.
				if (listView.isOnMeasure) {
					return convertView;
				}
			}
			
			switch (layoutType) {
			case VALUE_TITLE:
				holderTitle = (ViewHolderTitle) convertView.getTag();
				break;
			case VALUE_YUSUAN:
				holder = (ViewHolder) convertView.getTag();
				break;
			}
		}
		switch (layoutType) {
		case VALUE_TITLE:
			holderTitle.yusuanZongJia.setText("¥" + String.valueOf(yusuanZongJia));
			holderTitle.jiChuZongJia.setText("¥" + String.valueOf(jiChuZongJia));
			holderTitle.danyuanName.setText(danyuanName);
			break;
		case VALUE_YUSUAN:
			// Rows are shifted by one for the header, e.g. position 3 shows muluStructList.get(2).
			MuLuStruct muluStruct = muluStructList.get(position - 1);
			// A null entry leaves the recycled row's old icon, name and price on screen.
			if(muluStruct != null){
				if (contextPicMap.containsKey(muluStruct.getMuluName())) {
					holder.pic.setImageResource(contextPicMap.get(muluStruct
							.getMuluName()));
				} else { // 与新建行一样显示布局中的默认图标
					holder.pic.setImageResource(R.drawable.yusuan_peishi);
				}
				holder.textView.setText(muluStruct.getMuluName());
				holder.prices.setText("¥" + String.valueOf(muluStruct.getPricesNum()));
			}
			break;
		}

		return convertView;
	}
}
