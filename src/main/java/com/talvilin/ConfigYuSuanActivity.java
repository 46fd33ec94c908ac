/*
 * Base screen for the budget configuration pages: it reads a DanYuan1 and a numbered set of
 * MoBanPars from the intent, maps each material type to its price range array and brand type, and
 * shows the joined details. Subclasses add their own layout into yusuanconfig_root and override
 * the empty hooks, and the handler calls those hooks in a fixed order whenever a wheel reports a
 * change with what 1. loadViewLayout has to run before the overridden setContentView(int) is used,
 * because that method adds into the root which loadViewLayout looks up. processLogic finishes the
 * activity when the ranking utilities, the templates or their price ranges are missing.
 */
package com.talvilin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvilin.fuzhu.WheelMsg;
import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.MoBanPars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ConfigYuSuanActivity extends BaseWapperActivity{


    public static final int REQUEST_CODE = 1;
    /**
     * The handler sets Result_Modify on every wheel change.
     */
    public static final int Result_NoChange = 0;
    public static final int Result_Modify = 1;

    protected DanYuan1 danyuan = null;

    protected List<MoBanPars> mobanparsList = null;

    protected LinearLayout yusuanconfig_root = null;

    protected TextView zongjia = null;

    protected TextView xiangQing;

    protected LinearLayout jiaGe_LinearLayout = null;

    protected TextView jiaGeRemark = null;

    /**
     * Keyed by material type name and filled in processLogic. A later template with the same type
     * replaces an earlier one.
     */
    Map<String,String[]> wheelMap = null;

    /**
     * Subclasses fill this with the current left wheel values before calling updateJiaGeQuJian,
     * which dedupes it in place.
     */
    List<String> leftWheelValueList = new ArrayList<String>();
    /**
     * Maps a material type to its brand type, which is used as the second argument of the price
     * range lookup.
     */
    Map<String,String> leftWheelValue_PinPaiLeiXing_map = new HashMap<String,String>();

    /**
     * Taken from the first template found in the intent.
     */
    String mulu = "";

    /**
     * what 1 means a wheel value changed. The total, the intent pars and the saved config are
     * refreshed, then the result is marked as modified and the change is recorded. what 2 passes
     * data on to handlerServiceData.
     */
    protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WheelMsg msgObject = (WheelMsg) msg.obj;
                    updateZongJia();
                    updateIntentPars();
                    updateConfigValues();
                    setResult(Result_Modify,null);
                    updateRemark();
                    updateJiaGeQuJian();
                    // Each change is logged as "title:newValue" from the WheelMsg, after all the
                    // refreshes have run.
                    pageStatistics.addOp(msgObject.title + ":" + msgObject.newValue);

                    break;
                case 2:
                    handlerServiceData(msg.obj);
                    break;
            }
        }
    };


    /**
     * Empty hook. Handler messages with what 2 land here with their obj.
     */
    protected void handlerServiceData(Object obj){

    }

    /**
     * Inflates the layout without a parent and appends it to dingZhiGroup. It then shows that
     * group and dingZhiGroup_view, and returns the inflated view so the caller can look up its
     * children. Each call appends another copy.
     */
    public View addDingZhiGroup(int layoutResID){


        View dingZhiView = getLayoutInflater().inflate(layoutResID, null);
        ViewGroup dingZhiGroup = (ViewGroup) findViewById(R.id.dingZhiGroup);
        dingZhiGroup.setVisibility(View.VISIBLE);
        dingZhiGroup.addView(dingZhiView);
        View dingZhiGroup_view = findViewById(R.id.dingZhiGroup_view);
        dingZhiGroup_view.setVisibility(View.VISIBLE);
        return dingZhiView;
    }


    public void updateZongJia(){

    }

    protected void updateIntentPars(){

    }

    protected void updateConfigValues(){

    }

    protected void updateRemark(){

    }

    protected void updateJiaGeQuJian(){

        // Dedupes through a HashSet, so the list order afterwards need not match the order the
        // rows were added.
        HashSet h = new HashSet(leftWheelValueList);
        leftWheelValueList.clear();
        leftWheelValueList.addAll(h);

        String jiageText = "";
        for(String jiancaileixing:leftWheelValueList){
            String jiaGeQuJian = MyApplication.getMyApplication().getPinPaiPaiHangBangUtils()
                    .getPinPaiLeiXingJiaGeQuJian(jiancaileixing,leftWheelValue_PinPaiLeiXing_map.get(jiancaileixing));
            // Ranges that are empty or one character long are skipped. A kept range adds a block
            // such as "A:\n100-200\n".
            if(jiaGeQuJian.length() > 1){
                jiaGeQuJian = jiancaileixing + ":\n" + jiaGeQuJian;
                jiageText = jiageText + jiaGeQuJian + "\n";
            }
        }

        // The price section is hidden when nothing was kept, for example when every type returned
        // an empty range.
        if(jiageText == null || jiageText.length() <= 2){
            jiaGe_LinearLayout.setVisibility(View.GONE);
            jiaGeRemark.setText("");
        }else {
            jiaGe_LinearLayout.setVisibility(View.VISIBLE);
            jiaGeRemark.setText(jiageText);
        }
    }

    @Override
    protected void findViewById() {
        zongjia = (TextView) findViewById(R.id.zongjia);
        xiangQing = (TextView) findViewById(R.id.xiangQing);
        jiaGe_LinearLayout = (LinearLayout) findViewById(R.id.jiage_linearLayout);
        jiaGeRemark = (TextView) findViewById(R.id.jiage_remark);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Adds the inflated layout under yusuanconfig_root instead of replacing the content, so a
        // subclass screen sits inside the base layout. yusuanconfig_root must already be set by
        // loadViewLayout.
        View leaf_inflate =   getLayoutInflater().inflate(layoutResID, null);
        yusuanconfig_root.addView(leaf_inflate);
    }

    @Override
    protected void loadViewLayout() {
        // Calls the framework setContentView, bypassing the override above, to install the outer
        // layout.
        super.setContentView(R.layout.activity_yusuanconfig);
        yusuanconfig_root = (LinearLayout) findViewById(R.id.yusuanconfig_root);

    }

    @Override
    protected void processLogic() {

        // Finishes and returns early when there is no ranking data to look up price ranges.
        if(MyApplication.getMyApplication().getPinPaiPaiHangBangUtils() == null
                || MyApplication.getMyApplication().getPinPaiPaiHangBangUtils().getSize() < 1 ){
            finish();
            return;
        }


        Intent intent = getIntent();
        int mobanNums = intent.getIntExtra("mobanParsNums", 0);

        if(mobanNums < 1) {
            finish();
            return;
        }

        mobanparsList = new ArrayList<MoBanPars>();
        danyuan = (DanYuan1) intent.getSerializableExtra("danyuan");

        String xiangQingAll = "";
        // Templates are read from the extras mobanPar0 to mobanPar(n-1), and missing ones are
        // skipped.
        for(int i = 0; i < mobanNums; i++){
            String parName = "mobanPar" + i;
            MoBanPars mobanPar = (MoBanPars) getIntent().getSerializableExtra(parName);
            if(mobanPar != null){
                if(i == 0)
                    mulu = mobanPar.getMuLuName();
                mobanparsList.add(mobanPar);
                // Details are joined with newlines only once the collected text is longer than two
                // characters. Until then a later detail replaces it, so a first detail of one or
                // two characters is dropped.
                if(xiangQingAll.length() > 2)
                    xiangQingAll = xiangQingAll + "\n" + mobanPar.getXiangQing();
                else
                    xiangQingAll = mobanPar.getXiangQing();
            }
        }

        wheelMap = new HashMap<String, String[]>();

        for(MoBanPars moban:mobanparsList){
            String k = moban.getJianCaiLeiXingName();
            String[] jiaGeQuJian = moban.getJiaGeQuJian();
            // A single template without price ranges ends the screen, even if the others are
            // complete.
            if(jiaGeQuJian == null){
                finish();
                return;
            }
            wheelMap.put(k, jiaGeQuJian);
            leftWheelValue_PinPaiLeiXing_map.put(k,moban.getPinPaiLeiXin());
        }

        if (wheelMap.size() < 1){
            finish();
            return;
        }else {
            xiangQing.setText(xiangQingAll);
        }
        // Reached only when every check above passed.
        loadState = 3;

    }


    @Override
    public void onDestroy(){
        // Clears the shared template list and drops the DanYuan1 reference before the base
        // teardown.
        if(mobanparsList != null){
            mobanparsList.clear();
        }
        if(danyuan != null)
            danyuan = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListener() {

    }




}
