/*
 * Budgets one material type over a door-frame area and, when there is one, a countertop area. Each
 * area gets a single-wheel row whose container is parentGroup. processLogic builds the rows from
 * danyuan's per-position areas and the first template's price range, restores saved wheel choices,
 * then shows the sum. updateConfigValues writes the choices back as title:type:value; entries into
 * every template and hands the list to the application. The first entry of mobanparsList supplies
 * the type name, price range and saved config, so the list must not be empty.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigShiCaiActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;
	private OneWheelLayout menjian = null;
	private OneWheelLayout chuangtai = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// The left wheel gets one entry, the first template's type name, before the base class
		// works out the price range from leftWheelValueList.
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());

		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {

		String zongjiaStr = "";
		String menjianzongjia = menjian.getRightParValue();
		// Defaults to "0", so when no countertop row was built the total equals the door-frame
		// price alone.
		String chuangtaizongjia = "0";
		if (chuangtai != null) {
			chuangtaizongjia = chuangtai.getRightParValue();
		}

		// If either value is not an integer string, the code ends up here with zongjiaStr still
		// empty, and the label shows only "¥". For example, "120" and "45" show "¥165".
		try {
			int first = Integer.valueOf(menjianzongjia);
			int second = Integer.valueOf(chuangtaizongjia);
			int sum = first + second;

			zongjiaStr = String.valueOf(sum);
		} catch (Exception e) {
			e.printStackTrace();
		}

		zongjia.setText("¥" + zongjiaStr);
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

		// parentGroup is passed in as the row's container, so findViewById must have run before
		// this.
		menjian = new OneWheelLayout(context, handler, parentGroup,
				ConstantConfig.MenJianMianJiBuWei);
		int area = (int) danyuan
				.getValueWithBuWei(ConstantConfig.MenJianMianJiBuWei);
		menjian.setLeftParValue(area);
		menjian.updateData(mobanparsList.get(0).getJiaGeQuJian());

		area = (int) danyuan.getValueWithBuWei(ConstantConfig.ChuangTaiMianJiBuWei);

		// getValueWithBuWei already rounds to a whole number, so the cast drops nothing: an area of
		// 0.9 comes as 1 and gets its row, while 0.4 comes as 0 and the budget counts none.
		if (area > 0.3f) {
			chuangtai = new OneWheelLayout(context, handler, parentGroup,
					ConstantConfig.ChuangTaiMianJiBuWei);
			chuangtai.setLeftParValue(area);
			chuangtai.updateData(mobanparsList.get(0).getJiaGeQuJian());
		}

		// Saved choices are applied before updateZongJia, so the first total shown already
		// reflects them.
		setConfigValues();

		updateZongJia();

		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

		updateIntentPars();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();

		if (configValues != null) {
			if (configValues.size() >= 1) {
				for (ArrayList<String> configValueList : configValues) {
					if (configValueList != null && configValueList.size() == 3) {
						// Entries are matched by wheel title, and index 2 holds the saved
						// right-wheel value. Entries that do not have exactly three parts are
						// skipped.
						if (configValueList.get(0).equals(menjian.getWheelTitle())) {
							menjian.setRightWheelValue(configValueList.get(2));
						}
						if (chuangtai != null) {
							if (configValueList.get(0).equals(chuangtai.getWheelTitle())) {
								chuangtai.setRightWheelValue(configValueList.get(2));
							}
						}
						
					}
				}
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";
		// Each row becomes "title:type:value;", and the countertop part is added only when its row
		// exists. setConfigValues reads back this same three-part shape.
		configValues = configValues
				+ menjian.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName()
				+ ":" + menjian.getRightWheelValue() + ";";
		if (chuangtai != null) {
			configValues = configValues
					+ chuangtai.getWheelTitle() + ":"
					+ mobanparsList.get(0).getJianCaiLeiXingName()
					+ ":" + chuangtai.getRightWheelValue() + ";";
		}
		
		// Every template receives the same combined string, not just the first template.
		for(MoBanPars m : mobanparsList){
			m.setUserConfigValues(configValues);
		}
		
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}

}
