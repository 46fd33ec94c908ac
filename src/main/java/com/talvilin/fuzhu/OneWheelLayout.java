/*
 * Builds one wheel picker from the wheellayout_one layout and adds it to the given parent. The
 * wheel lists unit prices as strings. Whenever the selection changes, the total is recomputed from
 * that price, the area field and the scale field and shown with a ¥ sign, and a message is posted
 * to the handler. updateData must run before anything reads the wheel, since wheelData starts
 * null.
 */
package com.talvilin.fuzhu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvilin.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 一个滚轮和滚轮内的控件布局
 * @ClassName: OneWheelLayout 
 * 
 */
public class OneWheelLayout {
	private Handler handler=null;
	private Context context=null;
	private View view=null;
	private LayoutInflater inflater;
	
	WheelView right_wheel=null;
	TextView wheelTitle=null;
	TextView left_par_name_view=null;
	TextView left_par_value_view=null;
	TextView right_par_name_view=null;
	TextView right_par_value_view=null;
	TextView remark=null;
	
	LinearLayout text_linearLayout=null;
	
	String[] wheelData=null;
	
	float leftParValue=0;//面积
	float rightParScale=1;//系数
	String zongjia="0";
	int danjia=0;
	
	/**
	 * 
	 * @param context
	 * @param handler
	 * @param parentView
	 * @param title:标题
	 */
	public OneWheelLayout(Context context,Handler handler,ViewGroup parentView,String title){
		this.context=context;
		this.handler=handler;
		this.inflater = LayoutInflater.from(this.context);
		view = this.inflater.inflate(R.layout.wheellayout_one, null);
		initView(title,"面积");
		parentView.addView(view);
	}
	
