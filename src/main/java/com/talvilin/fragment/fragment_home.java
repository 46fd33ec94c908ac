/*
 * Home page fragment with one tappable block that opens TaoCanActivity and a text view that shows
 * a price. Through BaseFragment's hooks, getDataFromServer starts two fetches, and isPassBroadcast
 * accepts the two matching update broadcasts. initData then writes the price of MyApplication's
 * JiChuBanBao package into the text view. Loading is requested only while the taoCan data has no
 * values.
 */
package com.talvilin.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.TaoCanActivity;
import com.talvilin.vo.TaoCanEntity;

public class fragment_home extends BaseFragment
{
	public static final int Return_Home=1;
	
	private TextView baojia=null;
	
	@Override
	protected void onVisible() 
	{
		super.onVisible();

	}
	@Override
	protected void onInvisible() 
	{
		super.onInvisible();
	}
	@Override
	protected void loadViewLayout() 
	{
		setContentView(R.layout.fragment_home);
	}
	@Override
	protected void findViewById() 
	{
		// Holds the price text that initData fills; it stays null until this method runs.
		baojia=(TextView)view.findViewById(R.id.textView11);
		RelativeLayout baojia_RelativeLayout=(RelativeLayout)view.findViewById(R.id.baojia_RelativeLayout);
		baojia_RelativeLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(mContext,TaoCanActivity.class);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void processLogic() 
	{

	}
	@Override
	protected boolean isPassBroadcast(Intent intent) 
	{
		if(intent!=null)
		{
			String who=intent.getStringExtra("who");
			// Either of the two broadcasts refreshes this page, matching the two fetches in
			// getDataFromServer.
			if(who.equals("TAOCANENTITYLIST_UPDATE_BROADCAST_INFO")||who.equals("GEXINGBAOENTITY_UPDATE_BROADCAST_INFO"))
				return true;
			else
				return false;
		}
		else
			return false;
	}
	@Override
	protected boolean isNeedLoadData() 
	{
		// A reload is requested only when the taoCan data is still empty, not when it is merely
		// old.
		if(isMustDataHasValues())
			return false;
		else 
			return true;
	}
	@Override
	protected boolean isMustDataEndLoad()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataEndLoad_taoCan();
	}
	@Override
	public boolean isMustDataHasValues()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataHasValues_taoCan();
	}

	@Override
	protected void initData() 
	{
		super.initData();
		if(baojia!=null)
		{
			// If the package isn't available yet, the text keeps its layout value. Otherwise the
			// price gets the suffix 元, so a price of 9800 shows as "9800元".
			TaoCanEntity taoCan=MyApplication.getMyApplication().getJiChuBanBaoTaoCan();
			if(taoCan!=null)
				baojia.setText(taoCan.getJiJia()+"元");
		}
	}
	@Override
	protected void getDataFromServer() 
	{
		MyApplication.getMyApplication().getData_TaoCanList();
		MyApplication.getMyApplication().getData_GeXingBao();
	}

	
}
