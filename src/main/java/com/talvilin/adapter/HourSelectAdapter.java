/*
 * Shows a fixed set of hour slots in a grid, one TextView per slot, and highlights the slot whose
 * index equals selectPosition by giving it a different text color and border. Both constructors
 * load the colors from resources and build two shared rounded GradientDrawables, one for the
 * chosen slot and one for the others. getView compares each position with selectPosition to pick
 * between them. Callers move the choice with either changeSelect overload, which redraws the grid,
 * and read it back through getSelectHour.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvilin.R;
import com.widget.MyGridView;

public class HourSelectAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	
	//控制显示粗细
	int strokeWidth = 8; 
	/**
	 * Corner radius and strokeWidth are read only while the constructors build the drawables, as
	 * pixel values; changing them afterwards leaves the shown cells unchanged.
	 */
	int roundRadius = 10; 
	/**
	 * Both text colors stay zero until a constructor loads them from resources.
	 */
	int FrontSelectColor = 0; 
	int FrontColor = 0; 
	int bianKuangColor = 0; 
	/**
	 * The selected border reuses the selected text color, so the chosen slot's text and outline
	 * match.
	 */
	int bianKuangSelectColor = 0; 
	
	private int xuanXiang=0;

	/**
	 * Index into hourList. It starts at 0, so the first slot shows as selected until a changeSelect
	 * call.
	 */
	private int selectPosition = 0;//默认定制选中 

	/**
	 * Default labels for the one-argument constructor; the two-argument constructor replaces the
	 * array, and changeSelect(String) matches against whichever array is current.
	 */
	public String[] hourList = { 
			"09:00", 
			"11:00", 
			"13:00", 
			"15:00", 
			"17:00", 
			"19:00", 
			"21:00"
	};

	
	/**
	 * Both drawables get the same fill, radius and stroke width and differ only in stroke color.
	 */
	public HourSelectAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context); 
		
		FrontSelectColor = context.getResources().getColor( R.color.front_color_selected );
		FrontColor = context.getResources().getColor( R.color.front_color );
		bianKuangSelectColor = FrontSelectColor;
		bianKuangColor = context.getResources().getColor( R.color.bianKuangColor );
		
		
		int fillColor = context.getResources().getColor( R.color.bg );
		// Every unselected cell shares this one instance, so any change to it shows on all of
		// them.
		gd = new GradientDrawable();//创建drawable
		gd.setColor( fillColor );
		gd.setCornerRadius( roundRadius ); 
		gd.setStroke( strokeWidth, bianKuangColor); 
		
		select_gd = new GradientDrawable();//创建drawable
		select_gd.setColor( fillColor );
		select_gd.setCornerRadius( roundRadius ); 
		select_gd.setStroke( strokeWidth, bianKuangSelectColor); 
	}

	/**
	 * Same setup as the other constructor, then keeps the caller's array; its length becomes
	 * getCount and its strings become the labels.
	 */
	public HourSelectAdapter(Context context, String[] hourList) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context); 

		FrontSelectColor = context.getResources().getColor( R.color.front_color_selected );
		FrontColor = context.getResources().getColor( R.color.front_color );
		bianKuangSelectColor = FrontSelectColor;
		bianKuangColor = context.getResources().getColor( R.color.bianKuangColor );
		
		
		int fillColor = context.getResources().getColor( R.color.bg );
		gd = new GradientDrawable();//创建drawable
		gd.setColor( fillColor );
		gd.setCornerRadius( roundRadius ); 
		gd.setStroke( strokeWidth, bianKuangColor); 
		
		select_gd = new GradientDrawable();//创建drawable
		select_gd.setColor( fillColor );
		select_gd.setCornerRadius( roundRadius ); 
		select_gd.setStroke( strokeWidth, bianKuangSelectColor); 
		
		this.hourList=hourList;
	}

	/**改变选中项*/ 
	public void changeSelect(String hour){
		// Picks the first label contained in the given text, e.g. "Today 13:00" matches "13:00" at
		// index 2. If nothing matches, selectPosition keeps its old value, but the grid is still
		// redrawn.
		int i = 0;
		for(String t:hourList ){
			if(hour.contains(t)){
				selectPosition=i;
				break;
			}
			i++; 
		}
		this.notifyDataSetChanged();
	}

	/**改变选中项*/ 
	public void changeSelect(int selectPosition){
		// getSelectHour reads hourList at this index, so it should lie between 0 and getCount()-1.
		this.selectPosition = selectPosition;
		this.notifyDataSetChanged();
	}	
	
	public String getSelectHour(){
		return hourList[selectPosition];
	}
	
	@Override
	public int getCount() {
		return hourList.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the label; the text comes from hourList or getSelectHour.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	GradientDrawable select_gd = null;
	GradientDrawable gd = null;  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its TextView cached in the view's tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.liangfangselecettime_hour, parent, false);
			holder = new ViewHolder();
			holder.hour = (TextView) convertView.findViewById(R.id.hour);
			convertView.setTag(holder);
		} else {
			// 测量过程中不重新绑定数据
			if (parent instanceof MyGridView && ((MyGridView)parent).isOnMeasure) {
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hour.setText(hourList[position]);
		
		// Both branches set color and background, so a recycled cell never keeps another
		// position's highlight.
		if(selectPosition==position){
			holder.hour.setTextColor( FrontSelectColor );
			holder.hour.setBackgroundDrawable( select_gd );
		}else{
			holder.hour.setTextColor( FrontColor );
			holder.hour.setBackgroundDrawable( gd  ); 
		}
		return convertView;
	}
	
	public static class ViewHolder{ 
		public TextView hour;
	}
	
}
