/*
 * Lists the MoBanPars entries that the application's template map holds under the currently chosen
 * category name. updateData stores that name and triggers a redraw. getCount and getView fetch the
 * list from MyApplication on each call, so rows always follow the map's current contents. Each row
 * shows the material type, the total, the unit price cut to one decimal, the count, the area, a
 * remark, and three descriptive texts. Recycled rows are not rebound while a ListViewForScrollView
 * parent is measuring.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.vo.MoBanPars;
import com.widget.ListViewForScrollView;

import java.util.List;

public class YuSuanSubAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	int last_item;
	/**
	 * Key used in getMobanPars(); it is null until updateData is first called.
	 */
	private String muluName;

	public YuSuanSubAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	public String getMuLuName() {
		return muluName;
	}

	public void updateData(String muLuName) {
		this.muluName = muLuName;
		// The name is set before notifying so the redraw counts and binds the new category's
		// entries.
		notifyDataSetChanged();
		Log.v("YuSuanSubAdapter", "修改点击目录名notifyDataSetChanged()");
	}

	@Override
	public int getCount() {
		int count = 0;
		// The count is 0 when either the map or the entry for muluName is missing; getView is then
		// never asked for a row.
		if (MyApplication.getMyApplication().getMobanPars() != null) {
			List<MoBanPars> mobanList = MyApplication.getMyApplication()
					.getMobanPars().get(muluName);
			if (mobanList != null) {
				count = mobanList.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		public TextView textView_jiancaileixing;
		public TextView textView_priceNums;
		public TextView textView_price;
		public TextView textView_counts;
		public TextView textView_area;
		public TextView textView_remark;
		public TextView textView_price_text;// 价格说明
		public TextView textView_diffence_text;// 区别相应的数据
		public TextView textView_tuiJian_text;// 推荐
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yusuan_sub_list_item2,
					parent, false);
			holder = new ViewHolder();
			holder.textView_jiancaileixing = (TextView) convertView
					.findViewById(R.id.textView_jiancaileixing);
			holder.textView_priceNums = (TextView) convertView
					.findViewById(R.id.textview_priceNums);
			holder.textView_price = (TextView) convertView
					.findViewById(R.id.textview_price);
			holder.textView_counts = (TextView) convertView
					.findViewById(R.id.textview_counts);
			holder.textView_area = (TextView) convertView
					.findViewById(R.id.textview_area);
			holder.textView_remark = (TextView) convertView
					.findViewById(R.id.textview_remark);
			holder.textView_price_text = (TextView) convertView
					.findViewById(R.id.textview_price_text);
			holder.textView_diffence_text = (TextView)convertView.findViewById(R.id.textView_diffence);
			holder.textView_tuiJian_text = (TextView)convertView.findViewById(R.id.textView_TuiJian);
			convertView.setTag(holder);
		} else {
			// During a measure pass, a recycled row is returned with its previous data unchanged.
			if (parent instanceof ListViewForScrollView) {
				ListViewForScrollView listViewForScrollView = (ListViewForScrollView) parent;
				if (listViewForScrollView.isOnMeasure) {
					return convertView;
				}
			}
			// Only one layout is used, so any recycled view carries a ViewHolder tag.
			holder = (ViewHolder) convertView.getTag();
		}

		// This lookup has no null checks; it relies on getCount having found a list under the same
		// name in the same map.
		MoBanPars curMobanPars = MyApplication.getMyApplication()
				.getMobanPars().get(muluName).get(position);
		holder.textView_jiancaileixing.setText(curMobanPars
				.getJianCaiLeiXingName());
		holder.textView_remark.setText(curMobanPars.getBeiZhu());
		// The cast truncates instead of rounding, so a total of 1234.9 is shown as ¥1234.
		int pricesNums = (int) curMobanPars.getPriceNums();
		holder.textView_priceNums.setText("¥" + String.valueOf(pricesNums));
		holder.textView_price.setText(splitWithPoint(String
				.valueOf(curMobanPars.getPrice())));
		holder.textView_counts.setText(String.valueOf(curMobanPars.getCounts()));
		holder.textView_area.setText(String.valueOf(curMobanPars.getArea()));
		// Stored text carries the two characters backslash and n; these are turned into real line
		// breaks for display.
		holder.textView_price_text.setText(curMobanPars.getJiaGe().replace("\\n", "\n"));
		holder.textView_diffence_text.setText(curMobanPars.getQuBie());
		holder.textView_tuiJian_text.setText(curMobanPars.getTuiJian());
		
		return convertView;

	}

	/**
	 * Keeps the text up to one digit after the first dot, without rounding: "12.56" gives "12.5",
	 * and "12" is returned unchanged.
	 */
	public String splitWithPoint(String str) {
		if (!str.contains(".")) {
			return str;
		}
		return str.substring(0, str.indexOf(".") + 2);
	}
}
