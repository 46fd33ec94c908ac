/*
 * Shows a single count-based wheel row, with its title hidden, for the WeiYuBuWei position; the
 * count comes from danyuan and the price range from the first template. The total label mirrors
 * that row's price directly. Saved configuration restores only the right-wheel value from the
 * first saved entry. updateConfigValues writes one title:type:value; entry into every template.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigWeiYuNormalActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;
	private OneWheelLayout wheel = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());

		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		// No parsing is done here, so whatever string the row reports is shown after "¥".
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
				ConstantConfig.WeiYuBuWei);
		wheel.hideWheelTitle();
		int area = (int) danyuan.getValueWithBuWei(ConstantConfig.WeiYuBuWei);
		wheel.setLeftParValue(area);
		wheel.setLeftParName("个数:");

		wheel.updateData(mobanparsList.get(0).getJiaGeQuJian());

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
				// Only the first entry is read, and its title is not compared, because there is
				// only one row. An entry without exactly three parts leaves the wheel as it was
				// built.
				ArrayList<String> cfValues = configValues.get(0);
				if (cfValues != null && cfValues.size() == 3) {
					String rightWheelValue = cfValues.get(2);
					wheel.setRightWheelValue(rightWheelValue);
				}
			}
		}
	}


	@Override
	protected void updateConfigValues() {
		String configValues = "";
		// The middle part is the type name, because a one-wheel row has no left choice. The result
		// is one "title:type:value;" entry.
		configValues = configValues
				+ wheel.getWheelTitle() + ":"
				+ mobanparsList.get(0).getJianCaiLeiXingName()
				+ ":" + wheel.getRightWheelValue() + ";";
		
		// All templates get the same string before the list is handed to the application.
		for(MoBanPars m : mobanparsList){
			m.setUserConfigValues(configValues);
		}
		
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}

}
