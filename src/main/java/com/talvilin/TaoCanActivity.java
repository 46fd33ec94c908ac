/*
 * Shows the package list screen on top of YuYueActivity's loading hooks. getDataFromServer asks
 * the application for the package list, and the result arrives as a broadcast with what equal to
 * LoadDataReturn_TaoCanInfoList. updateData stores that list and bumps loadState. Once the list is
 * in, initData passes it to TaoCanAdapter for the MyListView. Two text tabs switch the adapter's
 * layout type and recolor themselves.
 */
package com.talvilin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvilin.adapter.TaoCanAdapter;
import com.talvilin.vo.TaoCanInfo;
import com.widget.MyListView;

import java.util.ArrayList;

public class TaoCanActivity extends YuYueActivity {

	/**
	 * The "what" code that updateData matches to find the package list result.
	 */
	public static final int LoadDataReturn_TaoCanInfoList = 0x0014;
	
	private TextView liangdian = null;
	private TextView xiangqing = null;
	
	int FrontSelectColor = 0x0;
	int FrontColor = 0x0;
	
	private ArrayList<TaoCanInfo> taoCanInfoList = null;
	public int selectItem = 0;
	public TaoCanAdapter adapter = null;
	
	MyListView listView = null;
	
	public TaoCanActivity() {
		super();
	}
	
	@Override
	protected void getDataFromServer() {
		super.getDataFromServer();
		// If the list is already present, 10 is added at once, just as a successful load would add
		// it.
		if (taoCanInfoList == null)
			MyApplication.getMyApplication().getData_TaoCanInfoList_Activity();
		else
			loadState += 10;
	}
	
	@Override
	protected boolean isPassBroadcast(Intent intent) {
		// Accepts only broadcasts whose "who" extra names this screen or YuYueActivity.
		String who = intent.getStringExtra("who");
		if (who.equals("TaoCanActivity") || who.equals("YuYueActivity"))
			return true;
		return false;
	}
	
	@Override
	protected void updateData(Intent intent) {
		super.updateData(intent);
		int what = intent.getIntExtra("what",-1);
		intent.getBooleanExtra("flag",false);
		switch(what)
	    {
		case LoadDataReturn_TaoCanInfoList:
			// A null list adds 1 to loadState and a received list adds 10, so each result shows up
			// as a 1 or a 10 in the sum.
			taoCanInfoList = intent.getParcelableArrayListExtra("TaoCanActivityList");
			if(taoCanInfoList == null)
				loadState += 1;
			else
				loadState += 10;
			break;
	    }
	}
	
	@Override
	protected boolean isMustDataHasValues() {
		// Required data is the base class's data plus a non-null package list.
		return super.isMustDataHasValues() && 
			(taoCanInfoList != null);
	}
	
	@Override
	protected boolean isNeedLoadData() {
		return !isMustDataHasValues();
	}
	
	@Override
	protected boolean isMustDataEndLoad() {
		// These are every sum of three results that are each 1 or 10. For example, 1+10+10 equals
		// 10+10+1 = 21, so loading counts as ended once three results arrive, whatever each one
		// was.
		return loadState == 1+1+1 || loadState == 1+1+10 ||
			loadState == 10+10+1  || loadState == 10+10+10;
	}
	
	@Override
	protected void initData() {
		super.initData();
		if(taoCanInfoList == null){
			// A null list shows a toast instead of filling the adapter.
			Toast.makeText(context, "没有套餐信息", Toast.LENGTH_LONG).show();
		}else{
			adapter.updateData(taoCanInfoList);
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void setListener() {
		
	}
	
	private void changePage(int selectItem){
		// Acts only when the tab changes. Tab 1 uses the VALUE_YUYUE layout and tab 2 uses
		// VALUE_JIESHAO, both scrolling back to the top. Any other value is only recorded.
		if(selectItem != this.selectItem){
			if(selectItem == 1){
				this.liangdian.setTextColor(FrontSelectColor);
				this.xiangqing.setTextColor(this.FrontColor);
				adapter.setLayoutType(TaoCanAdapter.VALUE_YUYUE);
			}
			else if(selectItem == 2){
				this.xiangqing.setTextColor(FrontSelectColor);
				this.liangdian.setTextColor(this.FrontColor);
				adapter.setLayoutType(TaoCanAdapter.VALUE_JIESHAO);
			}
			else{
				
			}
		    //回到第一页
			listView.setSelection(0);
		}
		this.selectItem = selectItem;
	}
	
	@Override
	protected void findViewById() {
		super.findViewById();
		listView = (MyListView)findViewById(R.id.taocan_listView);
		liangdian = (TextView)findViewById(R.id.liangdian);
		liangdian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePage(1);
			}
		});
		xiangqing = (TextView)findViewById(R.id.xiangqing);
		xiangqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePage(2);
			}
		});
	}
	
	@Override
	public void setContentView(int layoutResID) {
		View leaf_inflate = getLayoutInflater().inflate(layoutResID, null);
		// Places the layout inside the base class's yuyue_root instead of replacing the whole
		// content view.
		this.yuyue_root.addView(leaf_inflate);
	}
	
	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		// Calls the base class's setContentView directly, skipping the override above.
		super.setContentView(R.layout.activity_taocan);
	}
	
	@Override
	protected void processLogic() {
		super.processLogic();
		setTitle("半包装修");
		//初始化
		adapter = new TaoCanAdapter(context);
		listView.setAdapter(adapter);
		
		// The colors must be read before changePage(1), or the tabs would get color 0x0.
		FrontSelectColor = getResources().getColor(R.color.front_color_selected);
		FrontColor = getResources().getColor(R.color.front_color);
		// Resetting to 0 keeps changePage(1) from being skipped as an unchanged selection.
		selectItem = 0;
		this.changePage(1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adapter stays null if processLogic never ran.
		if(adapter != null)
			adapter.clearData();
	}
}
