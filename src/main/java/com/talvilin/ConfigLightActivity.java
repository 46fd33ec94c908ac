/*
 * Computes a total as the product of two independently filled wheels. The left wheel holds a fixed
 * list of prices and the right holds the template's getJiaGeQuJian list. processLogic creates and
 * fills the wheel, restores a saved pair and computes the total. The other overrides read the
 * wheel, so they depend on processLogic having run first. The pair is saved as one
 * "title:left:right;" string for every template entry.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.TwoWheelDuLiLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 对灯选择个数乘以，单位价格
 * 直接选择单价，个数两个。
 */
public class ConfigLightActivity extends ConfigYuSuanActivity {
    LinearLayout parentGroup = null;


    private TwoWheelDuLiLayout wheel = null;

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
        // For example, a left value of 15 and a right value of 4 give 60, shown as "¥60".
        int zongJia = wheel.getLeftWheelValueToInt() * wheel.getRightWheelValueToInt();
        zongjia.setText("¥" + String.valueOf(zongJia));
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
        String[] leftData = {"10", "15", "20", "25", "30", "40"}; //单价

        wheel = new TwoWheelDuLiLayout(context, handler, parentGroup, mobanparsList.get(0).getJianCaiLeiXingName()); //个数
        wheel.hideWheelTitle();
        // Each wheel gets its own list: the left gets leftData and the right gets the template's
        // list as given.
        wheel.updateData(leftData, mobanparsList.get(0).getJiaGeQuJian());

        // Restoring before updateZongJia makes the first product use the saved pair.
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
            ArrayList<String> cfValues = configValues.get(0);
            // Only a three-field entry restores both wheels, from indexes 1 and 2; any other shape
            // keeps the defaults.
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

        // All template entries receive the identical string, then the list goes to
        // modifyMoBanPars.
        for (MoBanPars m : mobanparsList) {
            m.setUserConfigValues(configValues);
        }
        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
    }
}
