/*
 * Configures a one-wheel budget for the first template entry and shows the wheel's right-side
 * value as the total. The left value is the count stored under ConstantConfig.ChuWeiBuWei, and it
 * is labelled as a count. processLogic builds the wheel in parentGroup, restores a saved right
 * wheel value, then refreshes the total, title and intent parameters. updateConfigValues writes
 * the selection back to every entry in mobanparsList.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 换气扇预算配置
 * 
 */
public class ConfigHuanQiShanActivity extends ConfigYuSuanActivity {

	/**
	 * 所有滚轮的父节点布局
	 */
	LinearLayout parentGroup = null;

	/**
	 * Created in processLogic, and updateZongJia and updateConfigValues dereference it, so they
	 * must not run before that.
	 */
	private OneWheelLayout wheel = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		// 设置总价格
		zongjia.setText("¥" + wheel.getRightParValue());
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		parentGroup = (LinearLayout) findViewById(R.id.parentGroup);
	}

	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		super.setContentView(R.layout.activity_yusuanconfig_sub_normal);
	}

	@Override
	protected void processLogic() {
		super.processLogic();

		wheel = new OneWheelLayout(context, handler, parentGroup, mobanparsList.get(0).getJianCaiLeiXingName());
		wheel.hideWheelTitle();
		// Truncated to int, so a stored 1.9 gives a count of 1.
		int area = (int)danyuan.getValueWithBuWei(ConstantConfig.ChuWeiBuWei);
		wheel.setLeftParValue(area);
		wheel.setLeftParName("个数:");
		wheel.updateData(mobanparsList.get(0).getJiaGeQuJian());
		setConfigValues();

		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

		updateIntentPars();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
		// Only the first saved entry is used, and only when it has exactly three parts; otherwise
		// the wheel keeps its default right value.
		if (configValues != null && configValues.size() >= 1) {
			ArrayList<String> cfValues = configValues.get(0);

			if (cfValues != null && cfValues.size() == 3) {
				String rightWheelValue = cfValues.get(2);
				wheel.setRightWheelValue(rightWheelValue);
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";

		// The first part is the fixed literal 厨卫 rather than wheel.getWheelTitle().
		// setConfigValues never reads it and uses only the third part.
		configValues += ("厨卫:"+mobanparsList.get(0).getJianCaiLeiXingName()+":"+wheel.getRightWheelValue() + ";");
		

		// 更新数据库
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		// Persists the whole list once every entry holds the same new string.
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
