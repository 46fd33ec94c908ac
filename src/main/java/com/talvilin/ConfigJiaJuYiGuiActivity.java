/*
 * Prices wardrobe work with a two-wheel row for zhuwo and, when a ciwo area exists, a second row
 * for ciwo. Both rows are filled from wheelMap after two price lists, 木作 and 成本衣柜门+木作, are added
 * to it. Each row's left value is the truncated area from danyuan under that row's own
 * ConstantConfig key. processLogic builds the rows in parentGroup, restores saved left and right
 * wheel values by title, then refreshes the summed total, title and intent parameters.
 * updateJiaGeQuJian and updateConfigValues read both rows afterwards.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 家具衣柜预算配置
 * 
 */
public class ConfigJiaJuYiGuiActivity extends ConfigYuSuanActivity {

	/**
	 * 所有滚轮的父节点布局
	 */
	LinearLayout parentGroup = null;

	private TwoWheelLayout zhuwo = null;
	/**
	 * Null when the ciwo area truncates to 0; every method that reads it checks it first.
	 */
	private TwoWheelLayout ciwo = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// Rebuilt from empty on each call, with one left wheel value per existing row and zhuwo
		// first.
		leftWheelValueList.add(zhuwo.getLeftWheelValue());
		if (ciwo != null) {
			leftWheelValueList.add(ciwo.getLeftWheelValue());
		}
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		String zongjiaStr = "0";
		String zhuwozongjia = zhuwo.getRightParValue();
		String ciwozongjia = "0";
		if (ciwo != null) {
			ciwozongjia = ciwo.getRightParValue();
		}

		// Non-numeric right values make parsing throw, and the total stays "0"; for example, 3000
		// and 2000 give ¥5000.
		try {
			int v1 = Integer.valueOf(zhuwozongjia);
			int v2 = Integer.valueOf(ciwozongjia);
			int v = v1 + v2;
			zongjiaStr = String.valueOf(v);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 设置总价格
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

		String muzuo = "木作";
		String[] muzuoJiaGe = { "1000", "1500", "2000" };
		wheelMap.put(muzuo, muzuoJiaGe);
		String banchengping = "成本衣柜门+木作";
		String[] banchengpingJiaGe = { "1500", "2000", "2500" };
		// Both keys go into the same map, and both rows are later filled from it.
		wheelMap.put(banchengping, banchengpingJiaGe);

		if (wheelMap.size() < 1) {
			this.finish();
		} else {
			zhuwo = new TwoWheelLayout(context, handler, parentGroup, ConstantConfig.ZhuWoYiGuiBuWei);
			// Truncated, so an area of 3.6 gives 3.
			int area = (int) danyuan.getValueWithBuWei(ConstantConfig.ZhuWoYiGuiBuWei);
			zhuwo.setLeftParValue(area);
			zhuwo.updateData(wheelMap);

			area = (int) danyuan.getValueWithBuWei(ConstantConfig.CiWoYiGuiBuWei);
			// Only an area of 1 or more creates the ciwo row, because 0.8 truncates to 0.
			if (area > 0) {
				ciwo = new TwoWheelLayout(context, handler, parentGroup, ConstantConfig.CiWoYiGuiBuWei);
				ciwo.setLeftParValue(area);

				ciwo.updateData(wheelMap);
			}
			setConfigValues();

			updateZongJia();
			setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

			updateIntentPars();
		}
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			for (ArrayList<String> configValueList : configValues) {
				if (configValueList != null && configValueList.size() == 3) {
					// Saved entries are matched to a row by their first part, the row's title, and
					// both wheels of the matched row are restored.
					if (configValueList.get(0).equals(zhuwo.getWheelTitle())) {
						zhuwo.setLeftWheelValue(configValueList.get(1));
						zhuwo.setRightWheelValue(configValueList.get(2));
					}

					if (ciwo != null && configValueList.get(0).equals(ciwo.getWheelTitle())) {
						ciwo.setLeftWheelValue(configValueList.get(1));
						ciwo.setRightWheelValue(configValueList.get(2));
					}
				}
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";
		// Saved as title:left:right; so that setConfigValues can restore both wheels.
		configValues += (zhuwo.getWheelTitle() + ":" + zhuwo.getLeftWheelValue() + ":" + zhuwo.getRightWheelValue() + ";");
		if (ciwo != null) {
			configValues += (ciwo.getWheelTitle() + ":" + ciwo.getLeftWheelValue() + ":" + ciwo.getRightWheelValue() + ";");
		}

		// 更新数据库
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		// Persists the whole list once every entry holds the same string.
		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
