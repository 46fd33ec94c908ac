/*
 * Shows one single-wheel picker whose options come from the first template entry's price range,
 * with the left value fixed at 1. The wheel's right value is displayed as the total. processLogic
 * creates the wheel, restores a saved price and sets the total; the other overrides read the wheel
 * after that. Only the right value round-trips through the saved "title:type:price;" string.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.OneWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/***
 * 自有材料的常规选择
 *
 */
public class ConfigNormalActivity extends ConfigYuSuanActivity {
    LinearLayout parentGroup = null;


    private OneWheelLayout wheel = null;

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
        // The total is the wheel's right value as text; no arithmetic happens here.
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
        wheel = new OneWheelLayout(context, handler, parentGroup, ConstantConfig.ZhengWu);
        wheel.hideWheelTitle();
        // The left value is a fixed 1 here rather than a value read from danyuan.
        wheel.setLeftParValue(1);
        wheel.updateData(mobanparsList.get(0).getJiaGeQuJian());
        // Restoring before updateZongJia makes the first total show the saved price.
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
            // Only field 2 is applied; field 1 holds the type name written by updateConfigValues
            // and is ignored.
            if (cfValues != null && cfValues.size() == 3) {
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
        configValues += wheel.getWheelTitle() + ":"
                + mobanparsList.get(0).getJianCaiLeiXingName() + ":" + wheel.getRightWheelValue() + ";";

        // Every template entry receives the same string before the list is saved.
        for (MoBanPars m : mobanparsList) {
            m.setUserConfigValues(configValues);
        }
        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
    }
}
