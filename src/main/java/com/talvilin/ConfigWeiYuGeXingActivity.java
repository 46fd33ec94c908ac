/*
 * Builds a budget screen of up to two count-based rows, each a TwoWheelLayout fed from wheelMap.
 * The zhuwocesuo row is built only when danyuan reports more than one WeiYuBuWei unit; the
 * gonggongcesuo row is always built. processLogic sets each row's left count from danyuan,
 * restores saved left and right choices from the first template, then shows the sum of the row
 * prices. updateConfigValues stores each row as title:left:right; on every template and passes the
 * list to the application. Any type name containing 马桶 or 蹲便 is shown under the single title 马桶蹲便.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 卫浴 马桶&蹲便
 */
public class ConfigWeiYuGeXingActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;
	private TwoWheelLayout zhuwocesuo = null;
	private TwoWheelLayout gonggongcesuo = null;

	@Override
	protected void updateJiaGeQuJian() {
		// Left-wheel values come from the rows themselves, one per built row, so with no
		// zhuwocesuo row the list has one entry. The null checks also cover calls made before
		// processLogic has built the rows.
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
		// A missing zhuwocesuo row adds 0 to the total.
		String zhuwocesuozongjia = "0";
		if (zhuwocesuo != null) {
			zhuwocesuozongjia = zhuwocesuo.getRightParValue();
		}
		String gonggongcesuozongjia = "0";
		if (gonggongcesuo != null) {
			gonggongcesuozongjia = gonggongcesuo.getRightParValue();
		}

		// If either price is not an integer string, zongjiaStr stays empty and the label reads
		// just "¥".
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
		// A bujianshu of 2 builds both rows; 1 or 0 builds only the gonggongcesuo row.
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

		// Restoring the saved choices before updateZongJia makes the first total use them.
		setConfigValues();

		updateZongJia();

		String leiXingName = mobanparsList.get(0).getJianCaiLeiXingName();
		if (leiXingName.contains("马桶") || leiXingName.contains("蹲便")) {
			setTitle("马桶蹲便");
		} else {
			setTitle(leiXingName);
		}

		updateIntentPars();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();

		if (configValues != null) {
			if (configValues.size() >= 1) {
				for (ArrayList<String> configValueList : configValues) {
					// Both the left choice (index 1) and the right choice (index 2) are restored,
					// because a two-wheel row stores both. A later entry with the same title
					// overwrites an earlier one.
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

		// Entries are written in the order the rows are built. With one WeiYuBuWei unit the result
		// is a single gonggongcesuo entry.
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

		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}

}
