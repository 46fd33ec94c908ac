/*
 * Lets the user pick a pair of values on a two-wheel picker whose options come from the
 * application's pinPaiXiLieMap, and looks up the total price for that pair. processLogic builds
 * the wheel, loads the map, restores a saved pair and then computes the total. The other overrides
 * read the wheel, so they depend on processLogic having run. The chosen pair is saved as one
 * "title:left:right;" string shared by all template entries.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

/**
 * 开关插座
 * 用品牌，系列两个级联的结果选择价格，最一些，对应的函数这里有不同的处理
 */
public class ConfigKaiGuanChaZuoActivity extends ConfigYuSuanActivity {
    LinearLayout parentGroup = null;


    private TwoWheelLayout wheel = null;

    /**
     * 结构数据
     */
    @Override
    protected void updateJiaGeQuJian() {
        // The single value passed to the base method is the material type name, not a wheel
        // selection.
        leftWheelValueList.clear();
        leftWheelValueList.add(mobanparsList.get(0).getJianCaiLeiXingName());
        super.updateJiaGeQuJian();
    }

    /**
     * 注意，这里用到了品牌和系列，自己的一些逻辑
     */
    @Override
    public void updateZongJia() {
        String leftWheelV = wheel.getLeftWheelValue();
        String rightWheelV = wheel.getRightWheelValue();

        //这样得到一个唯一的值
        String pinpai_xilie = leftWheelV + rightWheelV;
        Integer zongJia = MyApplication.getMyApplication().getKaiGuanChaZuoUtils().pinPaiXiLieZongJiaMap.get(pinpai_xilie);

        // A pair with no entry in the map leaves the label's previous text unchanged instead of
        // writing a total.
        if (zongJia != null) {
            zongjia.setText("¥" + zongJia);
        }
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
        wheel = new TwoWheelLayout(context, handler, parentGroup, mobanparsList.get(0).getJianCaiLeiXingName());
        wheel.hideWheelTitle();
        wheel.hideTextLinearLayout();
        setTitle(mobanparsList.get(0).getJianCaiLeiXingName());

        // Data is loaded before setConfigValues so the saved pair is applied to filled wheels, and
        // updateZongJia comes last so the label matches the restored pair.
        wheel.updateData(MyApplication.getMyApplication().getKaiGuanChaZuoUtils().pinPaiXiLieMap);
        setConfigValues();
        updateZongJia();
    }

    /**
     * 读取配置的特殊数据
     * 我这里用的品牌和系列，和楼层分割等的定制结构不一样
     */
    private void setConfigValues() {
        ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
        if (configValues != null && configValues.size() >= 1) {
            ArrayList<String> cfValues = configValues.get(0);
            // Field 0 is not compared with anything; only the count of three is checked before
            // both wheels are restored.
            if (cfValues != null && cfValues.size() == 3) {
                //0 表示， 键值，开关插座
                //1 品牌
                //2 系列
                final String leftWheelValue = cfValues.get(1);
                wheel.setLeftWheelValue(leftWheelValue);

                String rightWheelValue = cfValues.get(2);
                wheel.setRightWheelValueWithString(rightWheelValue);

            }
        }
    }
    /**
     * 更新预算设置的修改
     */
    @Override
    protected void updateConfigValues() {
        String configValues = "";
        // The fields are written in the order setConfigValues reads them back, with the wheels'
        // values at indexes 1 and 2.
        configValues += wheel.getWheelTitle() + ":" + wheel.getLeftWheelValue() + ":" + wheel.getRightWheelValue() + ";";

        // All template entries get the identical string, then the list is saved through
        // modifyMoBanPars.
        for (MoBanPars m : mobanparsList) {
            m.setUserConfigValues(configValues);
        }
        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);

    }
}
