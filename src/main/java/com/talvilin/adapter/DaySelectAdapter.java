/*
 * Grid adapter for picking one of seven consecutive days starting tomorrow. The constructor fills
 * three parallel arrays once: a weekday label, short MM/dd text for display, and the full
 * yyyy-MM-dd text that getSelectDay returns. Selection is a single index changed by either
 * changeSelect overload, and getView paints the selected cell in the selected color with its flag
 * shown.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvilin.R;
import com.widget.MyGridView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间中-的天数选择
 */
public class DaySelectAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	
	int FrontSelectColor = 0;
	int FrontColor = 0;
	
	// 星期
	public String[] xingQiList = new  String[7];
	// 日期
	public String[] riqiList = new String[7];
	public String[] fullRiqiList = new String[7];
	
	// 选择的位置
	private int selectPosition = 0;
	
	public  DaySelectAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		FrontSelectColor = context.getResources().getColor(R.color.front_color_selected);
		FrontColor = context.getResources().getColor(R.color.front_color);
		
		long time=System.currentTimeMillis();
		Date date = new Date(time); 
		
		Calendar cal = Calendar.getInstance(); 
		cal.setTime(date); 
		// Moves to tomorrow before filling index 0; the loop then advances one day per index, so
		// index 6 is six days after tomorrow.
		cal.add(Calendar.DATE, 1); 
		
		date=cal.getTime(); 
		
		SimpleDateFormat formatDay=new SimpleDateFormat("MM/dd");
		SimpleDateFormat formatFullDay=new SimpleDateFormat("yyyy-MM-dd");
		// E gives the short weekday name in the default locale.
		SimpleDateFormat formatWeek=new SimpleDateFormat("E");
		
		// 第一天不是真正的今天，而是明天
		xingQiList[0] = "明天";
		riqiList[0] = formatDay.format(date);
		fullRiqiList[0] = formatFullDay.format(date);
		for (int i = 1; i < 7; i++) 
		{ 
			cal.add(Calendar.DATE, 1); 
			date=cal.getTime(); 
			
			xingQiList[i] = formatWeek.format(date);
			riqiList[i] = formatDay.format(date); 
			fullRiqiList[i] = formatFullDay.format(date); 

		} 
	}
	
	
	/**
	 * Selects the first day whose full date appears inside dateString, so a string holding a date
	 * plus a time still matches; if no day matches, the selection stays unchanged.
	 */
	public void changeSelect(String dateString){
		
		int xuanze = 0;
		for (String day : fullRiqiList) {
			if(dateString.contains(day)){
				selectPosition = xuanze;
				break;
			}
			xuanze++;
		}
		
		notifyDataSetChanged();
	}
	
	// 选择的日期
	public void changeSelect(int position){
		// No range check: position must be 0 to 6, since getSelectDay indexes fullRiqiList with
		// it.
		selectPosition = position;
		
		notifyDataSetChanged(); 
	}

	public String getSelectDay()
	{
		return fullRiqiList[selectPosition];
	}

	@Override
	public int getCount() {
		return xingQiList.length ;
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
		
		ViewHolder mHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.liangfangselecettime_day, parent, false);
			
			mHolder = new ViewHolder();
			
			mHolder.xingqi = (TextView)convertView.findViewById(R.id.xingqi);
			mHolder.riqi = (TextView)convertView.findViewById(R.id.riqi);
			mHolder.selectFlag = (ImageView)convertView.findViewById(R.id.selectFlag);
			convertView.setTag(mHolder);
		}else{
			// While MyGridView is measuring, the recycled cell is returned without rebinding.
			if(parent instanceof MyGridView && ((MyGridView)parent).isOnMeasure)
			{
				return convertView;
			}
			mHolder = (ViewHolder)convertView.getTag();
		}
		
		if(selectPosition == position)
		{
		
			mHolder.xingqi.setText(xingQiList[position]);
			mHolder.xingqi.setTextColor(FrontSelectColor);
			
			mHolder.riqi.setText(riqiList[position]);
			mHolder.riqi.setTextColor(FrontSelectColor);
			
			mHolder.selectFlag.setVisibility(View.VISIBLE);
		
		}else
		{
			mHolder.xingqi.setText(xingQiList[position]);
			mHolder.xingqi.setTextColor(FrontColor);
			
			mHolder.riqi.setText(riqiList[position]);
			mHolder.riqi.setTextColor(FrontColor);
			
			// INVISIBLE rather than GONE keeps the flag's space, so cells do not shift when the
			// selection moves.
			mHolder.selectFlag.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public static class ViewHolder{
		
		public TextView xingqi ;
		public TextView riqi ;
		public ImageView selectFlag ;
		
	}
}
