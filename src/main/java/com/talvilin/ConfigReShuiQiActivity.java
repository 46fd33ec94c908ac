/*
 * Fills one two-wheel picker from the inherited wheelMap, with the left value taken from danyuan
 * for ZhengWu. It restores any saved pair and shows the wheel's right value as the total, under a
 * fixed screen title rather than the template's type name. processLogic creates the wheel, which
 * updateJiaGeQuJian, updateZongJia and updateConfigValues all read, so it must run before them.
 * The pair is saved as one "title:left:right;" string for every template entry.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigReShuiQiActivity extends ConfigYuSuanActivity {
    LinearLayout parentGroup = null;

    private TwoWheelLayout wheel = null;

    /**
     * 结构数据
     */
    @Override
    protected void updateJiaGeQuJian() {
        // The base method sees exactly one value, the wheel's current left selection.
        leftWheelValueList.clear();
        leftWheelValueList.add(wheel.getLeftWheelValue());
        super.updateJiaGeQuJian();
    }


    @Override
    public void updateZongJia() {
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
        wheel = new TwoWheelLayout(context, handler, parentGroup, ConstantConfig.ZhengWu);
        wheel.hideWheelTitle();
        // The int cast discards any fractional part of the ZhengWu value before it becomes the
        // left value.
        int v = (int) danyuan.getValueWithBuWei(ConstantConfig.ZhengWu);
        wheel.setLeftParValue(v);
        wheel.setLeftParName("个数:");
        wheel.hideWheelTitle();

        // The inherited map is used as it stands; nothing is added to it here.
        wheel.updateData(wheelMap);
        // Restoring before updateZongJia makes the first total reflect the saved pair.
        setConfigValues();
        updateZongJia();

        setTitle("热水器");
        
        updateIntentPars();
    }

    /**
     * 读取配置的特殊数据
     */
    private void setConfigValues() {
        ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
        if (configValues != null && configValues.size() >= 1) {
            ArrayList<String> cfValues = configValues.get(0);
            // Only a three-field entry is applied, restoring the left wheel from index 1 and the
            // right from index 2.
            if (cfValues != null && cfValues.size() == 3) {
                String leftWheelValue = cfValues.get(1);
                wheel.setLeftWheelValue(leftWheelValue);

                String rightWheelValue = cfValues.get(2);
                wheel.setRightWheelValue(rightWheelValue);
            }
        }
    }

    /**
     * 更新预算设置的修改
     */
    @Override
    protected void updateConfigValues() {
        String configValues = "";
        // Fields are written in the order setConfigValues reads back.
        configValues += wheel.getWheelTitle() + ":" + wheel.getLeftWheelValue() + ":" + wheel.getRightWheelValue() + ";";

        // Every template entry receives the same string, then the list goes to modifyMoBanPars.
        for (MoBanPars m : mobanparsList) {
            m.setUserConfigValues(configValues);
        }
        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
    }
}
