/*
 * Hosts the budget page, showing YuSuan_Navigation when MyApplication holds no danyuan and
 * YuSuan_Details when it does. The picker button checks the three fields and asks MyApplication
 * for that danyuan, and isPassBroadcast acts on DAYUAN_UPDATE_BROADCAST_INFO only while
 * isCreateNewYuSuan is armed. A danyuan with a positive id brings up the details and seeds the
 * user's mianji from it, while a missing one is recorded on the current user with QueShiFlag 1.
 * newYuSuan passes null to setDanYuan and re-runs the page choice.
 */
package com.talvilin.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.db.DBUtil;

import java.util.List;

/*** App预算页面 ***/
public class fragment_yusuan extends BaseFragment {
	public static final int Return_DanYuan=6;
	/**
	 * Both helpers are built in findViewById and set to null in onInvisible, so every method that
	 * touches them needs findViewById to have run since the last onInvisible.
	 */
	public YuSuan_Details yusuan_details=null;
	public YuSuan_Navigation yusuan_navigation=null;
	private boolean isCreateNewYuSuan=false;
	protected void onVisible() {
		super.onVisible();
	}

	protected void onInvisible() {
		if(yusuan_details!=null)
		{
			yusuan_details.clear();
		}
		yusuan_details=null;
		if(yusuan_navigation!=null)
			yusuan_navigation.clear();
		yusuan_navigation=null;
		super.onInvisible();
	}
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fragment_yusuan);	
	}
	@Override
	protected void findViewById() {
		yusuan_details=new YuSuan_Details(mContext,view);
		yusuan_navigation=new YuSuan_Navigation(mContext,view);
		yusuan_details.retrieveViews();
		yusuan_navigation.retrieveViews();
		yusuan_details.setPageStatistics(pageStatistics);
		View.OnClickListener listener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				List<String> selectList=yusuan_navigation.getSelectInfo();
				// The list needs at least three entries: the first two must have 2 or more
				// characters and the third 1 or more, so ("AB","3","1") fails on the second field
				// while ("AB","12","1") passes.
				if((selectList.get(0).length()>=2)&&(selectList.get(1).length()>=2)&&(selectList.get(2).length()>=1))
				{
					isCreateNewYuSuan=true;
			    	// The flag is armed before the request so that the next
			    	// DAYUAN_UPDATE_BROADCAST_INFO is acted on in isPassBroadcast.
			    	MyApplication.getMyApplication().getData_DanYuan(selectList.get(0), selectList.get(1), selectList.get(2));
					pageStatistics.addOp("计算预算");
				}
				else {
					Toast.makeText(mContext, "请输入楼盘信息再点击!", Toast.LENGTH_LONG).show();
				}
			
			}
		};
		yusuan_navigation.setYuSuanButtonListener(listener); 
	}

	@Override
	protected boolean isPassBroadcast(Intent intent) {
		
 		if(intent!=null)
		{
			String who=intent.getStringExtra("who");

			if (who.equals("DAYUAN_UPDATE_BROADCAST_INFO") || who.equals("LAYOUTCONFIG_UPDATE_BROADCAST_INFO") || who.equals("YUSUANMOBAN_UPDATE_BROADCAST_INFO") || who.equals("PINPAIPAIHANGBANG_UPDATE_BROADCAST_INFO")
					|| who.equals("TAOCANENTITYLIST_UPDATE_BROADCAST_INFO") || who.equals("GEXINGBAOENTITY_UPDATE_BROADCAST_INFO"))
			{

				// Acted on once per armed request. The flag is cleared first, so later unit
				// broadcasts are ignored until 计算预算, newYuSuan or the picker arms it again.
				if (who.equals("DAYUAN_UPDATE_BROADCAST_INFO") && isCreateNewYuSuan==true)
				{
					isCreateNewYuSuan=false;
					// A danyuan is accepted only with an id above 0; a non-null danyuan with id 0
					// or less falls through both branches, leaving the page unchanged with the
					// flag already cleared.
					if (MyApplication.getMyApplication().getDanyuan()!=null && MyApplication.getMyApplication().getDanyuan().getId()>0)
					{


						changeYuSuanPageSelected();
						updateDanYuanData();

						yusuan_navigation.setLouPanEditText("");
						yusuan_navigation.setDongEditText("");
						yusuan_navigation.setDanyuanEditText("");

						MyApplication.getMyApplication().setUserMianJi(MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi());

					}
					// Runs only when no danyuan came back and danYuan_state is below 10, the range
					// DataUpdateState treats as having no values; a null danyuan with a state of
					// 10 or more does nothing here.
					if (MyApplication.getMyApplication().getDanyuan()==null && MyApplication.getMyApplication().getDataUpdateState().danYuan_state<10)
					{

						List<String> selectList=yusuan_navigation.getSelectInfo();

						// The picker fields are stored joined by slashes, so "AB","12","1" becomes
						// "AB/12/1"; QueShiFlag 1 is saved with the user, and setDanYuan gets -1
						// here where newYuSuan passes 0.
						MyApplication.getMyApplication().getCurrentUser().setDanyuan(selectList.get(0)+"/"+selectList.get(1)+"/"+selectList.get(2));
						MyApplication.getMyApplication().getCurrentUser().setQueShiFlag(1);
						DBUtil.getInstance(mContext).replaceUser(MyApplication.getMyApplication().getCurrentUser());
						MyApplication.getMyApplication().setDanYuan(null,-1);
						Toast.makeText(mContext, "亲,您关注的单元信息还未录入。我们将尽快录入，请继续关注，谢谢!", Toast.LENGTH_LONG).show();

					}
				}

			
				// Returns true for all six listed update kinds whether or not the flag was armed;
				// a null intent or any other who value gives false.
				return true;
			}	

		}
		return false;
	}

	@Override
	protected boolean isNeedLoadData() {
		return !isMustDataHasValues();
	}

	@Override
	protected boolean isMustDataEndLoad() {
		return MyApplication.getMyApplication().dataUpdateState.isMustDataEndLoad_yuSuan();
	}

	@Override
	public boolean isMustDataHasValues()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataHasValues_yuSuan();
	}

	@Override
	protected void initData() {
		super.initData();
		
		MyApplication.getMyApplication().getMainActivity().setHeadRightVisibility(View.VISIBLE);
		changeYuSuanPageSelected();
		MyApplication.getMyApplication().initYuSuanData();
		updateDanYuanData();
		Log.v("fragment_yusuan", "initData");
	}

	@Override
	protected void getDataFromServer() {
		
		MyApplication.getMyApplication().getData_PinPaiPaiHangBang();
		MyApplication.getMyApplication().getData_YuSuanMoBan();
		MyApplication.getMyApplication().getData_LayoutConfigs();
		
		MyApplication.getMyApplication().getData_NestDanYuan();
		MyApplication.getMyApplication().getData_TaoCanList();
		MyApplication.getMyApplication().getData_GeXingBao();

		
	}

	
	@Override
	protected void processLogic() {
		
	}


	public void newYuSuan()
	{
		isCreateNewYuSuan=true;
		if (MyApplication.getMyApplication().getDanyuan()!=null )
		{
			// A user mianji within 0.30 of the danyuan's JianZhuMianJi is treated as copied from
			// it and reset to 0: with 89.50 stored, 89.70 is cleared and 95.00 is kept.
			float danyuanMianJi=MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi();
			float mianJi=0;
			if (MyApplication.getMyApplication().getCurrentUser()!=null)
			{
				mianJi=MyApplication.getMyApplication().getCurrentUser().getMianJi();
			}
			if (mianJi>=danyuanMianJi-0.30f && mianJi<=danyuanMianJi+0.30f)
			{

				MyApplication.getMyApplication().setUserMianJi(0);

			}

		}
		MyApplication.getMyApplication().setDanYuan(null,0);
		changeYuSuanPageSelected();
		DBUtil.getInstance(mContext).deleteDanYuanInfo();
	}
	
	
	public void changeYuSuanPageSelected()
	{
		if (MyApplication.getMyApplication().getDanyuan()!=null )
		{

			yusuan_navigation.setVisibility(View.GONE);
			yusuan_details.setVisibility(View.VISIBLE);

			
		}
		else {

			isCreateNewYuSuan=true;
			yusuan_navigation.setVisibility(View.VISIBLE);
			yusuan_details.setVisibility(View.GONE);	
		}
	}
	
	@Override
	public void pageSelected()
	{
		super.pageSelected();
		// QueShiFlag 3 triggers a one-time notice: the flag is set back to 0 and saved, so later
		// selections stay silent.
		if (MyApplication.getMyApplication()!=null && MyApplication.getMyApplication().getCurrentUser()!=null && MyApplication.getMyApplication().getCurrentUser().getQueShiFlag()==3)
		{
			Toast.makeText(mContext, "亲,您关注的单元已经为您更新，可以使用预算功能了!", Toast.LENGTH_LONG).show();
			MyApplication.getMyApplication().getCurrentUser().setQueShiFlag(0);
			DBUtil.getInstance(mContext).replaceUser(MyApplication.getMyApplication().getCurrentUser());
		}

	}

   public void setDanYuanDataQueShiFlag(int queShiFlag)
   {
      yusuan_navigation.setDanYuanDataQueShiFlag(queShiFlag);
   }
	public void updateDanYuanData()
	{
		if (MyApplication.getMyApplication().getDanyuan()!=null )
		{
			// More than three entries in the user config map select DangWei 4, otherwise 0; four
			// entries give 4 and three give 0, and then the adapter refreshes.
			if (MyApplication.getMyApplication().getUserConfigMap().size()>3)
			{
				yusuan_details.setDangWei(4);
			}
			else {
				yusuan_details.setDangWei(0);
			}

			yusuan_details.yusuanroot_Adapter.updateData();
		}
		
	}



}
