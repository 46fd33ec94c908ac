/*
 * Backs a grid of floor-area choices: the nine fixed sizes in mianJi, plus one extra entry built
 * from the application's current Danyuan when there is one. The constructor builds the colours and
 * two shared backgrounds, fills the list and calls updateDanYuanMianJi, and later calls to that
 * method add or drop the extra tenth entry. selectPosition is the one shared piece of state. The
 * changeSelect overloads set it and redraw, getView paints that row in the selected colours, and
 * getSelectMianJi reads the number back out of that row's text.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.widget.MyGridView;

import java.util.ArrayList;

public class MianJiSelectAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	int strokeWidth = 8; // 边框宽度
	int roundRadius = 10; // 圆角半径

	int FrontSelectColor = 0; // 字体颜色-选中
	int FrontColor = 0; // 字体颜色-未选中

	int bianKuangColor = 0; // 边框颜色-未选中
	int bianKuangSelectColor = 0; // 边框颜色-选中
	private int selectPosition = 0; // 选中的位置,默认为第一个item

	private String mianJi[] = new String[] { "80㎡", "90㎡", "100㎡", "110㎡", "120㎡",
			"130㎡", "140㎡", "150㎡", "160㎡" };

	private ArrayList<String> mianJiList = new ArrayList<String>();

	/**
	 * Every row shares these two drawables. They differ only in stroke colour, and the selected
	 * stroke uses the same colour as the selected text.
	 */
	GradientDrawable select_gd = null; // 选中的背景
	GradientDrawable gd = null; // 未选中的背景

	int mColumnWidth = 0;
	int mRowHeight = 40;
	int lastColumnWidth = 0; // 最后一列的宽度

	public MianJiSelectAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		FrontSelectColor = context.getResources().getColor(
				R.color.front_color_selected);
		FrontColor = context.getResources().getColor(R.color.front_color);
		bianKuangSelectColor = FrontSelectColor;
		bianKuangColor = context.getResources().getColor(R.color.bianKuangColor);
		int fillColor = context.getResources().getColor(R.color.bg);

		gd = new GradientDrawable();// 创建drawable
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		gd.setStroke(strokeWidth, bianKuangColor);

		select_gd = new GradientDrawable();// 创建drawable
		select_gd.setColor(fillColor);
		select_gd.setCornerRadius(roundRadius);
		select_gd.setStroke(strokeWidth, bianKuangSelectColor);

		for (String mianJiItem : mianJi) {
			mianJiList.add(mianJiItem);
		}
		
		updateDanYuanMianJi();
	}
	
	
	/**
	 * The list size shows which state it is in: at most mianJi.length means the extra entry is
	 * absent, and larger means it sits at index mianJi.length. It is added only when a Danyuan
	 * exists with an area of at least 10, as text like "95.5㎡\n" followed by name/building/unit.
	 * It is removed only when the Danyuan is gone, and an entry already present is not rewritten.
	 */
	public void updateDanYuanMianJi(){
		if(mianJiList.size() <= mianJi.length){
			if(MyApplication.getMyApplication().getDanyuan()!= null){
				float mj= MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi();
				if(mj < 10)return;
				String danyuanInfo=String.valueOf(mj)+"㎡\n" ;
				danyuanInfo += MyApplication.getMyApplication().getDanyuan().getXiaoQuName() 
						+ "/" + MyApplication.getMyApplication().getDanyuan().getDongHao()
						+ "/" + MyApplication.getMyApplication().getDanyuan().danYuanHao ;
				mianJiList.add(danyuanInfo);
			}
		}else{
			if(MyApplication.getMyApplication().getDanyuan()== null){
				mianJiList.remove(mianJi.length);
				// A selection on the removed entry goes back to the first item.
				if(selectPosition >= mianJiList.size())
					selectPosition = 0;
			}
			
		}
	}
	
	
	/**
	 * Matching is by substring, and the first hit in list order wins, so "90㎡ 三室" selects index 1.
	 * With no match, selectPosition keeps its old value, but the grid is still redrawn.
	 */
	public void changeSelect(String mianJiText) {
		int i = 0;
		for (String t : mianJiList) {
			if (mianJiText.contains(t)){
				selectPosition = i;
				break;
			}
			i++;
		}
		notifyDataSetChanged();
	}

	/**
	 * No range check is made here, and getSelectMianJi and getView expect 0 ≤ position <
	 * getCount().
	 */
	public void changeSelect(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	/**
	 * Every entry carries "㎡", so the text before it is the number: "120㎡" gives "120", and the
	 * Danyuan entry "95.5㎡\n…" gives "95.5".
	 */
	public String getSelectMianJi()
	{
		String smianji = mianJiList.get(selectPosition);
		int end = smianji.indexOf("㎡");
		return smianji.substring(0, end);
	}
	
	
	@Override
	public int getCount() {
		return mianJiList.size();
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
			convertView = inflater.inflate(
					R.layout.linggan_input_mianji_item, parent, false);
			holder = new ViewHolder();
			holder.mianji = (TextView) convertView.findViewById(R.id.mianji);
			convertView.setTag(holder);
		} else {
			// While a MyGridView reports isOnMeasure, a recycled view goes back unchanged,
			// skipping text and colour binding.
			if(parent instanceof MyGridView && ((MyGridView)parent).isOnMeasure){
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mianji.setText(mianJiList.get(position));

		if (selectPosition == position) {
			holder.mianji.setTextColor(FrontSelectColor);
			holder.mianji.setBackgroundDrawable(select_gd);
		} else {
			holder.mianji.setTextColor(FrontColor);
			holder.mianji.setBackgroundDrawable(gd);
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView mianji;
	}

}
