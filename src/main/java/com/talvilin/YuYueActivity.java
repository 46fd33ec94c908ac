/*
 * Booking screen that prices a half-package renovation. It works from a separate TaoCanEntity
 * built from the application's base package, the chosen change text and the booking area, and
 * shows either the per-square-metre price or an estimated total. processLogic gathers those
 * inputs, while getDataFromServer and updateData track the two background loads through loadState.
 * initData rejects a package whose integer price is under 300 before the first price is worked
 * out. updateZongJia computes the total and picks the display mode; it writes to the views set in
 * findViewById, so those must be found before it is called.
 */
package com.talvilin;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvilin.fuzhu.GeXingBaoJiJia;
import com.talvilin.vo.TaoCanEntity;

import java.util.HashMap;
import java.util.Map;

public class YuYueActivity extends BaseWapperActivity {

	/**
	 * what codes expected in updateData's intent: 10 marks a finished base-package load, 11 a
	 * finished personalized-change load.
	 */
	public static final int LoadDataReturn_TaoCanEntity = 10;
	public static final int LoadDataReturn_GeXingBao = 11;
	
	
	protected TaoCanEntity geXingBanBaoTaoCan = null;// 个性化变更的套餐
	
	protected String geXingBaoContext = "";// 预约时选择的个性化变更的信息
	// 将个性化变更的套餐转化为Map,便于查找
	protected Map<String, String> geXingBaoContextMap = null;
	
	
	// 业务UI
	protected LinearLayout yuyue_root = null;
	protected TextView yugujia_remark = null;// 预估价的备注
	protected TextView yugujia = null;// 预估价格
	protected TextView zhuangXiuDanJia = null;// 预估规则,按单价收费的时候显示
	protected TextView yuyue = null;// 预约
	
	
	// 套餐中的单价
	protected float fDanJia = 0;
	// 套餐总价 = 单价*面积 + 个性化变更的费用
	protected float fYuGuJia = 0;
	// 预约面积
	protected float yuYueMianJi = 0;
	
	/**
	 * True when the booking area is within 0.3 of the current unit's building area; then the
	 * unit's area, not the user's, drives the price.
	 */
	protected boolean isShowDanYuanInfo = false;
	
	protected String danyuanInfo = "";

	
	/**
	 * Replaces the chosen change text and recomputes the price at once; geXingBanBaoTaoCan and the
	 * price views must already be set, since updateZongJia uses both.
	 */
	public void updateGeXingBaoContext(String context){
		this.geXingBaoContext = context;
		
		updateZongJia();
		
		Log.v("YuYueActivity", "updateGeXingBaoContext : " + context);
		
	}
	
	
	
