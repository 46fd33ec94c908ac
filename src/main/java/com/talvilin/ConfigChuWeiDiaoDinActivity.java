/*
 * Budget-config screen for the 厨卫吊顶 item, built on a two-wheel picker whose left parameter is the
 * area danyuan gives for ChuWeiDiaoDingBuWei and whose options come from wheelMap. processLogic
 * builds the wheel, restores the saved selection, shows the total and sets the title.
 * updateConfigValues writes the selection back as one "title:left:right;" entry on each template
 * and hands the list to the application.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigChuWeiDiaoDinActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;

	private TwoWheelLayout wheel = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		leftWheelValueList.add(wheel.getLeftWheelValue());
		super.updateJiaGeQuJian();
	}
	@Override
	public void updateZongJia(){
		zongjia.setText("¥"+wheel.getRightParValue());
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
		
		wheel = new TwoWheelLayout(context, handler, parentGroup,
				"厨卫吊顶");
		wheel.hideWheelTitle();
		// The cast truncates, so an area of 12.7 becomes 12.
		int area = (int) danyuan.getValueWithBuWei(ConstantConfig.ChuWeiDiaoDingBuWei);
		wheel.setLeftParValue(area);
		wheel.updateData(wheelMap);
		// Order matters: options must be loaded into the wheel before saved values are selected
		// and before the total is read.
		setConfigValues();
		updateZongJia();
		// Set during processLogic so that onCreate names the PageStatistics after this title.
		setTitle("厨卫吊顶");
		

		updateIntentPars();
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues=mobanparsList.get(0).analyseConfigValues();
		ArrayList<String> cfValues=null;
		String leftWheelValue,rightWheelValue;
		// Reads only the first saved entry, which must have exactly three fields: index 1 goes to
		// the left wheel and index 2 to the right. Any other shape leaves the wheel's defaults.
		if(configValues!=null&&configValues.size()>=1){
			cfValues=configValues.get(0);
			if(cfValues!=null&&cfValues.size()==3){
				leftWheelValue=cfValues.get(1);
				wheel.setLeftWheelValue(leftWheelValue);
				rightWheelValue=cfValues.get(2);
				wheel.setRightWheelValue(rightWheelValue);
			}else{
				return;
			}

		}
	}

	@Override
	protected void updateConfigValues() {
		String configValues = "";
		configValues += wheel.getWheelTitle() + ":";
		configValues += wheel.getLeftWheelValue() + ":";
		configValues += wheel.getRightWheelValue() + ";";
		
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
