/*
 * Shows the option words for the current filter category as a grid of text cells and highlights
 * the one equal to the selected word. changeSelect must run before any rows appear, because it
 * records the category and word and picks the word array; until then curSelectList is null and the
 * count is 0. Style cells switch between two shared bordered backgrounds. Colour cells each use a
 * per-colour filled background whose border colour is rewritten in place to mark selection.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvilin.R;
import com.widget.MyGridView;

import java.util.HashMap;
import java.util.Map;

/*
 * 
 * 此Adapter用来显示颜色、风格的选项List(文字名称)并标出当前选中项
 *
 */
public class LingGanSelectAdapter extends BaseAdapter{

	
	public static class ViewHolder {
		public TextView selectTextView;
	}
	
	private int xuanXiang = 0 ; // 当前选项,0 未选定,1 空间,2 颜色,3 风格
	public final static int KongJian = 1;
	public final static int YanSe = 2;
	public final static int FengGe = 3;
	private String selectString = ""; // 当前选择的词
	/**
	 * Set only by changeSelect, to yanSeSelectList, fengGeSelectList or null.
	 */
	private String[] curSelectList = null; //当前显示的Liststring
	
	int strokeWidth = 8; // 边框宽度
	int roundRadius = 10; // 圆角半径
	int FrontSelectColor = 0; // 选中字体颜色
	int FrontColor = 0; // 未选中字体颜色
	int transparentColor = 0; // 透明色
	int bianKuangColor = 0 ; // 边框色
	int bianKuangSelectColor = 0; // 选中边框色
	
	/**
	 * Words are shown as they are and compared with selectString using equals, so a selected word
	 * is highlighted only if it matches an entry exactly.
	 */
	public String[] kongJianSelectList = new String[]{"不限","客厅","餐厅","厨房","卧室","阳台","卫生间","书房","儿童房","玄关","走廊","花园","衣帽间"};
	public String[] fengGeSelectList = new String[]{"不限","现代","欧式","中式","美式","日式","地中海","混搭","简约"};
	
	public String[] yanSeSelectList = new String[]{"不限","白色","米色","黄色","橙色","红色","粉色","绿色","蓝色","紫色","黑色","咖啡色","灰色"};

	
	
	/**
	 * Shared by every non-colour cell; both have the same fill, corners and border width and
	 * differ only in border colour, with select_gd using the selected text colour.
	 */
	GradientDrawable select_gd = null ;
	GradientDrawable gd = null ;
	
	private Map<String,Integer> colorMap = null; // 用于存储色块颜色
	private Map<String,GradientDrawable>  gdMap = null; //用于存储色块背景

	Context context;


	LayoutInflater inflater;
	
	public LingGanSelectAdapter(Context context) {
		this.context = context;	
		inflater = LayoutInflater.from(context);
	
		FrontSelectColor = context.getResources().getColor(R.color.front_color_selected);
		FrontColor = context.getResources().getColor(R.color.front_color);
		bianKuangSelectColor = FrontSelectColor;
		bianKuangColor = context.getResources().getColor(R.color.bianKuangColor);
		transparentColor = context.getResources().getColor(R.color.transparent);
		int fillColor = context.getResources().getColor(R.color.bg);
		
	    gd = new GradientDrawable();// 创建drawable
	    gd.setColor(fillColor); // 填充色
	    gd.setCornerRadius(roundRadius);//设置矩形四个圆角半径
        gd.setStroke(strokeWidth, bianKuangColor);//设置边框厚度和颜色

        select_gd = new GradientDrawable();
        select_gd.setColor(fillColor); // 填充色
        select_gd.setCornerRadius(roundRadius);//设置矩形四个圆角半径
        select_gd.setStroke(strokeWidth, bianKuangSelectColor);//设置边框厚度和颜色
        
		// The keys match yanSeSelectList entry for entry, with '不限' mapped to white, so gdMap
		// holds a background for every colour cell.
		colorMap = new HashMap<String ,Integer>();
		colorMap.put("不限", Color.WHITE);
		colorMap.put("白色", Color.WHITE);
		colorMap.put("米色",  context.getResources().getColor(R.color.BEIGE));
		colorMap.put("黄色",  Color.YELLOW);
		colorMap.put("橙色", context.getResources().getColor(R.color.ORANGERED));
		colorMap.put("红色", Color.RED);
		colorMap.put("粉色", context.getResources().getColor(R.color.LIGHTPINK));
		colorMap.put("绿色", Color.GREEN);
		colorMap.put("蓝色", Color.BLUE);
		colorMap.put("紫色", context.getResources().getColor(R.color.MEDIUMPURPLE));
		colorMap.put("黑色", Color.BLACK);
		colorMap.put("咖啡色", context.getResources().getColor(R.color.COOFFE));
		colorMap.put("灰色", Color.GRAY);
		
		gdMap = new HashMap<String ,GradientDrawable>(); // 用于存储色块背景
	    // Builds one drawable per colour, shared by whichever cell shows that colour; getView
	    // later changes its border in place.
	    for(String color : colorMap.keySet()){
	    	GradientDrawable new_gd= new GradientDrawable();// 创建drawable
	    	new_gd.setColor(colorMap.get(color)); // 填充色
	    	new_gd.setCornerRadius(roundRadius);//设置矩形四个圆角半径
	    	new_gd.setStroke(strokeWidth, bianKuangColor);//设置边框厚度和颜色
	    	gdMap.put(color, new_gd);
	    }
	}
	
