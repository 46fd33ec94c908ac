/*
 * Prices bedroom items by count using one-wheel rows. zhuwo always gets a count of one, and ciwo
 * is added only when danyuan holds a positive count under ConstantConfig.CiWoBuWei. Both rows take
 * their choices from the first template entry's price range. processLogic builds the rows in
 * parentGroup, restores saved right wheel values matched by wheel title, and refreshes the summed
 * total, title and intent parameters. updateConfigValues writes each row's choice back to every
 * entry in mobanparsList.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 主卧、次卧按个数计价的预算配置
 * 
 */
public class ConfigJiaJuChuangDianActivity extends ConfigYuSuanActivity {

	/**
	 * 所有滚轮的父节点布局
	 */
	LinearLayout parentGroup = null;

	private OneWheelLayout zhuwo = null;
	/**
	 * Stays null when the ciwo count truncates to 0; each method that reads it checks for null
	 * first.
	 */
	private OneWheelLayout ciwo = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// Holds only the material type name, so there is one entry however many rows exist.
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		String zongjiaStr = "0";
		String zhuwozongjia = zhuwo.getRightParValue();
		String ciwozongjia = "0";
		if(ciwo != null){
			ciwozongjia = ciwo.getRightParValue();
		}
		
		try{
			// A non-numeric right value makes parsing throw and leaves the total at "0"; for
			// example, 300 and 600 give ¥900.
			int v1 = Integer.valueOf(zhuwozongjia);
			int v2 = Integer.valueOf(ciwozongjia);
			int v = v1+v2;
			zongjiaStr = String.valueOf(v);
		}catch(Exception e){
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

		zhuwo = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.ZhuWoBuWei);
		int i = (int) danyuan.getValueWithBuWei(ConstantConfig.ZhuWoBuWei);
		// The count is fixed at one and does not use the looked-up value.
		zhuwo.setLeftParValue(1);
		zhuwo.setLeftParName("个数:");
		zhuwo.updateData(mobanparsList.get(0).getJiaGeQuJian());

		// The count is truncated: 1.7 gives 1 and creates the ciwo row, while 0.7 gives 0 and
		// skips it.
		int n = (int) danyuan.getValueWithBuWei(ConstantConfig.CiWoBuWei);
		if (n > 0) {
			ciwo = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.CiWoBuWei);
			ciwo.setLeftParValue(n);
			ciwo.setLeftParName("个数:");
			ciwo.updateData(mobanparsList.get(0).getJiaGeQuJian());
		}

		setConfigValues();

		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

		updateIntentPars();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			for (ArrayList<String> configValueList : configValues) {
				if (configValueList != null && configValueList.size() == 3) {

					// Only the right wheel value is restored; the left side keeps the count set in
					// processLogic.
					if (configValueList.get(0).equals(zhuwo.getWheelTitle())) {
						zhuwo.setRightWheelValue(configValueList.get(2));
					}

					if (ciwo != null && configValueList.get(0).equals(ciwo.getWheelTitle())) {
						ciwo.setRightWheelValue(configValueList.get(2));
					}

				}
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";
		// The middle part is the material type name, not a wheel value; setConfigValues reads only
		// the first and third parts.
		configValues += (zhuwo.getWheelTitle()+":"+mobanparsList.get(0).getJianCaiLeiXingName()+":"+zhuwo.getRightWheelValue() + ";");
		if (ciwo != null) {
			configValues += (ciwo.getWheelTitle()+":"+mobanparsList.get(0).getJianCaiLeiXingName()+":"+ciwo.getRightWheelValue() + ";");
		}

		// 更新数据库
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		// Persists the whole list once every entry holds the new string.
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
