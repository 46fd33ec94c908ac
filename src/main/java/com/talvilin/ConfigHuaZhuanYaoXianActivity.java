/*
 * Sets up one price wheel for the first template entry's material type and shows the wheel's
 * right-side value as the total. processLogic builds the wheel inside parentGroup, so findViewById
 * must already have set parentGroup. It then restores a saved right wheel value, refreshes the
 * total, title and intent parameters, and writes a remark with unit prices for three tile sizes.
 * updateConfigValues writes the choice back to every entry in mobanparsList.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 花砖腰线预算配置
 * 
 */
public class ConfigHuaZhuanYaoXianActivity extends ConfigYuSuanActivity {

	/**
	 * 所有滚轮的父节点布局
	 */
	LinearLayout parentGroup = null;

	/**
	 * Created in processLogic, and updateZongJia, updateConfigValues and updateRemark dereference
	 * it, so none of them may run before that.
	 */
	private OneWheelLayout wheel = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		// 设置总价格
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

		wheel = new OneWheelLayout(context, handler, parentGroup, mobanparsList.get(0).getJianCaiLeiXingName());
		wheel.hideWheelTitle();
		// The quantity is looked up by the material type name itself, and the float is truncated,
		// so 12.8 gives a left value of 12.
		float area = danyuan.getValueWithBuWei(mobanparsList.get(0).getJianCaiLeiXingName());
		wheel.setLeftParValue((int)area);
		wheel.updateData(mobanparsList.get(0).getJiaGeQuJian());
		setConfigValues();

		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

		updateIntentPars();
		
		updateRemark();
	}

	private void setConfigValues() {
		// Only the first saved entry is read, and only when it has exactly three parts; the third
		// part becomes the right wheel value. With nothing saved, the wheel keeps its default.
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			ArrayList<String> cfValues = configValues.get(0);

			if (cfValues != null && cfValues.size() == 3) {
				String rightWheelValue = cfValues.get(2);
				wheel.setRightWheelValue(rightWheelValue);
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";

		// Saved as a single title:name:value; entry, and setConfigValues reads back only the third
		// part.
		configValues += (wheel.getWheelTitle()+":"+mobanparsList.get(0).getJianCaiLeiXingName()+":"+wheel.getRightWheelValue() + ";");

		// 更新数据库
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
	
	@Override
	protected void updateRemark(){
		int danJia = wheel.getDanJia();
		// Scales the unit price by each tile's area in square metres (0.45*0.45=0.2025,
		// 0.6*0.3=0.18, 0.3*0.3=0.09) and truncates, so a unit price of 100 gives 20, 18 and 9.
		int danJia4545 = (int)(danJia*0.2025f);
		int danJia6030 = (int)(danJia*0.18f);
		int danJia3030 = (int)(danJia*0.09f);
		
		String remark = "备注:折算成60*30cm大小的瓷砖单价为 "+danJia6030+" 元";
		remark+="\n         折算成45*45cm大小的瓷砖单价为 "+danJia4545+" 元";
		remark+="\n         折算成30*30cm大小的瓷砖单价为 "+danJia3030+" 元";
		wheel.setRemarkText(remark);
	}
}
