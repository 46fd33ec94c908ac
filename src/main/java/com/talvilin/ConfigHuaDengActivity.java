/*
 * Builds the lighting screen as three one-wheel rows (dating, fanting, fangjian), all priced from
 * the first template's single price range. Each row takes its count from danyuan; the saved
 * right-wheel choices are restored and the three totals summed into the price label. The first
 * template's type name is the screen title and the fixed middle field of each saved
 * "title:name:right;" entry. mobanparsList must not be empty, since get(0) is called without a
 * check.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigHuaDengActivity extends ConfigYuSuanActivity {

	/**
	 * Container for the three rows; it is set in findViewById.
	 */
	LinearLayout parentGroup = null;

	// 大厅 饭厅 房间的布局
	private OneWheelLayout dating = null;
	private OneWheelLayout fanting = null;
	private OneWheelLayout fangjian = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// Always a single entry, because all three rows share the first template's material.
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
		super.updateJiaGeQuJian();
	}

	/**
	 * Adds the three right values, e.g. 300 + 200 + 400 gives "¥900". A null or non-numeric value
	 * leaves just "¥".
	 */
	public void updateZongJia() {
		String zongjiaStr = "";
		String datingzongjia = dating.getRightParValue();
		String fantingzongjia = fanting.getRightParValue();
		String fangjianzongjia = fangjian.getRightParValue();
		try {
			int v = 0;
			v += Integer.valueOf(datingzongjia);
			v += Integer.valueOf(fantingzongjia);
			v += Integer.valueOf(fangjianzongjia);
			zongjiaStr = String.valueOf(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		zongjia.setText("¥" + zongjiaStr);
	}

	// 重写findViewById()实现扩展
	@Override
	protected void findViewById() {
		super.findViewById();
		parentGroup = (LinearLayout) findViewById(R.id.parentGroup);
	}

	// 重写loadViewLayout()实现扩展
	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		super.setContentView(R.layout.activity_yusuanconfig_sub_normal);
	}

	@Override
	protected void processLogic() {
		super.processLogic();

		dating = new OneWheelLayout(context, handler, parentGroup,
				ConstantConfig.DaTingBuWei);
		fanting = new OneWheelLayout(context, handler, parentGroup,
				ConstantConfig.FanTingBuWei);
		fangjian = new OneWheelLayout(context, handler, parentGroup,
				ConstantConfig.FangJianBuWei);

		int v;
		// Each count is the location's danyuan value truncated, e.g. 1.5 becomes 1.
		v = (int) danyuan.getValueWithBuWei(ConstantConfig.DaTingBuWei);
		dating.setLeftParValue(v);
		dating.setLeftParName("个数:");
		// 同一分类在dating,fanting,fangjian适用
		dating.updateData(mobanparsList.get(0).getJiaGeQuJian());

		v = (int) danyuan.getValueWithBuWei(ConstantConfig.FanTingBuWei);
		fanting.setLeftParValue(v);
		fanting.setLeftParName("个数:");
		// 同一分类在dating,fanting,fangjian适用
		fanting.updateData(mobanparsList.get(0).getJiaGeQuJian());

		v = (int) danyuan.getValueWithBuWei(ConstantConfig.FangJianBuWei);
		fangjian.setLeftParValue(v);
		fangjian.setLeftParName("个数:");
		// 同一分类在dating,fanting,fangjian适用
		fangjian.updateData(mobanparsList.get(0).getJiaGeQuJian());

		// Saved choices are restored before the total, so the first total reflects them.
		setConfigValues();
		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());
		updateIntentPars();
	}// end processLogic

	// 按已保存的配置设置滚轮值
	private void setConfigValues() {
		// Only the first template's saved string is read, the same template that supplies every
		// row's prices.
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			for (ArrayList<String> configValueList : configValues) {
				// The middle field is not read; only the right-wheel choice is restored for a row
				// whose title matches.
				if (configValueList != null && configValueList.size() == 3) {
					if (configValueList.get(0)
							.equals(dating.getWheelTitle())) {
						dating.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0).equals(
							fanting.getWheelTitle())) {
						fanting.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0).equals(
							fangjian.getWheelTitle())) {
						fangjian.setRightWheelValue(configValueList.get(2));
					}
				}
			}
		}
	}

	protected void updateConfigValues() {
		// 保存所有部位的 板材/个数
		String configValues = "";
		// The middle field is always the first template's name, so each entry has the three parts
		// setConfigValues requires.
		configValues += dating.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName() + ":"
				+ dating.getRightWheelValue() + ";";
		configValues += fanting.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName() + ":"
				+ fanting.getRightWheelValue() + ";";
		configValues += fangjian.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName() + ":"
				+ fangjian.getRightWheelValue() + ";";

		// Every template gets the same string before the list goes to the application object.
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}
		MyApplication.getMyApplication()
				.modifyMoBanPars(mobanparsList);
	}// end updateConfigValues

}
