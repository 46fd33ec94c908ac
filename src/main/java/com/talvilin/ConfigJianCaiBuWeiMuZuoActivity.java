/*
 * Sets up one two-wheel picker for a single material portion, fills it from the inherited wheelMap
 * plus one added entry, restores any saved choice and shows the wheel's right value as the total.
 * processLogic creates the wheel, and updateJiaGeQuJian, updateZongJia and updateConfigValues all
 * read that field, which starts as null, so processLogic must run before them. The choice is saved
 * as one "title:left:right;" string given to every template entry.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigJianCaiBuWeiMuZuoActivity extends ConfigYuSuanActivity {
    LinearLayout parentGroup = null;


    private TwoWheelLayout wheel = null;

    /**
     * 结构数据
     */
    @Override
    protected void updateJiaGeQuJian() {
        // Clearing first leaves the base method exactly one value: the wheel's current left
        // selection.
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
        String muzuo="木作";
        String [] muzuoJiaGe={"500","600","700"};
        // The entry is added to the inherited map before updateData, so the wheel's data includes
        // it.
        wheelMap.put(muzuo,muzuoJiaGe);
        wheel=new TwoWheelLayout(context, handler, parentGroup,mobanparsList.get(0).getJianCaiLeiXingName());
        wheel.hideWheelTitle();
        // The int cast discards any fractional part of the portion value before it becomes the
        // wheel's left value.
        int  n= (int)danyuan.getValueWithBuWei(mobanparsList.get(0).getJianCaiLeiXingName());
        wheel.setLeftParValue(n);
        wheel.updateData(wheelMap);

        // Restoring after updateData and before updateZongJia means the first total shown reflects
        // the saved selection.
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
            // Only an entry of exactly three fields is applied, restoring the left wheel from
            // index 1 and the right from index 2; any other shape leaves the defaults.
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
        // The three colon-separated fields are in the order setConfigValues reads back at indexes
        // 1 and 2.
        configValues += wheel.getWheelTitle() + ":" + wheel.getLeftWheelValue() + ":" + wheel.getRightWheelValue() + ";";

        // Every template entry receives the same string before the whole list goes to
        // modifyMoBanPars.
        for (MoBanPars m : mobanparsList) {
            m.setUserConfigValues(configValues);
        }
        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);
    }
}
