/*
 * Builds two single-wheel rows, one for YangTaiAndRuHuHuaYuanBuWei and one for ChuWeiBuWei; both
 * are always present. Their counts come from danyuan and their price range from the first
 * template. processLogic restores saved right-wheel choices by matching titles, shows the sum of
 * both row prices, and sets the title to the type name. updateConfigValues writes two
 * title:type:value; entries into every template and passes the list to the application.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigXiDingDengActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;
	private OneWheelLayout yangtai = null;
	private OneWheelLayout chuwei = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// One entry, the type name, serves both rows, because they share the first template's
		// price range.
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());

		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {

		String zongjiaStr = "";
		String yangtaizongjia = yangtai.getRightParValue();

		String chuweizongjia = chuwei.getRightParValue();

		// Both row prices must parse as integers; otherwise the label reads "¥" alone. For
		// example, "80" and "60" show "¥140".
		try {
			int first = Integer.valueOf(yangtaizongjia);
			int second = Integer.valueOf(chuweizongjia);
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

		// Both rows are created before either is filled, and both take the same price range from
		// the first template.
		yangtai = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.YangTaiAndRuHuHuaYuanBuWei);
		chuwei = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.ChuWeiBuWei);
		int area = (int) danyuan.getValueWithBuWei(ConstantConfig.YangTaiAndRuHuHuaYuanBuWei);
		yangtai.setLeftParValue(area);
		yangtai.setLeftParName("个数:");
		yangtai.updateData(mobanparsList.get(0).getJiaGeQuJian());

		area = (int) danyuan.getValueWithBuWei(ConstantConfig.ChuWeiBuWei);
		chuwei.setLeftParValue(area);
		chuwei.setLeftParName("个数:");
		chuwei.updateData(mobanparsList.get(0).getJiaGeQuJian());

		// Restoring the saved choices before updateZongJia makes the first total use them.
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
						// Each entry is checked against both titles. An entry matching neither
						// title is ignored, and a later entry with the same title overwrites an
						// earlier one.
						if (configValueList.get(0).equals(yangtai.getWheelTitle())) {
							yangtai.setRightWheelValue(configValueList.get(2));
						}
						if (configValueList.get(0).equals(chuwei.getWheelTitle())) {
							chuwei.setRightWheelValue(configValueList.get(2));
						}
					}
				}
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";
		// The yangtai entry always comes first and the chuwei entry second, each with the type
		// name as its middle part.
		configValues = configValues
				+ yangtai.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName()
				+ ":" + yangtai.getRightWheelValue() + ";";
		configValues = configValues
				+ chuwei.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName()
				+ ":" + chuwei.getRightWheelValue() + ";";
		for(MoBanPars m : mobanparsList){
			m.setUserConfigValues(configValues);
		}
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}

}
