/*
 * Builds a bedroom furniture budget with a two-wheel row for zhuwo and, when a ciwo count exists,
 * a second row. Both rows are filled from wheelMap after a fixed 木作 price list is added to it.
 * processLogic creates the rows in parentGroup, restores saved left and right wheel values matched
 * by wheel title, then refreshes the summed total, title and intent parameters. updateJiaGeQuJian
 * and updateConfigValues read both rows, so they depend on processLogic having run. ciwo stays
 * null when it is absent, and every method that reads it checks it first.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 卧室家具预算配置（主卧、次卧）
 * 
 */
public class ConfigJiaJuChuangActivity extends ConfigYuSuanActivity {

	/**
	 * 所有滚轮的父节点布局
	 */
	LinearLayout parentGroup = null;

	private TwoWheelLayout zhuwo = null;
	/**
	 * Null unless the truncated ciwo count is at least 1.
	 */
	private TwoWheelLayout ciwo = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		// Rebuilt from empty on each call, with one left wheel value per existing row and zhuwo
		// first.
		leftWheelValueList.add(zhuwo.getLeftWheelValue());
		if(ciwo != null){
			leftWheelValueList.add(ciwo.getLeftWheelValue());
		}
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
		
		// If either value isn't an integer, parsing throws and the total stays "0"; for example,
		// 600 and 1200 give ¥1800.
		try{
			int v1 = Integer.valueOf(zhuwozongjia);
			int v2 = Integer.valueOf(ciwozongjia);
			int v = v1+v2;
			zongjiaStr = String.valueOf(v);
		}catch(Exception e){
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
		String[] muzuoJiaGe = { "500", "600", "700" };
		// Adds a 木作 key with three prices to wheelMap, and both rows are later filled from this
		// same map.
		wheelMap.put(muzuo, muzuoJiaGe);
		zhuwo = new TwoWheelLayout(context, handler, parentGroup, ConstantConfig.ZhuWoBuWei);
		// zhuwo's left value is fixed at one and does not depend on danyuan.
		zhuwo.setLeftParValue(1);
		zhuwo.setLeftParName("个数:");
		zhuwo.updateData(wheelMap);

		int area = (int) danyuan.getValueWithBuWei(ConstantConfig.CiWoBuWei);
		// area is already truncated, so this holds only for 1 or more: a stored 0.9 becomes 0 and
		// no ciwo row is created.
		if (area > 0.3f) {
			ciwo = new TwoWheelLayout(context, handler, parentGroup, ConstantConfig.CiWoBuWei);
			ciwo.setLeftParValue(area);
			ciwo.setLeftParName("个数:");
			ciwo.updateData(wheelMap);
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
					// Entries are matched to a row by their first part, so an entry whose title
					// matches neither row is skipped.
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
		
		// One title:left:right; entry per row, in the same form that setConfigValues matches on.
		configValues += (zhuwo.getWheelTitle()+":"+zhuwo.getLeftWheelValue()+":"+zhuwo.getRightWheelValue() + ";");
		
		if (ciwo != null) {
			configValues += (ciwo.getWheelTitle()+":"+ciwo.getLeftWheelValue()+":"+ciwo.getRightWheelValue() + ";");
		}

		// 更新数据库
		for (MoBanPars m : mobanparsList) {
			// Every entry gets the same string before the whole list is persisted.
			m.setUserConfigValues(configValues);
		}

		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
