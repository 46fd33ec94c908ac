/*
 * Screen listing the items of a booked package: processLogic sets the title, attaches the adapter
 * to the list view, and fills it from the parcelable list under the intent extra taoCanXiangQings,
 * closing the screen when there is no intent. The list view must be found before processLogic,
 * since the adapter is attached to it there.
 */
package com.talvilin;

import android.content.Intent;
import android.view.View;

import com.talvilin.adapter.YuYueTaoCanXiangQingAdapter;
import com.talvilin.fuzhu.YuYueTaoCanXiangQing;
import com.widget.MyListView;

import java.util.ArrayList;

/**
 * 预约套餐的详情
 */
public class YuYueTaoCanXiangQingActivity extends BaseWapperActivity {

	private ArrayList<YuYueTaoCanXiangQing> yuYueTaoCanXiangQingList = null;

	public YuYueTaoCanXiangQingAdapter adapter = null;
	
	MyListView listView = null;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setListener() {
		
	}

	/**
	 * 查找布局上的视图
	 */
	@Override
	protected void findViewById() {
		
		listView = (MyListView)findViewById(R.id.yuyuetaocan_listView);
	}

	/**
	 * 加载布局文件
	 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_yuyuetaocanxiangqing);
	}

	/**
	 * 逻辑处理
	 */
	@Override
	protected void processLogic() {
		
		setTitle("半包装修项目详情");
		
		
		adapter = new YuYueTaoCanXiangQingAdapter(context);
		listView.setAdapter(adapter);
		
		loadState = 3;
		
		Intent intent = getIntent();
		if(intent == null ){
			finish();
		}else
		{
			yuYueTaoCanXiangQingList = intent.getExtras().getParcelableArrayList("taoCanXiangQings");
			adapter.updateData(yuYueTaoCanXiangQingList);
		}
	}


	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
