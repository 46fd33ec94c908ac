/*
 * Budget-config screen with up to two one-wheel pickers, one for DaTingChuangLianBuWei and one for
 * FangJianChuangLianBuWei, each added only when danyuan gives that part a width. The total shown
 * is the sum of both wheels' right values, and restored selections are matched to wheels by title.
 * The saved string holds one "title:name:right;" entry for each wheel that exists. Below the
 * pickers, a custom group lists each room window whose width and height both exceed 0.3, shown as
 * "width * height".
 */
package com.talvilin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigChuangLianActivity extends ConfigYuSuanActivity {

	LinearLayout parentGroup = null;
	private OneWheelLayout ting = null;
	private OneWheelLayout fang = null;

	@Override
	protected void updateJiaGeQuJian() {
		leftWheelValueList.clear();
		leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
		super.updateJiaGeQuJian();
	}

	@Override
	public void updateZongJia() {
		// A missing wheel counts as 0, so ting alone at 1200 shows ¥1200. If either value is not
		// an integer, the exception is printed and the label shows only ¥.
		String zongjiaStr="";
		String tingzongjia="0";
		if(ting!=null){
			tingzongjia=ting.getRightParValue();
		}
		String fangzongjia="0";
		if(fang!=null){
			fangzongjia=fang.getRightParValue();
		}
		try {
			int v1=Integer.valueOf(tingzongjia);
			int v2=Integer.valueOf(fangzongjia);
			int v=v1+v2;
			zongjiaStr=String.valueOf(v);
		} catch (Exception e) {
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
		int width;
		
		// getValueWithBuWei already rounds to a whole number, so the cast drops nothing: a width of
		// 0.8 comes as 1 and gets its wheel, while 0.4 comes as 0 and the budget counts none.
		width = (int) danyuan
				.getValueWithBuWei(ConstantConfig.DaTingChuangLianBuWei);
		// width is an int, so this passes only at 1 or more; the cast above truncates, so 2.7
		// would become 2.
		if (width > 0.3f) {
			ting = new OneWheelLayout(context, handler, parentGroup,
					ConstantConfig.DaTingChuangLianBuWei);
			ting.setLeftParName("宽度:");
			ting.setLeftParValue(width);
			ting.updateData(mobanparsList.get(0).getJiaGeQuJian());
		}

		// The same rule applies to the second part. Either wheel may be absent, so the code below
		// null-checks ting and fang.
		width = (int) danyuan
				.getValueWithBuWei(ConstantConfig.FangJianChuangLianBuWei);
		
		if (width > 0.3f) {
			fang = new OneWheelLayout(context, handler, parentGroup,
					ConstantConfig.FangJianChuangLianBuWei);
			fang.setLeftParName("宽度:");
			fang.setLeftParValue(width);
			fang.updateData(mobanparsList.get(0).getJiaGeQuJian());
		}

		// The wheels must exist before restored values and the total are applied to them.
		setConfigValues();
		updateZongJia();
		setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

		updateIntentPars();
		
		// The layout holds a hidden row for each room. Each block below reveals a row only when
		// both dimensions exceed 0.3, e.g. 1.5 and 2.0 show as "1.5 * 2.0".
		View dingZhiView=addDingZhiGroup(R.layout.yusuanconfig_dingzhi_chuanglian);

		if (danyuan.getKeTing_window_width() > 0.3f
				&& danyuan.getKeTing_window_height() > 0.3f) {
			RelativeLayout keting_group=(RelativeLayout) dingZhiView.findViewById(R.id.keting_group);
			keting_group.setVisibility(View.VISIBLE);
			TextView keting_chicun=(TextView) dingZhiView.findViewById(R.id.keting_chicun);
			keting_chicun.setText(String.valueOf(danyuan.getKeTing_window_width())
					+ " * " + String.valueOf(danyuan.getKeTing_window_height()));
		}

		if (danyuan.getFanTing_window_width() > 0.3f
				&& danyuan.getFanTing_window_height() > 0.3f) {

			RelativeLayout fanting_group=(RelativeLayout) dingZhiView.findViewById(R.id.fanting_group);
			fanting_group.setVisibility(View.VISIBLE);
			TextView fanting_chicun=(TextView) dingZhiView.findViewById(R.id.fanting_chicun);
			fanting_chicun.setText(String.valueOf(danyuan.getFanTing_window_width())
					+ " * " + String.valueOf(danyuan.getFanTing_window_height()));
		}

		if (danyuan.getZhuWo_window_width() > 0.3f
				&& danyuan.getZhuWo_window_height() > 0.3f) {

			RelativeLayout zhuwo_group=(RelativeLayout) dingZhiView.findViewById(R.id.zhuwo_group);
			zhuwo_group.setVisibility(View.VISIBLE);
			TextView zhuwo_chicun=(TextView) dingZhiView.findViewById(R.id.zhuwo_chicun);
			zhuwo_chicun.setText(String.valueOf(danyuan.getZhuWo_window_width())
					+ " * " + String.valueOf(danyuan.getZhuWo_window_height()));
		}

		if (danyuan.getCiWo1_window_width() > 0.3f
				&& danyuan.getCiWo1_window_height() > 0.3f) {
			RelativeLayout ciwo1_group=(RelativeLayout) dingZhiView.findViewById(R.id.ciwo1_group);
			ciwo1_group.setVisibility(View.VISIBLE);
			TextView ciwo1_chicun=(TextView) dingZhiView.findViewById(R.id.ciwo1_chicun);
			ciwo1_chicun.setText(String.valueOf(danyuan.getCiWo1_window_width())
					+ " * " + String.valueOf(danyuan.getCiWo1_window_height()));
		}
		if (danyuan.getCiWo2_window_width() > 0.3f
				&& danyuan.getCiWo2_window_height() > 0.3f) {
			RelativeLayout ciwo2_group=(RelativeLayout) dingZhiView.findViewById(R.id.ciwo2_group);
			ciwo2_group.setVisibility(View.VISIBLE);
			TextView ciwo2_chicun=(TextView) dingZhiView.findViewById(R.id.ciwo2_chicun);
			ciwo2_chicun.setText(String.valueOf(danyuan.getCiWo2_window_width())
					+ " * " + String.valueOf(danyuan.getCiWo2_window_height()));
		}
		if (danyuan.getCiWo3_window_width() > 0.3f
				&& danyuan.getCiWo3_window_height() > 0.3f) {
			RelativeLayout ciwo3_group=(RelativeLayout) dingZhiView.findViewById(R.id.ciwo3_group);
			ciwo3_group.setVisibility(View.VISIBLE);
			TextView ciwo3_chicun=(TextView) dingZhiView.findViewById(R.id.ciwo3_chicun);
			ciwo3_chicun.setText(String.valueOf(danyuan.getCiWo3_window_width())
					+ " * " + String.valueOf(danyuan.getCiWo3_window_height()));
		}
		if (danyuan.getCiWo4_window_width() > 0.3f
				&& danyuan.getCiWo4_window_height() > 0.3f) {
			RelativeLayout ciwo4_group=(RelativeLayout) dingZhiView.findViewById(R.id.ciwo4_group);
			ciwo4_group.setVisibility(View.VISIBLE);
			TextView ciwo4_chicun=(TextView) dingZhiView.findViewById(R.id.ciwo4_chicun);
			ciwo4_chicun.setText(String.valueOf(danyuan.getCiWo4_window_width())
					+ " * " + String.valueOf(danyuan.getCiWo4_window_height()));
		}
	}

	private void setConfigValues() {
		ArrayList<ArrayList<String>> configValues = mobanparsList.get(0)
				.analyseConfigValues();
		String rightWheelValue;
		if (configValues != null && configValues.size() >= 1) {
			// Each entry's index 0 is compared with the wheel titles. The first entry without
			// exactly three fields ends the loop, so later entries are not restored.
			for (ArrayList<String> cfValues : configValues) {
				if (cfValues != null && cfValues.size() == 3) {
					if (ting != null && cfValues.get(0).equals(ting.getWheelTitle())) {
						rightWheelValue = cfValues.get(2);
						ting.setRightWheelValue(rightWheelValue);
					}
					if (fang != null && cfValues.get(0).equals(fang.getWheelTitle())) {
						rightWheelValue = cfValues.get(2);
						fang.setRightWheelValue(rightWheelValue);
					}
				} else {
					return;
				}
			}
		}
	}

	@Override
	protected void updateConfigValues() {
		// If neither wheel exists, the empty string is stored on every template.
		String configValues = "";

		if (ting != null) {
			configValues += ting.getWheelTitle() + ":";
			configValues += mobanparsList.get(0).getJianCaiLeiXingName() + ":";
			configValues += ting.getRightWheelValue() + ";";
		}
		if (fang != null) {
			configValues += fang.getWheelTitle() + ":";
			configValues += mobanparsList.get(0).getJianCaiLeiXingName() + ":";
			configValues += fang.getRightWheelValue() + ";";
		}

		for (MoBanPars m : mobanparsList) {
			m.setUserConfigValues(configValues);
		}

		MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
	}
}
