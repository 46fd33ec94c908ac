/*
 * Builds a floor budget screen out of up to three TwoWheelLayout rows inside parentGroup: chuwei
 * always, and yangtai and ruhuhuayuan only when danyuan reports more than 1.0 for their
 * ConstantConfig key. processLogic gives each row its truncated area, the wheelMap choices and any
 * selections saved in the first MoBanPars, then shows the sum of the rows' right values as the
 * total. When a wheel changes, the base handler calls the overrides here, which recompute the
 * total, the price range text and the saved config string. Every method checks yangtai and
 * ruhuhuayuan for null, since those rows may not exist.
 */
package com.talvilin;

import android.widget.LinearLayout;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.TwoWheelLayout;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;

public class ConfigYangTaiChuWeiActivity extends ConfigYuSuanActivity{

    LinearLayout parentGroup = null;
    /**
     * yangtai and ruhuhuayuan stay null when their area is not above 1.0. chuwei is always created
     * in processLogic, so it is the only row used without a null check.
     */
    private TwoWheelLayout yangtai = null;
    private TwoWheelLayout chuwei = null;
    private TwoWheelLayout ruhuhuayuan = null;


    /**
     * Puts the left wheel value of each existing row into the shared list and lets the base class
     * dedupe it and build the price range text. The list is cleared first so values from an
     * earlier call do not pile up.
     */
    protected void updateJiaGeQuJian(){
        leftWheelValueList.clear();
        if(yangtai != null)
            leftWheelValueList.add(yangtai.getLeftWheelValue());
        if(chuwei != null)
            leftWheelValueList.add(chuwei.getLeftWheelValue());
        if(ruhuhuayuan != null)
            leftWheelValueList.add(ruhuhuayuan.getLeftWheelValue());
        super.updateJiaGeQuJian();
    }

    @Override
    public void updateZongJia(){
        String zongjiaStr = "";
        String yangtaizongjia = "0";
        if(yangtai != null)
            yangtaizongjia = yangtai.getRightParValue();

        String chuweizongjia = "0";
        if(chuwei != null){
            chuweizongjia = chuwei.getRightParValue();
        }

        String ruhuhuayuanzongjia = "0";
        if(ruhuhuayuan != null)
            ruhuhuayuanzongjia = ruhuhuayuan.getRightParValue();


        // zongjiaStr stays empty if any value fails to parse, and the label then shows just "¥". A
        // missing row counts as "0": right values "1200" and "800" with no ruhuhuayuan give
        // "¥2000".
        try {
            int v1 = Integer.valueOf(yangtaizongjia);
            int v2 = Integer.valueOf(chuweizongjia);
            int v3 = Integer.valueOf(ruhuhuayuanzongjia);
            int v = v1 + v2 +v3;
            zongjiaStr = String.valueOf(v);
        }catch (Exception e){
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
        // super.loadViewLayout sets activity_yusuanconfig and finds yusuanconfig_root. The base
        // setContentView then inflates this screen's layout into that root instead of replacing
        // the content.
        super.setContentView(R.layout.activity_yusuanconfig_sub_normal);
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // The row for this key appears only when its value exceeds 1.0. A value of 0.5 leaves
        // yangtai null.
        if(danyuan.getValueWithBuWei(ConstantConfig.YangTaiDiMianBuWei) > 1.0){
            yangtai = new TwoWheelLayout(context,handler,parentGroup,ConstantConfig.YangTaiDiMianBuWei);
        }

        chuwei = new TwoWheelLayout(context,handler,parentGroup,ConstantConfig.ChuWeiDiMianBuWei);

        if(danyuan.getValueWithBuWei(ConstantConfig.RuHuHuaYuanDiMianBuWei) > 1.0F){
            ruhuhuayuan = new TwoWheelLayout(context,handler,parentGroup,ConstantConfig.RuHuHuaYuanDiMianBuWei);
        }


        int area;
        if(yangtai != null){
            // The cast truncates, so 5.8 becomes 5.
            area = (int)danyuan.getValueWithBuWei(ConstantConfig.YangTaiDiMianBuWei);
            yangtai.setLeftParValue(area);
        }

        area = (int)danyuan.getValueWithBuWei(ConstantConfig.ChuWeiDiMianBuWei);
        chuwei.setLeftParValue(area);

        if(ruhuhuayuan != null){
            area = (int)danyuan.getValueWithBuWei(ConstantConfig.RuHuHuaYuanDiMianBuWei);
            ruhuhuayuan.setLeftParValue(area);

        }

        // Each row gets the map from material type name to price range array that the base built
        // from the intent.
        if (yangtai != null)
            yangtai.updateData(wheelMap);

        chuwei.updateData(wheelMap);

        if(ruhuhuayuan != null)
            ruhuhuayuan.updateData(wheelMap);

        // Saved selections are applied after the rows are set up. The total and the intent pars
        // are computed afterwards from the resulting wheel values.
        setConfigValues();
        updateZongJia();
        setTitle("阳台厨卫地面");
        updateIntentPars();
    }


    private void setConfigValues(){

        // Only the first MoBanPars is read. A usable entry has exactly three parts, wheel title,
        // left value and right value; any other entry is skipped.
        ArrayList<ArrayList<String>> configValues = mobanparsList.get(0).analyseConfigValues();
        if(configValues == null || configValues.size() < 1){
            return;
        }

        // Each entry is matched against every row by title, so if two entries share a title the
        // later one wins.
        for(ArrayList<String> configValueList:configValues){
            if(configValueList == null || configValueList.size() != 3)
                continue;

            if(yangtai != null)
                if(configValueList.get(0).equals(yangtai.getWheelTitle())){
                    yangtai.setLeftWheelValue(configValueList.get(1));
                    yangtai.setRightWheelValue(configValueList.get(2));
                }

            if(configValueList.get(0).equals(chuwei.getWheelTitle())){
                chuwei.setLeftWheelValue(configValueList.get(1));
                chuwei.setRightWheelValue(configValueList.get(2));
            }

            if(ruhuhuayuan != null)
                if(configValueList.get(0).equals(ruhuhuayuan.getWheelTitle())){
                    ruhuhuayuan.setLeftWheelValue(configValueList.get(1));
                    ruhuhuayuan.setRightWheelValue(configValueList.get(2));
                }

        }



    }

    @Override
    protected void updateConfigValues(){

        // Rows are written in the fixed order yangtai, chuwei, ruhuhuayuan as title:left:right;
        // pieces. With two rows present this gives a string like "T1:A:B;T2:C:D;".
        String configValues = "";
        if(yangtai != null)
            configValues = configValues
                    + yangtai.getWheelTitle() + ":"
                    + yangtai.getLeftWheelValue() + ":"
                    + yangtai.getRightWheelValue() + ";";
        configValues = configValues
                + chuwei.getWheelTitle() + ":"
                + chuwei.getLeftWheelValue() + ":"
                + chuwei.getRightWheelValue() + ";";
        if(ruhuhuayuan != null)
            configValues = configValues
                    + ruhuhuayuan.getWheelTitle() + ":"
                    + ruhuhuayuan.getLeftWheelValue() + ":"
                    + ruhuhuayuan.getRightWheelValue() + ";";

        // The same string goes onto every template, and the whole list is then handed to the
        // application to store the change.
        for(MoBanPars m:mobanparsList){
            m.setUserConfigValues(configValues);
        }

        MyApplication.getMyApplication().modifyMoBanPars(mobanparsList);



    }

}
