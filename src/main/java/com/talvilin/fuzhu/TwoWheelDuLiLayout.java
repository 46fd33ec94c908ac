/*
 * Inflates a two-wheel picker into a given parent and keeps its labels in step with the wheels.
 * The left wheel supplies a count and the right wheel a unit price. After each change the left
 * label shows the count, and the right label shows count × price with a yen sign. A WheelMsg with
 * what = 1 is then posted to the supplied handler. updateData must run before any method that
 * reads a wheel value, since the data arrays stay null until then. A null title hides the right
 * label and its name.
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

public class TwoWheelDuLiLayout {
	
	private Handler handler = null;
	private Context context = null;
	private View view = null;
	/**
	 * The left wheel holds the count values and the right wheel the unit prices; updateParValue
	 * multiplies the two.
	 */
	WheelView left_wheel=null;
	WheelView right_wheel=null;
	
	TextView wheelTitle = null;
	TextView left_par_name_view=null;
	TextView right_par_name_view=null;
	TextView left_par_value_view=null;
	TextView right_par_value_view=null;
	LinearLayout text_linearLayout = null;
	TextView remark = null;


	String[] leftWheelData=null;
	String[] rightWheelData = null;
	float leftParValue=0;
	/**
	 * Holds the last right-wheel value that parsed as an integer. It is left unchanged when either
	 * wheel value fails to parse.
	 */
	int danjia=0;
	
	private LayoutInflater inflater;
	
	public TwoWheelDuLiLayout(Context p_context, Handler p_handler, ViewGroup p_viewGroup, String p_title){
		context = p_context;
		handler = p_handler;
		
		inflater = LayoutInflater.from(context);
		// Inflating without a parent drops the root's layout attributes; the view is attached to
		// the parent afterwards with addView.
		view = inflater.inflate(R.layout.wheellayout_two, null);
		
		initView(p_title, "个数", "总价");//默认设置为number，total
		
		p_viewGroup.addView(view);
	}
	
	
	/**
	 * Writes straight to the left label; the next wheel change or updateParValue overwrites it.
	 */
	public void setLeftParValue(int v){
		leftParValue = v;
		left_par_value_view.setText(String.valueOf(v));
	}
	
	public void setLeftParName(String n){
		left_par_name_view.setText(n);
	}
	
	/**
	 * If either array is null nothing changes. Otherwise both wheels get new adapters with five
	 * visible rows and text size 18, and both reset to item 0.
	 */
	public void updateData(String[] left, String[] right){
		
		if(left == null || right == null){
			
		}else{
	    	leftWheelData = left;
	    	rightWheelData = right;
	    	left_wheel.setVisibleItems(5);
	    	final ArrayWheelAdapter<String> adapter_left =new ArrayWheelAdapter<String>(context, leftWheelData);
	    	adapter_left.setTextSize(18);
	    	left_wheel.setViewAdapter(adapter_left);
	    	left_wheel.setCurrentItem(0);
	    	final ArrayWheelAdapter<String> adapter_right =new ArrayWheelAdapter<String>(context, rightWheelData);
	    	adapter_right.setTextSize(18);
	    	right_wheel.setViewAdapter(adapter_right);
	    	right_wheel.setCurrentItem(0);
	    	
	    	// Refreshes the labels so they match the reset item 0 of each wheel.
	    	updateParValue();
		}
	}
	
	public String getWheelTitle(){
		return wheelTitle.getText().toString();
	}
	
	public void hideWheelTitle(){
		wheelTitle.setVisibility(View.GONE);
	}
	
	public void hideTextLinearLayout(){
		text_linearLayout.setVisibility(View.GONE);
	}
	
	/**
	 * The left label always shows the raw value, but the total updates only when both values
	 * parse. With "3" and "120" it shows "¥360"; on a parse failure the previous total stays. The
	 * product is an int and wraps silently on overflow.
	 */
	public void updateParValue(){
		String leftValue = leftWheelData[left_wheel.getCurrentItem()];
		String rightValue = rightWheelData[right_wheel.getCurrentItem()];

		left_par_value_view.setText(leftValue);
		
		int shuliang;
		int zongjia;
		try {
			shuliang = Integer.valueOf(leftValue);
			danjia = Integer.valueOf(rightValue);
			zongjia = shuliang * danjia;
			right_par_value_view.setText("\u00a5"+String.valueOf(zongjia));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	public int getDanJia(){
		return danjia;
	}
	
	private void initView(String p_title, String l_par_name, String r_par_name){
		
		wheelTitle = (TextView) view.findViewById(R.id.wheelTitle);
		wheelTitle.setText(p_title);
		
		left_par_name_view = (TextView)view.findViewById(R.id.left_par_name);
		left_par_name_view.setText(l_par_name+":");
		right_par_name_view = (TextView)view.findViewById(R.id.right_par_name);
		
		if(p_title == null){
			right_par_name_view.setVisibility(View.GONE);
		}else{
			right_par_name_view.setText(r_par_name+":");
		}
		
		left_wheel = (WheelView)view.findViewById(R.id.left_wheelview);
	    right_wheel=(WheelView)view.findViewById(R.id.right_wheelview);
	    left_par_value_view = (TextView)view.findViewById(R.id.left_par_value);
	    right_par_value_view = (TextView)view.findViewById(R.id.right_par_value);
	    
		if(p_title == null){
			right_par_value_view.setVisibility(View.GONE);
		}

	    // Reports a left-wheel change with changedValue true and the wheel's old and new item
	    // indexes.
	    left_wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateParValue();
				
				handleWheelMsg(true, false, false, false, true, oldValue, newValue);
			}
		});
	    // On either wheel the total is recomputed before posting so a receiver reads the new value.
	    right_wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateParValue();
				
				handleWheelMsg(false, true, false, false, true, oldValue, newValue);
			}
		});
	    remark = (TextView) view.findViewById(R.id.remark);
	    text_linearLayout = (LinearLayout) view.findViewById(R.id.text_linearLayout);
	}

	/**
	 * Null or empty text clears the remark but keeps its visibility. Any other text also makes the
	 * remark visible.
	 */
	public void setRemarkText(String text){
		if(text == null || text.length() < 1){
			remark.setText("");
		}else{
			remark.setVisibility(View.VISIBLE);
			remark.setText(text);
		}
	}
	
	/**
	 * Returns the label text; "0" appears only if the view lookup returned null.
	 */
	public String getLeftParValue(){
		return  left_par_value_view==null?"0":left_par_value_view.getText().toString();
	}
	public String getRightParValue(){
		// Strips the yen sign, so "¥360" becomes "360".
		return  right_par_value_view==null?"0":right_par_value_view.getText().toString().replace("\u00a5", "");
	}
	
	public String getLeftWheelValue(){
		return leftWheelData[left_wheel.getCurrentItem()];
	}
	public String getRightWheelValue(){
		return rightWheelData[right_wheel.getCurrentItem()];
	}
	
	
	/**
	 * A value that is not an integer yields 0 after its stack trace is printed.
	 */
	public int getLeftWheelValueToInt(){
		int iV;
		String s = leftWheelData[left_wheel.getCurrentItem()];
		try {
			iV = Integer.valueOf(s);
		} catch (Exception e) {
			e.printStackTrace();
			iV = 0;
		}
		return iV;
	}
	
	public int getRightWheelValueToInt(){
		int iV;
		String s = rightWheelData[right_wheel.getCurrentItem()];
		try {
			iV = Integer.valueOf(s);
		} catch (Exception e) {
			e.printStackTrace();
			iV = 0;
		}
		return iV;
	}

	/**
	 * Needs an exact string match. When no entry equals v, -1 is passed to setCurrentItem. The
	 * posted message has changedValue false and zero indexes, unlike the messages sent by the
	 * listeners.
	 */
	public void setLeftWheelValue(String v){
		int vIndex = -1;
		for(int i =0; i<leftWheelData.length; i++){
			if(v.equals(leftWheelData[i])){
				vIndex = i;
				break;
			}
		}
		left_wheel.setCurrentItem(vIndex);
		updateParValue();
		handleWheelMsg(true, false, false, false, false, 0, 0);
	}
	public void setRightWheelValue(String v){
		//寻找一个和输入值接近的数值（当遍历到距离小于1时，退出）
		right_wheel.setCurrentItem(getZuiShangJinDanJia(v));
		// The right wheel moves to the entry whose number is closest to v, then the total and the
		// message follow as on the left.
		updateParValue();
		handleWheelMsg(false, true, false, false, false, 0, 0);
	}
	
	/**
	 * Tags the event with the current title text and sends it as what = 1 to the handler given at
	 * construction.
	 */
	private void handleWheelMsg(boolean leftChange, boolean rightChange, boolean scrollingStarted, boolean scrollingFinished, boolean changedValue, int oldValue, int newValue){
		WheelMsg msgObject = new WheelMsg(wheelTitle.getText().toString(), leftChange, rightChange, scrollingStarted, scrollingFinished, changedValue, oldValue, newValue);
        Message msg = handler.obtainMessage(1);
	    msg.obj = msgObject;
	    msg.sendToTarget();
	}
	
	/**
	 * Returns the index of the entry numerically closest to v. A non-numeric v gives -1, and ties
	 * keep the earlier entry. For ["100","150","200"] and "160" the distances are 60, 10 and 40,
	 * so index 1 is chosen. Non-numeric entries count as -10000000, and any entry 1000000 or more
	 * away is never picked.
	 */
	private int getZuiShangJinDanJia(String v){
		int index = -1;
		
		int iV;
		try {
			iV = Integer.valueOf(v);
		} catch (Exception e) {
			e.printStackTrace();
			return index;
		}
		int dis = 1000000;
		
		for(int i =0; i<rightWheelData.length; i++){
			int iWV;
			String s = rightWheelData[i];
			try {
				iWV = Integer.valueOf(s);
			} catch (Exception e) {
				e.printStackTrace();
				iWV = -10000000;
			}
			if(dis > Math.abs(iWV - iV)){
				dis = Math.abs(iWV - iV);
				index = i;
				if(dis < 1){
					break;
				}
			}
		}
		return index;
	}
}
