/*
 * Builds the hall and room floor screen as two two-wheel rows, keting and fangjian, both filled
 * from the inherited wheelMap. Each row gets its count from danyuan, then the saved choices are
 * restored and the two totals summed into the price label. When a row's chosen material name
 * contains "砖", updateRemark shows its unit price converted to a fixed tile size. There is no
 * empty-template check, so setConfigValues needs mobanparsList to have at least one entry.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigFangTingActivity extends ConfigYuSuanActivity {

	/**
	 * Container for both rows; it is set in findViewById.
	 */
	LinearLayout parentGroup = null;

	// 客厅、房间地面的布局
	private TwoWheelLayout keting = null;
	private TwoWheelLayout fangjian = null;

	@Override
	protected void updateJiaGeQuJian() {
		// The list order is keting, then fangjian.
		leftWheelValueList.clear();
		leftWheelValueList.add(keting.getLeftWheelValue());
		leftWheelValueList.add(fangjian.getLeftWheelValue());
		super.updateJiaGeQuJian();
	}

	/**
	 * Adds the two rows' right values, e.g. 2000 + 1500 gives "¥3500". A null or non-numeric value
	 * leaves just "¥".
	 */
	public void updateZongJia() {
		String zongjiaStr = "";
		String ketingzongjia = keting.getRightParValue();
		String fangjianzongjia = fangjian.getRightParValue();
		try {
			int v = 0;
			v += Integer.valueOf(ketingzongjia);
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

		// Both rows are always created here, unlike the door and net screens, which close when
		// there are no templates.
		keting = new TwoWheelLayout(context, handler, parentGroup,
				ConstantConfig.TingDiMianBuWei);
		fangjian = new TwoWheelLayout(context, handler, parentGroup,
				ConstantConfig.FangDiMianBuWei);

		int v;
		v = (int) danyuan.getValueWithBuWei(ConstantConfig.TingDiMianBuWei);
		keting.setLeftParValue(v);

		v = (int) danyuan.getValueWithBuWei(ConstantConfig.FangDiMianBuWei);
		fangjian.setLeftParValue(v);

		// Both rows share the inherited map, so they offer the same choices.
		keting.updateData(wheelMap);
		fangjian.updateData(wheelMap);

		// updateRemark runs last, so the remark matches the restored choices and not the defaults.
		setConfigValues();
		updateZongJia();
		setTitle("厅房地面");
		updateIntentPars();
		updateRemark();

	}// end processLogic

	// 按已保存的配置设置滚轮值
	private void setConfigValues() {
		// get(0) throws if mobanparsList is empty, since nothing in processLogic checks the list's
		// size.
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			for (ArrayList<String> configValueList : configValues) {
				// Only three-part entries are used, matched to a row by its wheel title.
				if (configValueList != null && configValueList.size() == 3) {
					if (configValueList.get(0).equals(keting.getWheelTitle())) {
						keting.setLeftWheelValue(configValueList.get(1));
						keting.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0)
							.equals(fangjian.getWheelTitle())) {
						fangjian.setLeftWheelValue(configValueList.get(1));
						fangjian.setRightWheelValue(configValueList.get(2));
					}
				}
			}
		}
	}

	protected void updateConfigValues() {
		// 保存所有部位的 板材/个数
		String configValues = "";
		// Each row adds "title:left:right;", giving two entries.
		configValues += keting.getWheelTitle() + ":"
				+ keting.getLeftWheelValue() + ":"
				+ keting.getRightWheelValue() + ";";
		configValues += fangjian.getWheelTitle() + ":"
				+ fangjian.getLeftWheelValue() + ":"
				+ fangjian.getRightWheelValue() + ";";

		// Every template gets the same string before the list goes to the application object.
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}
		MyApplication.getMyApplication()
				.modifyMoBanPars(mobanparsList);
	}// end updateConfigValues

	/**
	 * 0.64 is 0.8 × 0.8, so a unit price of 155 becomes 99.2, cut to 99. For fangjian, 0.36 is 0.6
	 * × 0.6, so 100 becomes 36. Non-tile choices clear the remark.
	 */
	@Override
	protected void updateRemark() {
		// 厅房地面为瓷砖时，显示折算后的单价
		if (keting.getLeftWheelValue().contains("砖")) {
			// “客厅地面”有砖，折算为80*80cm
			int danJia = keting.getDanJia();
			int danJia80 = (int) (danJia * 0.64F);
			String remark = "备注:折算为80*80cm大小的瓷砖单价为 "
					+ danJia80 + " 元";
			keting.setRemarkText(remark);
		} else {
			keting.setRemarkText("");
		}

		if (fangjian.getLeftWheelValue().contains("砖")) {
			// “房间地面”有砖，折算为60*60cm
			int danJia = fangjian.getDanJia();
			int danJia60 = (int) (danJia * 0.36F);
			String remark = "备注:折算为60*60cm大小的瓷砖单价为 "
					+ danJia60 + " 元";
			fangjian.setRemarkText(remark);
		} else {
			fangjian.setRemarkText("");
		}

	}// end updateRemark()

}