	/**
	 * Records the category and word, picks the list to show and refreshes the grid.
	 */
	public void changeSelect(int xuanXiang,String selectString){
		//选项标题"颜色"、"风格"视为不限
		if (selectString.equals("颜色") || selectString.equals("风格")){
			this.selectString = "不限";
		}else{
			this.selectString = selectString; //当前选择的词
		}
		this.xuanXiang = xuanXiang; //记录当前选项类
		//显示为选择的条目
		if ( xuanXiang == YanSe ){
			curSelectList=yanSeSelectList;
		}else if ( xuanXiang == FengGe ){
			curSelectList=fengGeSelectList;
		}else{
			// Any category other than colour or style, including KongJian and 0, leaves the list
			// null, so the grid shows nothing.
			curSelectList=null;
		}
		//画面改变为选择项
		notifyDataSetChanged();
		Log.v("LingGanSelectAdapter", "点击选择notifyDataSetChanged()");
	}
	
	//获得当前选项
	public int getXuanXiang(){
		return xuanXiang;
	}

	@Override
	public int getCount() {
		return curSelectList==null?0:curSelectList.length;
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
			convertView = inflater.inflate(R.layout.linggan_select_item, parent, false);
			holder = new ViewHolder();
		
			holder.selectTextView = (TextView) convertView.findViewById(R.id.select_TextView);
			convertView.setTag(holder);
		} 
		else { 
			// While the parent's isOnMeasure flag is set, a recycled cell is returned unchanged
			// without rebinding.
			if (parent instanceof MyGridView && ((MyGridView) parent).isOnMeasure) {
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}
		// Each highlight branch below resets the background, so a recycled cell drops the look of
		// the word it showed before.
		holder.selectTextView.setText(curSelectList[position]);
		
		//改变选中颜色
		if (selectString.equals(curSelectList[position])){
			//当前显示的列表值是选择时改变颜色
			if(xuanXiang==KongJian || xuanXiang==FengGe){
				holder.selectTextView.setVisibility(View.VISIBLE);
				holder.selectTextView.setTextColor(FrontSelectColor);
				 holder.selectTextView.setBackgroundDrawable(select_gd);
			}else if(xuanXiang==YanSe){
				// setStroke changes the shared drawable for this colour, so the selected border
				// stays until this colour's cell is next bound unselected.
				GradientDrawable curGd = gdMap.get(curSelectList[position]);
				curGd.setStroke(strokeWidth, bianKuangSelectColor);//设置边框厚度和颜色
				holder.selectTextView.setBackgroundDrawable(curGd);
				holder.selectTextView.setText(curSelectList[position]);
			}
		}else{
			//当前显示的列表值不是选择时改变为默认颜色
			if(xuanXiang==KongJian || xuanXiang==FengGe){
				holder.selectTextView.setTextColor(FrontColor);
				holder.selectTextView.setBackgroundDrawable(gd);
			}else if(xuanXiang==YanSe){
				GradientDrawable curGd = gdMap.get(curSelectList[position]);
				curGd.setStroke(strokeWidth, bianKuangColor);//设置边框厚度和颜色
				holder.selectTextView.setBackgroundDrawable(curGd);
				holder.selectTextView.setText(curSelectList[position]);
			}
		}
		
		return convertView;
	}

	

}
