/*
 * Budget-config screen using a one-wheel picker whose left side is fixed to the first template's
 * getJianCaiLeiXingName(), so only the right wheel is chosen. The area for that name comes from
 * danyuan and the options from the first template's getJiaGeQuJian(). A remark converts the chosen
 * unit price to one 60*30cm tile. Saved and written entries share the "title:name:right;" form,
 * and the written one is applied to every template.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigChuWeiQiangZhuanActivity extends ConfigYuSuanActivity {
	LinearLayout parentGroup = null;
	private OneWheelLayout wheel = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// The left value is the type name rather than a wheel pick, so the list holds only that
		// name.
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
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

		wheel = new OneWheelLayout(context, handler, parentGroup,
				mobanparsList.get(0).getJianCaiLeiXingName());
		wheel.hideWheelTitle();
		float area = danyuan.getValueWithBuWei(mobanparsList.get(0)
				.getJianCaiLeiXingName());
		// The cast truncates, so an area of 8.9 becomes 8.
		wheel.setLeftParValue((int) area);
		wheel.updateData(mobanparsList.get(0).getJiaGeQuJian());
		setConfigValues();
		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());
		updateIntentPars();
		updateRemark();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();
		ArrayList<String> cfValues = null;
		String rightWheelValue;
		if (configValues != null && configValues.size() >= 1) {
			cfValues = configValues.get(0);
			// Only the right wheel is restored; index 1 is ignored because the left side is always
			// the type name.
			if (cfValues != null && cfValues.size() == 3) {
				rightWheelValue = cfValues.get(2);
				wheel.setRightWheelValue(rightWheelValue);
			} else {
				return;
			}

		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";
		configValues += wheel.getWheelTitle() + ":";
		configValues += mobanparsList.get(0).getJianCaiLeiXingName() + ":";
		configValues += wheel.getRightWheelValue() + ";";

		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}

	@Override
	protected void updateRemark() {
		int danJia = wheel.getDanJia();
		// 折算成60*30cm瓷砖的单价：取原单价的18%
		 int danJia6030=(int) (danJia * 0.18f);
		String remark = "备注:折算成60*30cm大小的瓷砖单价为 "
				+ danJia6030 + " 元";
		wheel.setRemarkText(remark);
	}
}
