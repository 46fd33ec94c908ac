/*
 * Shows up to two TwoWheelLayout rows driven by wheelMap. The zhuwocesuo row is built only when
 * danyuan's WeiYuBuWei count is above one; the gonggongcesuo row is always built. processLogic
 * fills each row's left count from danyuan, restores saved left and right choices from the first
 * template by matching wheel titles, shows the summed price, and sets the title to the type name.
 * updateConfigValues writes title:left:right; for each row into every template and hands the list
 * to the application.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigWeiYuMuYuFangActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;
	private TwoWheelLayout zhuwocesuo = null;
	private TwoWheelLayout gonggongcesuo = null;

	@Override
	protected void updateJiaGeQuJian() {
		// Left-wheel values are taken from whichever rows exist, so this list has one or two
		// entries.
		leftWheelValueList.clear();
		if (zhuwocesuo != null) {
			leftWheelValueList.add(zhuwocesuo.getLeftWheelValue());
		}
		if (gonggongcesuo != null) {
			leftWheelValueList.add(gonggongcesuo.getLeftWheelValue());
		}

		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {

		String zongjiaStr = "";
		// With no zhuwocesuo row, its share of the total is 0.
		String zhuwocesuozongjia = "0";
		if (zhuwocesuo != null) {
			zhuwocesuozongjia = zhuwocesuo.getRightParValue();
		}
		String gonggongcesuozongjia = gonggongcesuo.getRightParValue();

		// A non-integer price leaves zongjiaStr empty, so the label shows "¥" alone. For example,
		// "0" and "300" show "¥300".
		try {
			int first = Integer.valueOf(zhuwocesuozongjia);
			int second = Integer.valueOf(gonggongcesuozongjia);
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

		int area;
		int bujianshu = (int) danyuan
				.getValueWithBuWei(ConstantConfig.WeiYuBuWei);
		// For example, a count of 3 builds both rows, while 1 builds only gonggongcesuo.
		if (bujianshu > 1) {
			zhuwocesuo = new TwoWheelLayout(context, handler, parentGroup,
					ConstantConfig.ZhuWoCeSuoBuWei);
			area = (int) danyuan
					.getValueWithBuWei(ConstantConfig.ZhuWoCeSuoBuWei);
			zhuwocesuo.setLeftParValue(area);
			zhuwocesuo.setLeftParName("个数:");
			zhuwocesuo.updateData(wheelMap);
		}

		gonggongcesuo = new TwoWheelLayout(context, handler, parentGroup,
				ConstantConfig.GongGongCeSuoBuWei);
		area = (int) danyuan
				.getValueWithBuWei(ConstantConfig.GongGongCeSuoBuWei);
		gonggongcesuo.setLeftParValue(area);
		gonggongcesuo.setLeftParName("个数:");
		gonggongcesuo.updateData(wheelMap);

		// Saved choices go in before the total is computed, so the first total shown uses them.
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
					// Entries are matched to a row by title at index 0. Index 1 restores the left
					// wheel and index 2 the right wheel, and entries of any other length are
					// ignored.
					if (configValueList != null && configValueList.size() == 3) {
						if (zhuwocesuo != null) {
							if (configValueList.get(0).equals(
									zhuwocesuo.getWheelTitle())) {
								zhuwocesuo.setLeftWheelValue(configValueList
										.get(1));
								zhuwocesuo.setRightWheelValue(configValueList
										.get(2));
							}
						}
						if (configValueList.get(0).equals(
								gonggongcesuo.getWheelTitle())) {
							gonggongcesuo.setLeftWheelValue(configValueList
									.get(1));
							gonggongcesuo.setRightWheelValue(configValueList
									.get(2));
						}
					}
				}
			}
		}

	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";

		// The zhuwocesuo entry, when present, comes before the gonggongcesuo entry, matching the
		// order in which the rows are built.
		if (zhuwocesuo != null) {
			configValues = configValues
					+ zhuwocesuo.getWheelTitle() + ":"
					+ zhuwocesuo.getLeftWheelValue() + ":"
					+ zhuwocesuo.getRightWheelValue() + ";";
		}
		configValues = configValues
				+ gonggongcesuo.getWheelTitle() + ":"
				+ gonggongcesuo.getLeftWheelValue() + ":"
				+ gonggongcesuo.getRightWheelValue() + ";";

		for(MoBanPars m : mobanparsList){
			m.setUserConfigValues(configValues);
		}
		
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}

}
