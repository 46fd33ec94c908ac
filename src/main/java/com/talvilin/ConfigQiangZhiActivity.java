/*
 * Prices two portions, DaTingQiangZhiBuWei and FangJianQiangZhiBuWei, each on its own one-wheel
 * picker. Each picker's left value is an amount from danyuan and its options come from the first
 * template entry's price range. The total is the sum of the two pickers' right values. Each picker
 * is saved as its own "title:type:price;" entry and restored by matching that entry's first field
 * to the picker's title. processLogic must run before the other overrides, since it creates both
 * pickers.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigQiangZhiActivity extends ConfigYuSuanActivity {
    LinearLayout parentGroup = null;


    /**
     * Both pickers stay null until processLogic creates them.
     */
    private OneWheelLayout ting, fang;

    /**
     * 结构数据
     */
    @Override
    protected void updateJiaGeQuJian() {
        // The base method sees exactly one value, the material type name.
        leftWheelValueList.clear();
        leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
        super.updateJiaGeQuJian();
    }


    @Override
    public void updateZongJia() {
        String zongjiaStr = "";
        String tingzongjia = ting.getRightParValue();
        String fangzongjia = fang.getRightParValue();
        // For example, right values "300" and "450" give "¥750". If either is null or not an
        // integer, the exception is caught and the label shows only "¥".
        try {
            int v1 = Integer.valueOf(tingzongjia);
            int v2 = Integer.valueOf(fangzongjia);
            int v = v1 + v2;
            zongjiaStr = String.valueOf(v);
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

        ting = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.DaTingQiangZhiBuWei);
        fang = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.FangJianQiangZhiBuWei);

        // The int cast discards any fractional part of the amount before it becomes the left
        // value.
        int area = (int) danyuan.getValueWithBuWei(
                ConstantConfig.DaTingQiangZhiBuWei
        );
        ting.setLeftParValue(area);
        // Both pickers use the same price range list; only their left amounts differ.
        ting.updateData(mobanparsList.get(0).getJiaGeQuJian());

        area = (int) danyuan.getValueWithBuWei(
                ConstantConfig.FangJianQiangZhiBuWei
        );
        fang.setLeftParValue(area);
        fang.updateData(mobanparsList.get(0).getJiaGeQuJian());


        // Restoring before updateZongJia lets the first total use the saved prices.
        setConfigValues();

        updateZongJia();

        setTitle(mobanparsList.get(0).getJianCaiLeiXingName());
        
        updateIntentPars();
    }


    /**
     * 读取配置的特殊数据
     */
    private void setConfigValues() {
        ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
        if (configValues != null && configValues.size() >= 1) {
            // Matching is by title, so entry order does not matter and entries for other titles
            // are ignored.
            for (ArrayList<String> configValueList : configValues) {
                if (configValueList != null && configValueList.size() == 3) {

                    // Only field 2 is restored; the left amount always comes from danyuan.
                    if (configValueList.get(0).equals(ting.getWheelTitle())) {
                        ting.setRightWheelValue(configValueList.get(2));
                    }

                    if (configValueList.get(0).equals(fang.getWheelTitle())) {
                        fang.setRightWheelValue(configValueList.get(2));
                    }
                }
            }
        }
    }
    /**
     * 更新预算设置的修改
     */
    @Override
    protected void updateConfigValues() {
        String configValues = "";
        // One entry per picker, title first, so setConfigValues can match each back to its picker.
        configValues += ting.getWheelTitle() + ":" + mobanparsList.get(0).getJianCaiLeiXingName() + ":" + ting.getRightWheelValue() + ";";
        configValues += fang.getWheelTitle() + ":" + mobanparsList.get(0).getJianCaiLeiXingName() + ":" + fang.getRightWheelValue() + ";";

        // All template entries receive the identical string before modifyMoBanPars saves the list.
        for (MoBanPars m : mobanparsList) {
            m.setUserConfigValues(configValues);
        }
        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
    }
}
