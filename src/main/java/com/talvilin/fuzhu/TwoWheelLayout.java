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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Inflates two cascaded wheels into the given ViewGroup. The left wheel holds the keys of the map
 * given to updateData (material types, or brands), the right wheel the values of the selected key
 * (unit prices, or series). The total is the unit price times the left parameter (area or count).
 * Changes are posted to the handler as WheelMsg with what 1.
 */
public class TwoWheelLayout {

	private Handler handler = null;
	private Context context = null;
	private View view = null;
	WheelView left_wheel = null;
	WheelView right_wheel = null;

	TextView wheelTitle = null;
	TextView left_par_name_view = null;
	TextView right_par_name_view = null;
	TextView left_par_value_view = null;
	TextView right_par_value_view = null;
	LinearLayout text_linearLayout = null;
	TextView remark = null;

	Map<String, String[]> dataMap = null;
	String[] leftWheelData = null;
	String[] rightWheelData = null;
	float leftParValue = 0;// 面积或个数
	int danjia = 0;
	String zongjia = "0";

	public TwoWheelLayout(Context p_context, Handler p_handler, ViewGroup p_viewGroup, String p_title) {
		context = p_context;
		handler = p_handler;

		view = LayoutInflater.from(context).inflate(R.layout.wheellayout_two, null);
		// 默认设置为面积，总价
		initView(p_title, "面积", "总价");

		p_viewGroup.addView(view);
	}

	public void setLeftParValue(int v) {
		leftParValue = v;
		left_par_value_view.setText(String.valueOf(v));
	}

	/**
	 * The whole label, colon included, e.g. "个数:".
	 */
	public void setLeftParName(String n) {
		left_par_name_view.setText(n);
	}

	/**
	 * A null map is ignored. The left wheel gets the map's keys, and both wheels reset to item 0.
	 */
	public void updateData(Map<String, String[]> map) {
		if (map == null) {
			return;
		}
		dataMap = map;
		leftWheelData = map.keySet().toArray(new String[map.size()]);
		left_wheel.setVisibleItems(5);
		right_wheel.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter_left = new ArrayWheelAdapter<String>(context, leftWheelData);
		adapter_left.setTextSize(18);
		left_wheel.setViewAdapter(adapter_left);
		left_wheel.setCurrentItem(0);

		updateRightWheel();
		updateParValue();
	}

	/**
	 * Loads the selected key's values into the right wheel (null slots left out) and selects
	 * item 0.
	 */
	private void updateRightWheel() {
		List<String> values = new ArrayList<String>();
		String[] all = dataMap.get(getLeftWheelValue());
		if (all != null) {
			for (String s : all) {
				if (s != null) {
					values.add(s);
				}
			}
		}
		rightWheelData = values.toArray(new String[values.size()]);
		ArrayWheelAdapter<String> adapter_right = new ArrayWheelAdapter<String>(context, rightWheelData);
		adapter_right.setTextSize(18);
		right_wheel.setViewAdapter(adapter_right);
		right_wheel.setCurrentItem(0);
	}

	/**
	 * Total = unit price x left parameter, truncated to int: price "120" with area 10 gives
	 * "¥1200". A non-numeric price (a series name) leaves the shown total and makes it "0".
	 */
	private void updateParValue() {
		try {
			danjia = Integer.valueOf(getRightWheelValue());
			zongjia = String.valueOf((int) (danjia * leftParValue));
			right_par_value_view.setText("\u00a5" + zongjia);
		} catch (Exception e) {
			zongjia = "0";
		}
	}

	public String getWheelTitle() {
		return wheelTitle.getText().toString();
	}

	public void hideWheelTitle() {
		wheelTitle.setVisibility(View.GONE);
	}

	public void hideTextLinearLayout() {
		text_linearLayout.setVisibility(View.GONE);
	}

	public int getDanJia() {
		return danjia;
	}