	/**
	 * 业务逻辑代码
	 */
	@Override
	protected void processLogic() {
		
		TaoCanEntity sourceEntity = MyApplication.getMyApplication().getJiChuBanBaoTaoCan();
		if(sourceEntity != null){
			// A new entity is built from the source's fields, so geXingBanBaoTaoCan stays null
			// while the application has no base package, and getDataFromServer then requests it.
			geXingBanBaoTaoCan = new TaoCanEntity(
					sourceEntity.getId(),
					sourceEntity.getName(),
					sourceEntity.getContent(),
					sourceEntity.getJiJia(),
					sourceEntity.getGeXingBao(),
					sourceEntity.getRemark());
		}
		
		Intent intent = getIntent();
		
		// An extra passed in by the caller replaces the empty default change text.
		if(intent != null && intent.hasExtra("geXingBaoContext")){
			geXingBaoContext = intent.getStringExtra("geXingBaoContext");
		}
		

		
		geXingBaoContextMap = new HashMap<String, String>();
		
		
		if(MyApplication.getMyApplication().getCurrentUser() != null){
			yuYueMianJi = MyApplication.getMyApplication().getCurrentUser().getMianJi();
		}
		
		
		// 判断是否显示单元的信息
		if(MyApplication.getMyApplication().getDanyuan() != null){
			float f_danyuanMianJi = MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi();
			// Tolerance of 0.3 on each side: with a unit of 89.5 the range is 89.2 to 89.8, so an
			// area of 89.3 shows unit info and 90 does not. With no unit the flag keeps its false
			// default.
			if(yuYueMianJi >= f_danyuanMianJi - 0.3F && yuYueMianJi <= f_danyuanMianJi + 0.3F){
				
				isShowDanYuanInfo = true;
			}else {
				
				isShowDanYuanInfo = false;
			}
		}
		
	}
	
	
	@Override
	protected void initData() {
		
		// The price must be at least 300 per square metre; a missing package or lower price closes
		// the screen after the toast, and no total is computed.
		if(geXingBanBaoTaoCan != null && geXingBanBaoTaoCan.getIntOfJiJia() >= 300){
			fDanJia = (float)geXingBanBaoTaoCan.getIntOfJiJia();
			// 更新总价
			updateZongJia();
			
		}else 
		{
			Toast.makeText(context, "服务器没有信息", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	
	
	/**
	 * 网络请求
	 */
	@Override
	protected void getDataFromServer() {
		
		// loadState counts each of the two loads as 10 when its data is present or loaded and as 1
		// when a load returns nothing; data already present is credited here, the rest in
		// updateData.
		loadState = 0;
		// 基础报价套餐
		if(geXingBanBaoTaoCan == null){
			MyApplication.getMyApplication().getData_TaoCanList_Activity();
		}else {
			loadState += 10;
		}
		
		
		// 套餐变化的信息
		if(MyApplication.getMyApplication().getGeXingBaoEntityList() == null){
			MyApplication.getMyApplication().getData_GeXingBao_Activity();
		}else {
			loadState += 10;
		}
	}
	
	/**
	 * 不与后台交互的必需数据检测
	 */
	@Override
	protected boolean isMustDataHasValues() {
		return geXingBanBaoTaoCan != null
				&& MyApplication.getMyApplication().getGeXingBaoEntityList() != null;
	}

	@Override
	protected boolean isNeedLoadData() {
		return !isMustDataHasValues();
	}



	@Override
	protected boolean isMustDataEndLoad() {
		// Both loads are finished when the sum is 2 (both failed), 11 (one loaded, one failed) or
		// 20 (both present); e.g. a package already present gives 10, and a successful change-list
		// reply adds 10 to reach 20.
		return loadState == 2 || loadState == 11 || loadState == 20;
	}
	
	@Override
	protected void updateData(Intent data) {
		super.updateData(data);
		
		int what = data.getIntExtra("what", -1);
		data.getBooleanExtra("flag", false);
		switch (what) {
		case LoadDataReturn_GeXingBao:
			// Success is judged by whether the application now holds the list, not by the flag
			// extra.
			if(MyApplication.getMyApplication().getGeXingBaoEntityList() == null){
				loadState += 1;
			}else {
				loadState += 10;
			}
			
			break;

		case LoadDataReturn_TaoCanEntity:
			
			TaoCanEntity sourceEntity = MyApplication.getMyApplication().getJiChuBanBaoTaoCan();
			if(sourceEntity != null){
				geXingBanBaoTaoCan = new TaoCanEntity(
						sourceEntity.getId(),
						sourceEntity.getName(),
						sourceEntity.getContent(),
						sourceEntity.getJiJia(),
						sourceEntity.getGeXingBao(),
						sourceEntity.getRemark());
			}
			
			if(sourceEntity == null){
				loadState += 1;
			}else {
				loadState += 10;
			}
			
			break;
		}
	}
	
	
	/**
	 * The change fee is computed from the package's built-in change text followed by the chosen
	 * one, then truncated to a whole number. The base part multiplies the application's base
	 * package price (not the copy) by the unit's building area when unit info is shown, else by
	 * the booking area, also truncated. Example: area 90 at 500 gives 45000 plus the change fee; a
	 * total at or under 10000 shows the unit price, above it the estimate.
	 */
	protected void updateZongJia(){
		// 根据规则计算费用
		float fGeXingBaoJiJia = (int)GeXingBaoJiJia.geXingBaoJiJia(
					isShowDanYuanInfo ? 
						MyApplication.getMyApplication().getDanyuan()
						: null, 
					yuYueMianJi, 
					geXingBanBaoTaoCan.getGeXingBao() + geXingBaoContext, 
					MyApplication.getMyApplication().getGeXingBaoEntityList(),
					geXingBaoContextMap);
		// 价格 = 个性化变更费 + 基础单价x面积
		fYuGuJia = (int)((isShowDanYuanInfo ? 
				MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi()
				: yuYueMianJi)
				* MyApplication.getMyApplication().getJiChuBanBaoTaoCan().getIntOfJiJia())
				+ fGeXingBaoJiJia;
		
		
		// 总价大于1万,显示总价
		if(fYuGuJia <= 10000){
			setDanJiaState();
		}else {
			// 预估价格
			setYuGuJia();
		}
	}
	
	
	/**
	 * 设置为预估价的显示模式
	 */
	private void setYuGuJia() {
		// 显示预估价
		zhuangXiuDanJia.setVisibility(View.GONE);// 装修单价
		// fYuGuJia is a float, so the text shows a decimal part such as 45000.0.
		yugujia.setText("预估价:"+fYuGuJia+"元");
		yugujia.setVisibility(View.VISIBLE);// 预估价格
		yugujia_remark.setVisibility(View.VISIBLE);// 预估规则

	}
	
	
	/**
	 * 设置为单价显示模式
	 */
	private void setDanJiaState() {
		Log.v("YuYueActivity", "设置为单价显示模式 : " + "半包装修单价:"+fDanJia+"元/㎡");
		
		// 显示单价
		zhuangXiuDanJia.setText("半包装修单价:"+fDanJia+"元/㎡");
		zhuangXiuDanJia.setVisibility(View.VISIBLE);// 装修单价
		yugujia.setVisibility(View.GONE);// 预估价格
		yugujia_remark.setVisibility(View.GONE);// 预估规则
	}


	@Override
	protected void findViewById() {
		
		
		zhuangXiuDanJia = (TextView)findViewById(R.id.zhuangXiuDanJia);
		yugujia = (TextView)findViewById(R.id.yugujia);
		yugujia_remark = (TextView)findViewById(R.id.yugujia_remark);
		yuyue = (TextView)findViewById(R.id.yuyue);
		
		// Booking opens MianFeiBaoJiaActivity with isGongZhang false; no price or change data is
		// passed on.
		yuyue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到 免费报价界面
				Intent intent = new Intent(context, MianFeiBaoJiaActivity.class);
				intent.putExtra("isGongZhang", false);
				startActivity(intent);
			}
		});
		
	}


	@Override
	public void setContentView(int layoutResID){
		// Layouts set through this method go inside yuyue_root rather than replacing the screen,
		// so yuyue_root must already be found; loadViewLayout uses super.setContentView for the
		// outer layout for that reason.
		View leaf_inflate = this.getLayoutInflater().inflate(layoutResID, null);
		yuyue_root.addView(leaf_inflate);
	}
	
	/**
	 * 加载布局文件
	 */
	@Override
	protected void loadViewLayout() {
	
		super.setContentView(R.layout.activity_yuyue);
		yuyue_root = (LinearLayout)findViewById(R.id.yuyue_root);
		
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops the package reference when the screen is destroyed.
		geXingBanBaoTaoCan = null;
	}

	@Override
	public void onClick(View v) {}

	@Override
	protected void setListener() {}



}