	public void setLeftParName(String name){
		left_par_name_view.setText(name);
	}
	/**
	 * Like setLeftParValue, the new value affects the shown total only at the next
	 * updateRightParValue call, which runs from updateData, a wheel change or setRightWheelValue.
	 */
	public void setRightParScale(float value){
		this.rightParScale = value;
	}
	public void setLeftParValue(int value){
		this.leftParValue = value;
		this.left_par_value_view.setText(String.valueOf(value));
	}
	public void hideWheelTitle(){
		wheelTitle.setVisibility(View.GONE);
		this.right_par_name_view.setVisibility(View.GONE);
		this.right_par_value_view.setVisibility(View.GONE);
	}
	public void hideTextLinearLayout(){
		text_linearLayout.setVisibility(View.GONE);
	}
	public String getWheelTitle(){
		return wheelTitle.getText().toString();
	}
	public void updateData(String[] data){
		if(data==null){
			return ;
		}
		this.wheelData=data;
		this.right_wheel.setVisibleItems(5);
		this.updateRightWheel();
		this.updateRightParValue();
	}
	/**
	 * The total is unit price × area × scale, truncated to int, with the area left out below 0.1;
	 * e.g. price 120, area 85 and scale 1.2 give 12240, while area 0 gives 144. A non-integer item
	 * resets zongjia to "0" but keeps the shown text and the previous danjia.
	 */
	public void updateRightParValue(){
		int I_zongjia=0;
		String danJia=wheelData[right_wheel.getCurrentItem()];
		try {
			this.danjia = Integer.valueOf(danJia);
			if(leftParValue<0.1f){
				I_zongjia=(int) (this.danjia*rightParScale);
			}else{
				I_zongjia=(int) (this.danjia*leftParValue*rightParScale);
			}
			zongjia=String.valueOf(I_zongjia);
			this.right_par_value_view.setText("¥"+this.zongjia);
		} catch (Exception e) {
			e.printStackTrace();
			zongjia="0";
		}
	}
	public int getDanJia(){
		return this.danjia;
	}
	private void initView(String title,String left_par_name) {
		wheelTitle=(TextView) view.findViewById(R.id.wheelTitle);
		if(title==null){
			wheelTitle.setVisibility(View.GONE);
		}
		wheelTitle.setText(title);
		
		left_par_name_view=(TextView)view.findViewById(R.id.left_par_name);
		left_par_name_view.setText(left_par_name+":");
		
		right_wheel = (WheelView) view.findViewById(R.id.right_wheelview);
		
		left_par_value_view=(TextView)view.findViewById(R.id.left_par_value);
		
		// The total is recomputed before the message is posted, so getRightParValue already
		// returns the new value when the message is handled.
		right_wheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateRightParValue();
				handleWheelMsg(false, false, false, false, true, oldValue, newValue);//通知滚轮的值已改变
			}
		});
		
		right_par_name_view=(TextView)view.findViewById(R.id.right_par_name);
		right_par_name_view.setText("总价:");
		right_par_value_view=(TextView)view.findViewById(R.id.right_par_value);
		remark=(TextView)view.findViewById(R.id.remark);
		text_linearLayout=(LinearLayout)view.findViewById(R.id.text_linearLayout);
	}
	public void setRemarkText(String text){
		// Empty text only clears the view without hiding it; non-empty text also makes it visible.
		if(text==null||text.length()<1){
			remark.setText("");
		}else{
			remark.setVisibility(View.VISIBLE);
			remark.setText(text);
		}
	}
	/**
	 * Returns the displayed area text rather than the leftParValue field.
	 */
	public String getLeftParValue(){
		if(left_par_value_view==null){
			return "0";
		}
		return left_par_value_view.getText().toString();
	}
	public String getRightParValue(){
		return zongjia;
	}
	/**
	 * Moves to the item nearest v and recomputes the total. It then posts a message with only the
	 * right-change flag set and both indexes 0.
	 */
	public void setRightWheelValue(String v){
		right_wheel.setCurrentItem(getZuiShangJinDanJia(v));
		this.updateRightParValue();
		handleWheelMsg(false, true, false, false, false, 0, 0);//通知右边滚轮的值已改变
	}
	public String getRightWheelValue(){
		return wheelData[right_wheel.getCurrentItem()];
	}
	/**
	 * Returns 0 when the selected item is not an integer.
	 */
	public int getRightWheelValueToInt(){
		String s = wheelData[right_wheel.getCurrentItem()];
		int iV=0;
		try{
			iV=Integer.valueOf(s);
		}catch(Exception e){
			e.printStackTrace();
			iV=0;
		}
		return iV;
	}
	private void updateRightWheel() {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, wheelData);
		adapter.setTextSize(18);
		right_wheel.setViewAdapter(adapter);
		right_wheel.setCurrentItem(0);
	}
	/**
	 * 
	 * @param leftChange:回调左边滚轮是否改变值
	 * @param rightChange:回调右边滚轮是否改变值
	 * @param scrollingStarted:回调滚轮是否开始滚动
	 * @param scrollingFinished:回调滚轮是否滚动完毕
	 */
	private void handleWheelMsg(boolean leftChange,boolean rightChange,boolean scrollingStarted,
			boolean scrollingFinished,boolean changedValue,int oldValue,int newValue){
		WheelMsg msgObject=new WheelMsg(wheelTitle.getText().toString(),leftChange, rightChange, scrollingStarted, 
				scrollingFinished,changedValue,oldValue,newValue);
		// The message uses what=1 and carries the current title text, the flags and the old and
		// new item indexes.
		Message msg=handler.obtainMessage(1);
		msg.obj=msgObject;
		msg.sendToTarget();
	}
	/**
	 * 查找与给定单价最接近的滚轮项下标
	 */
	private int getZuiShangJinDanJia(String v){
		// Picks the first index with the smallest distance to v and stops at an exact match; e.g.
		// items 100, 150, 200 with v 160 give distances 60, 10, 40, so index 1. Returns -1 when v
		// is not an integer. Non-integer items count as -10000000, so they lose to any nearby
		// number.
		int index = -1,iWV=0,iV=0,dis=1000000;
		try{
			iV=Integer.valueOf(v);
		}catch(Exception e){
			e.printStackTrace();
			return index;
		}
		for(int i=0;i<wheelData.length;i++){
			String s = wheelData[i];
			iWV=0;
			try{
				iWV=Integer.valueOf(s);
			}catch(Exception e){
				e.printStackTrace();
				iWV=-10000000;
			}
			if(dis>Math.abs(iWV-iV)){
				dis = Math.abs(iWV-iV);
				index = i;
				if(dis<1){
					break;
				}
			}
		}
		return index;
	}
}
