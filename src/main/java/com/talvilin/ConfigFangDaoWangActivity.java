/*
 * Builds the anti-theft net screen. The chuang row is always present; the yangtai row and the
 * one-wheel ruhuhuayuan row appear only when danyuan gives their location a value above 1.0.
 * ruhuhuayuan is priced only from the 隐形玻璃窗 entry, and that entry is taken out of chuang's
 * choices. Every method null-checks the two optional rows: a missing row adds "0" to the total and
 * is left out of the saved "title:left:right;" string.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConfigFangDaoWangActivity extends ConfigYuSuanActivity {

	/**
	 * Container for the rows; it is set in findViewById before processLogic uses it.
	 */
	LinearLayout parentGroup = null;

	// 防盗网布局
	private TwoWheelLayout yangtai = null;
	private TwoWheelLayout chuang = null;
	private OneWheelLayout ruhuhuayuan = null;
	// 入户花园固定使用的板材名
	private String YinXingBoliChuang = "隐形玻璃窗";

	@Override
	protected void updateJiaGeQuJian() {
		// The list order is yangtai, chuang, ruhuhuayuan, and it holds one to three entries
		// depending on which optional rows exist.
		leftWheelValueList.clear();
		if (yangtai != null)
			leftWheelValueList.add(yangtai.getLeftWheelValue());

		if (chuang != null)
			leftWheelValueList.add(chuang.getLeftWheelValue());

		if (ruhuhuayuan != null)
			leftWheelValueList.add(YinXingBoliChuang);
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		// Missing optional rows count as "0". For example, with no yangtai, chuang 900 and
		// ruhuhuayuan 400 give "¥1300". A parse failure leaves just "¥".
		String zongjiaStr = "";
		String yangtaizongjia = "0";
		String ruhuhuayuanzongjia = "0";
		if (yangtai != null)
			yangtaizongjia = yangtai.getRightParValue();
		String chuangzongjia = chuang.getRightParValue();
		if (ruhuhuayuan != null)
			ruhuhuayuanzongjia = ruhuhuayuan.getRightParValue();
		try {
			int v = 0;
			v += Integer.valueOf(yangtaizongjia);
			v += Integer.valueOf(chuangzongjia);
			v += Integer.valueOf(ruhuhuayuanzongjia);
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

	// 重写loadViewLayout()
	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		super.setContentView(R.layout.activity_yusuanconfig_sub_normal);
	}

	@Override
	protected void processLogic() {
		super.processLogic();
		// The inherited map is emptied; this screen builds its own two maps instead.
		wheelMap.clear();

		// Two maps are built from the same entries so chuang's can lose the fixed material without
		// changing yangtai's.
		Map<String, String[]> yangtai_wheelMap = new HashMap<String, String[]>();
		Map<String, String[]> chuang_wheelMap = new HashMap<String, String[]>();

		for (MoBanPars moban : mobanparsList) {
			String k = moban.getJianCaiLeiXingName();
			yangtai_wheelMap.put(k, moban.getJiaGeQuJian());
			chuang_wheelMap.put(k, moban.getJiaGeQuJian());
		}
		if (yangtai_wheelMap.size() < 1) {
			finish();
		} else {
			int v;
			// The test is strict: a value of exactly 1.0 creates no yangtai row, and the same
			// holds for ruhuhuayuan below.
			if (danyuan
					.getValueWithBuWei(ConstantConfig.YangTaiFangDaoWanBuWei) > 1.0) {
				yangtai = new TwoWheelLayout(context, handler, parentGroup,
						ConstantConfig.YangTaiFangDaoWanBuWei);
			}
			chuang = new TwoWheelLayout(context, handler, parentGroup,
					ConstantConfig.ChuangFangDaoWanBuWei);
			if (danyuan
					.getValueWithBuWei(ConstantConfig.RuHuHuaYuanFangDaoWanBuWei) > 1.0) {
				ruhuhuayuan = new OneWheelLayout(context, handler, parentGroup,
						ConstantConfig.RuHuHuaYuanFangDaoWanBuWei);
			}
			if (yangtai != null) {
				// Counts are truncated to whole numbers, e.g. 3.9 becomes 3.
				v = (int) danyuan.getValueWithBuWei(ConstantConfig.YangTaiFangDaoWanBuWei);
				yangtai.setLeftParValue(v);
			}
			v = (int) danyuan.getValueWithBuWei(ConstantConfig.ChuangFangDaoWanBuWei);
			chuang.setLeftParValue(v);
			if (ruhuhuayuan != null) {
				v = (int) danyuan.getValueWithBuWei(ConstantConfig.RuHuHuaYuanFangDaoWanBuWei);
				ruhuhuayuan.setLeftParValue(v);
			}
			if (yangtai != null)
				yangtai.updateData(yangtai_wheelMap);
			// Only the fixed material's price array is passed; HashMap.get returns null when no
			// template has that name.
			if (ruhuhuayuan != null)
				ruhuhuayuan.updateData(yangtai_wheelMap.get(YinXingBoliChuang));
			// The removal affects only chuang's map; yangtai was already given the full map above.
			chuang_wheelMap.remove(YinXingBoliChuang);
			chuang.updateData(chuang_wheelMap);

			// Saved choices are restored before the total is computed, so the first total reflects
			// them.
			setConfigValues();
			updateZongJia();
			setTitle("防盗网");
			updateIntentPars();
		}
	}// end processLogic

	// 按已保存的配置设置滚轮值
	private void setConfigValues() {
		// Reads only the first template's saved string; the list is not empty here because of the
		// earlier size check.
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			for (ArrayList<String> configValueList : configValues) {
				if (configValueList != null && configValueList.size() == 3) {
					// Saved entries for an absent optional row are skipped by these null checks.
					if (yangtai != null
							&& configValueList.get(0).equals(
									yangtai.getWheelTitle())) {
						yangtai.setLeftWheelValue(configValueList.get(1));
						yangtai.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0).equals(chuang.getWheelTitle())) {
						chuang.setLeftWheelValue(configValueList.get(1));
						chuang.setRightWheelValue(configValueList.get(2));
					}
					if (ruhuhuayuan != null
							&& configValueList.get(0).equals(
									ruhuhuayuan.getWheelTitle())) {
						// ruhuhuayuan只需要设置RightWheelValue
						ruhuhuayuan.setRightWheelValue(configValueList.get(2));
					}
				}
			}
		}
	}

	protected void updateConfigValues() {
		// 保存所有部位的 板材/个数
		String configValues = "";
		// The saved string holds one to three entries, depending on which optional rows were
		// created.
		if (yangtai != null) {
			configValues += yangtai.getWheelTitle() + ":"
					+ yangtai.getLeftWheelValue() + ":"
					+ yangtai.getRightWheelValue() + ";";
		}

		configValues += chuang.getWheelTitle() + ":"
				+ chuang.getLeftWheelValue() + ":"
				+ chuang.getRightWheelValue() + ";";

		if (ruhuhuayuan != null) {
			// ruhuhuayuan没有leftWheel，所以使用YinXingBoliChuang
			configValues += ruhuhuayuan.getWheelTitle() + ":"
					+ YinXingBoliChuang + ":"
					+ ruhuhuayuan.getRightWheelValue() + ";";
		}

		// Every template gets the same string before the list is handed to the application object.
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}
		MyApplication.getMyApplication()
				.modifyMoBanPars(mobanparsList);
	}// end updateConfigValues()

}
