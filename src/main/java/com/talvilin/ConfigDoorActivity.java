/*
 * Builds the door pricing screen as four two-wheel rows (damen, fangjianmen, cesuomen,
 * chufangmen), sums the row totals into the price label, and saves and restores the wheel choices.
 * processLogic maps each template's type name to its price range and adds a fixed 木作 entry. It
 * then creates the rows, gives each a count from danyuan and restores the saved choices before the
 * first total. updateConfigValues writes a "title:left:right;" string into every template, and
 * setConfigValues reads it back from the first one.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConfigDoorActivity extends ConfigYuSuanActivity {

	/**
	 * Container passed to every row constructor; it is assigned in findViewById and must be set
	 * before processLogic builds the rows.
	 */
	LinearLayout parentGroup = null;

	// 各类门的布局
	private TwoWheelLayout damen = null;
	private TwoWheelLayout fangjianmen = null;
	private TwoWheelLayout cesuomen = null;
	private TwoWheelLayout chufangmen = null;

	@Override
	protected void updateJiaGeQuJian() {
		// Cleared first so the list holds exactly the four current left-wheel choices, in row
		// order, when the inherited update runs.
		leftWheelValueList.clear();
		leftWheelValueList.add(damen.getLeftWheelValue());
		leftWheelValueList.add(fangjianmen.getLeftWheelValue());
		leftWheelValueList.add(cesuomen.getLeftWheelValue());
		leftWheelValueList.add(chufangmen.getLeftWheelValue());
		super.updateJiaGeQuJian();
	}

	/**
	 * Parses each row's right value as an int and adds them, e.g. 1200 + 800 + 600 + 500 gives
	 * "¥3100". If any value is null or not a number, the exception is caught and the label shows
	 * only "¥".
	 */
	public void updateZongJia() {
		String zongjiaStr = "";
		String damenzongjia = damen.getRightParValue();
		String fangjianmenzongjia = fangjianmen.getRightParValue();
		String cesuomenzongjia = cesuomen.getRightParValue();
		String chufangmenzongjia = chufangmen.getRightParValue();
		try {
			int v = 0;
			v += Integer.valueOf(damenzongjia);
			v += Integer.valueOf(fangjianmenzongjia);
			v += Integer.valueOf(cesuomenzongjia);
			v += Integer.valueOf(chufangmenzongjia);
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
		// The cast expects the layout set in loadViewLayout to hold a LinearLayout with this id.
		parentGroup = (LinearLayout) findViewById(R.id.parentGroup);
	}

	// 重写loadViewLayout()实现扩展
	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		// Runs after the super call, so this sub layout is the content view when the method
		// returns.
		super.setContentView(R.layout.activity_yusuanconfig_sub_normal);
	}

	@Override
	protected void processLogic() {
		super.processLogic();

		Map<String, String[]> wheelMap = new HashMap<String, String[]>();
		// A duplicate type name keeps only the price range of the last template with that name.
		for (MoBanPars moban : mobanparsList) {
			String k = moban.getJianCaiLeiXingName();
			wheelMap.put(k, moban.getJiaGeQuJian());
		}
		// With no templates, the screen closes and no rows are created; the else branch is what
		// stops the rest from running.
		if (wheelMap.size() < 1) {
			finish();
		} else {
			String muzuo = "木作";
			String[] muzuoJiaGe = { "500", "600", "700" };
			// Added after the loop, so it replaces any template entry also named 木作; every row
			// except chufangmen gets this shared map.
			wheelMap.put(muzuo, muzuoJiaGe);

			// The rows are built in the same order that updateJiaGeQuJian, updateZongJia and
			// updateConfigValues read them.
			damen = new TwoWheelLayout(context, handler, parentGroup,
					ConstantConfig.DaMenBuWei);
			fangjianmen = new TwoWheelLayout(context, handler, parentGroup,
					ConstantConfig.FangMenBuWei);
			cesuomen = new TwoWheelLayout(context, handler, parentGroup,
					ConstantConfig.CeSuoMenBuWei);
			chufangmen = new TwoWheelLayout(context, handler, parentGroup,
					ConstantConfig.ChuFangMenBuWei);
			int v;
			// The location value is cut down to a whole count, e.g. 2.7 becomes 2.
			v = (int) danyuan
					.getValueWithBuWei(ConstantConfig.DaMenBuWei);
			damen.setLeftParValue(v);
			damen.setLeftParName("个数:");
			damen.updateData(wheelMap);

			v = (int) danyuan
					.getValueWithBuWei(ConstantConfig.FangMenBuWei);
			fangjianmen.setLeftParValue(v);
			fangjianmen.setLeftParName("个数:");
			fangjianmen.updateData(wheelMap);

			v = (int) danyuan
					.getValueWithBuWei(ConstantConfig.CeSuoMenBuWei);
			cesuomen.setLeftParValue(v);
			cesuomen.setLeftParName("个数:");
			cesuomen.updateData(wheelMap);

			v = (int) danyuan
					.getValueWithBuWei(ConstantConfig.ChuFangMenBuWei);
			chufangmen.setLeftParValue(v);
			chufangmen.setLeftParName("个数:");
			// A copy, so the extra "不使用" choice at price "0" appears only for chufangmen and the
			// shared map stays unchanged.
			Map<String, String[]> chufangmenwheelMap = new HashMap<String, String[]>(
					wheelMap);
			// wheelMap不需要包含不使用材料
			chufangmenwheelMap.put("不使用", new String[] { "0" });
			chufangmen.updateData(chufangmenwheelMap);

			// Saved choices are applied before the total is computed, so the first total shown
			// matches them.
			setConfigValues();
			updateZongJia();
			setTitle("门类");
			updateIntentPars();
		}
	}

	// 按已保存的配置设置滚轮值
	private void setConfigValues() {
		// Only the first template's saved string is read; the list is not empty here because
		// processLogic returns early on an empty map.
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();
		if (configValues != null && configValues.size() >= 1) {
			for (ArrayList<String> configValueList : configValues) {
				// Only three-part entries (title, left value, right value) are used. An entry is
				// applied to every row whose title equals its first part.
				if (configValueList != null && configValueList.size() == 3) {
					if (configValueList.get(0).equals(damen.getWheelTitle())) {
						damen.setLeftWheelValue(configValueList.get(1));
						damen.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0).equals(
							fangjianmen.getWheelTitle())) {
						fangjianmen.setLeftWheelValue(configValueList.get(1));
						fangjianmen.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0)
							.equals(cesuomen.getWheelTitle())) {
						cesuomen.setLeftWheelValue(configValueList.get(1));
						cesuomen.setRightWheelValue(configValueList.get(2));
					}
					if (configValueList.get(0).equals(
							chufangmen.getWheelTitle())) {
						chufangmen.setLeftWheelValue(configValueList.get(1));
						chufangmen.setRightWheelValue(configValueList.get(2));
					}
				}
			}
		}
	}

	protected void updateConfigValues() {
		// 保存所有部位的 板材/个数
		String configValues = "";
		// Each row adds "title:left:right;", giving four entries in the order setConfigValues
		// matches against.
		configValues += damen.getWheelTitle() + ":"
				+ damen.getLeftWheelValue() + ":"
				+ damen.getRightWheelValue() + ";";
		configValues += fangjianmen.getWheelTitle() + ":"
				+ fangjianmen.getLeftWheelValue() + ":"
				+ fangjianmen.getRightWheelValue() + ";";
		configValues += cesuomen.getWheelTitle() + ":"
				+ cesuomen.getLeftWheelValue() + ":"
				+ cesuomen.getRightWheelValue() + ";";
		configValues += chufangmen.getWheelTitle() + ":"
				+ chufangmen.getLeftWheelValue() + ":"
				+ chufangmen.getRightWheelValue() + ";";

		// Every template gets the same string, then the whole list goes to the application object.
		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}
		MyApplication.getMyApplication()
				.modifyMoBanPars(mobanparsList);
	}// end updateConfigValues

}
