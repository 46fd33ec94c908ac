/*
 * Sets up one price wheel for the first template entry's material type and shows the wheel's
 * right-side value as the total. The left value is danyuan's quantity for that same type.
 * processLogic builds the wheel in parentGroup, restores a saved right wheel value, then refreshes
 * the total, title and intent parameters. updateConfigValues saves the choice to every entry in
 * mobanparsList.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 建材部位预算配置
 * 
 */
public class ConfigJianCaiBuWeiActivity extends ConfigYuSuanActivity {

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
		// The lookup key is the material type name itself, and the float is truncated, so 8.5
		// gives 8.
		float area = danyuan.getValueWithBuWei(mobanparsList.get(0).getJianCaiLeiXingName());
		wheel.setLeftParValue((int)area);
		wheel.updateData(mobanparsList.get(0).getJiaGeQuJian());
		setConfigValues();

		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

		updateIntentPars();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			// Only the first saved entry is read, and only when it has exactly three parts;
			// otherwise the wheel keeps its default.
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

		// The middle part repeats the type name, and only the third part is read back.
		configValues += (wheel.getWheelTitle()+":"+mobanparsList.get(0).getJianCaiLeiXingName()+":"+wheel.getRightWheelValue() + ";");

		// 更新数据库
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		// Persists the whole list once every entry holds the new string.
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