	private void initView(String p_title, String l_par_name, String r_par_name) {
		wheelTitle = (TextView) view.findViewById(R.id.wheelTitle);
		wheelTitle.setText(p_title);

		left_par_name_view = (TextView) view.findViewById(R.id.left_par_name);
		left_par_name_view.setText(l_par_name + ":");
		right_par_name_view = (TextView) view.findViewById(R.id.right_par_name);
		right_par_name_view.setText(r_par_name + ":");

		left_wheel = (WheelView) view.findViewById(R.id.left_wheelview);
		right_wheel = (WheelView) view.findViewById(R.id.right_wheelview);
		left_par_value_view = (TextView) view.findViewById(R.id.left_par_value);
		right_par_value_view = (TextView) view.findViewById(R.id.right_par_value);

		// 级联：左边改变时重新加载右边
		left_wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateRightWheel();
				updateParValue();
				handleWheelMsg(true, false, false, false, true, oldValue, newValue);
			}
		});
		// The total is recomputed before posting so a receiver reads the new value.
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

	public void setRemarkText(String text) {
		if (text == null || text.length() < 1) {
			remark.setText("");
		} else {
			remark.setVisibility(View.VISIBLE);
			remark.setText(text);
		}
	}

	/**
	 * The total as a bare integer string, without "¥".
	 */
	public String getRightParValue() {
		return zongjia;
	}

	public String getLeftWheelValue() {
		return leftWheelData[left_wheel.getCurrentItem()];
	}

	/**
	 * "" when the selected key has no values.
	 */
	public String getRightWheelValue() {
		return rightWheelData.length == 0 ? "" : rightWheelData[right_wheel.getCurrentItem()];
	}

	/**
	 * Selects the key with exactly this text and reloads the right wheel; an unknown key changes
	 * nothing but the message.
	 */
	public void setLeftWheelValue(String v) {
		int vIndex = indexOf(leftWheelData, v);
		if (vIndex != -1) {
			left_wheel.setCurrentItem(vIndex);
			updateRightWheel();
		}
		updateParValue();
		handleWheelMsg(true, false, false, false, false, 0, 0);
	}

	/**
	 * Selects the unit price numerically nearest v.
	 */
	public void setRightWheelValue(String v) {
		right_wheel.setCurrentItem(getZuiShangJinDanJia(v));
		updateParValue();
		handleWheelMsg(false, true, false, false, false, 0, 0);
	}

	/**
	 * Selects the right value with exactly this text (a series name).
	 */
	public void setRightWheelValueWithString(String v) {
		right_wheel.setCurrentItem(indexOf(rightWheelData, v));
		updateParValue();
		handleWheelMsg(false, true, false, false, false, 0, 0);
	}

	private static int indexOf(String[] data, String v) {
		for (int i = 0; i < data.length; i++) {
			if (data[i].equals(v)) {
				return i;
			}
		}
		return -1;
	}

	private void handleWheelMsg(boolean leftChange, boolean rightChange, boolean scrollingStarted, boolean scrollingFinished, boolean changedValue, int oldValue, int newValue) {
		WheelMsg msgObject = new WheelMsg(wheelTitle.getText().toString(), leftChange, rightChange, scrollingStarted, scrollingFinished, changedValue, oldValue, newValue);
		Message msg = handler.obtainMessage(1);
		msg.obj = msgObject;
		msg.sendToTarget();
	}

	/**
	 * Index of the right value numerically nearest v, or -1 when v is not an integer. Non-numeric
	 * values count as -10000000; an exact match stops the search.
	 */
	private int getZuiShangJinDanJia(String v) {
		int index = -1;
		int iV;
		try {
			iV = Integer.valueOf(v);
		} catch (Exception e) {
			return index;
		}
		int dis = 1000000;
		for (int i = 0; i < rightWheelData.length; i++) {
			int iWV;
			try {
				iWV = Integer.valueOf(rightWheelData[i]);
			} catch (Exception e) {
				iWV = -10000000;
			}
			if (dis > Math.abs(iWV - iV)) {
				dis = Math.abs(iWV - iV);
				index = i;
				if (dis < 1) {
					break;
				}
			}
		}
		return index;
	}
}
