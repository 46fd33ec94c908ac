/*
 * Wraps each subclass screen in a shared frame holding a custom title bar (back image, title,
 * right text), a content area and a loading/reload overlay. onCreate builds the frame, then runs
 * the hooks loadViewLayout, findViewById, setListener and processLogic in that order, and then
 * initInterface, which reads loadState to choose between fetching, the spinner, the reload icon
 * and initData. Replies arrive as broadcasts on the USER_ACTION filter, which is registered only
 * between onResume and onPause. Each broadcast passes through isPassBroadcast, updateData and
 * loadEndHandler. Each page registers a PageStatistics named after the header title once the hooks
 * have run, and stamps its end time in onDestroy.
 */
package com.talvilin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.PageStatistics;
import com.utils.Statistics;

public abstract class BaseWapperActivity extends Activity implements
		View.OnClickListener {
	private final static String TAG = "BaseWapperActivity";
	protected Context context;
	protected int activityCase;
	private LinearLayout layout_content;
	private View inflate;// 填充内容
	private RelativeLayout head_layout;
	ButtonClick buttonClick = null;
	private ImageView head_back = null;
	private TextView head_title = null;
	private TextView head_right = null;
	protected PageStatistics pageStatistics = null;
	FrameLayout loading_LinearLayout = null;
	ProgressBar loading_progressBar = null;
	ImageView reload_view = null;
	View.OnClickListener reloadOnClickListener = null;

	/**
	 * Values below 2, such as the initial 0, mean the load is still running; isNeedLoadData and
	 * the two checks after it show how each state is read.
	 */
	protected int loadState =0;// 数据加载状态：2 加载结束，3 已有数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before any content is attached, because Android
		// rejects requestWindowFeature after setContentView. super.setContentView is used because
		// this class's override inserts into layout_content, which is still null at this point.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.setContentView(R.layout.frame);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		context = getApplicationContext();
		// retrieveViews must come before initView, because the subclass hooks call setContentView,
		// which needs layout_content.
		retrieveViews();
	
		initView();
		// Built after initView so that a title set by a subclass in processLogic becomes the page
		// name; while the hooks run, pageStatistics is still null.
		pageStatistics = new PageStatistics(getMyTitle());
		Statistics.getInstance().addPageStatistics(pageStatistics);
		
		// Created once here but only registered in onResume, so broadcasts are handled only while
		// the page is in the foreground.
		updateReceiver = new BroadcastReceiver(){
	        @Override
	        public void onReceive(Context context, Intent intent)
	        {
	        	onBroadcastReceiver(intent);
	        }		
		};
		intentFilter = new IntentFilter("com.talvilin.android.USER_ACTION");

	}

	protected void retrieveViews() {
		buttonClick = new ButtonClick();
		layout_content = (LinearLayout) super.findViewById(R.id.frame_content);
		head_layout = (RelativeLayout) super.findViewById(R.id.head_layout);
		head_back = (ImageView) super.findViewById(R.id.head_left);
		head_title = (TextView) super.findViewById(R.id.head_title);
		head_right = (TextView) super.findViewById(R.id.head_right);

		head_back.setOnClickListener(buttonClick);
		head_right.setOnClickListener(buttonClick);
		
		 // Taps on the overlay are ignored while the spinner shows. Only when the reload icon is
		 // visible do they refetch and swap the icon for the spinner, and the content stays hidden
		 // until loadEndHandler runs.
		 reloadOnClickListener= new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (reload_view.getVisibility() == View.VISIBLE) {
						getDataFromServer();
						reload_view.setVisibility(View.GONE);
						loading_progressBar.setVisibility(View.VISIBLE);
					}
				}
			};
		loading_LinearLayout = (FrameLayout) super
				.findViewById(R.id.loading_view);
		loading_LinearLayout.setOnClickListener(reloadOnClickListener);
		loading_progressBar = (ProgressBar) super
				.findViewById(R.id.loading_progressBar);
		reload_view = (ImageView) super.findViewById(R.id.reload_view);
	}

	/**
	 * Empty hook called from showLoadingView; a subclass can override it to act when the spinner
	 * appears.
	 */
	public void loadingStateTimeOutHandler(){
		
	}
	protected void initInterface(){
		// The checks run after getDataFromServer returns, so a subclass that sets loadState
		// synchronously there changes the outcome. Traces: state 0 fetches and shows the spinner;
		// state 2 fetches and shows the reload icon; state 3 skips the fetch, hides the overlay
		// and calls initData.
		if (isNeedLoadData()) {
			getDataFromServer();
		} 
		if(isMustDataEndLoad()){
			if(isMustDataHasValues()){
				hideLoadView();
				initData();
			}else{
				showReLoadView();
			}
		}else{
			if(isMustDataHasValues()){
				hideLoadView();
				initData();
			}else{
				showLoadingView();
			}
		}
	}
	
	protected void getDataFromServer(){}

	BroadcastReceiver updateReceiver = null;
	IntentFilter intentFilter = null;
	   public void onBroadcastReceiver(Intent intent) {
	    	if(intent!=null){
	        	Log.v(TAG, "收到数据返回");
	    		// isPassBroadcast returns true unless overridden, so every USER_ACTION broadcast
	    		// is accepted by default.
	    		if (isPassBroadcast(intent)) {
	    			String who=intent.getStringExtra("who");
	    			Log.v(TAG, who+"通过广播测试");
	    			intent.getBundleExtra("");
	    		    updateData(intent);
	    		    loadEndHandler();

	    		}
	    	}
	    }
	   
	   protected boolean isPassBroadcast(Intent intent){return true;};
	   protected void updateData(Intent intent) {
		}
	   protected void loadEndHandler(){
		   // Does nothing while loadState is below 2, so the spinner stays up until a broadcast
		   // arrives after the load has ended.
		   if(isMustDataEndLoad()){
				if(isMustDataHasValues()){
					hideLoadView();
					initData();
				}else{
					showReLoadView();
				}
			}
	   }
	   
	protected void initData() {
		
	};
	
	protected boolean isNeedLoadData() {//是否需要重新加载数据
		// True for every state except 3; state 2 is a finished load with no data, so it is fetched
		// again.
		return !isMustDataHasValues() || loadState==2;
	}

	protected boolean isMustDataEndLoad() {//数据是否加载结束
		return loadState >=2;
	}

	protected boolean isMustDataHasValues() {//是否有数据
		return loadState == 3;
	}

	protected void hideLoadView() {//隐藏加载界面
		loading_LinearLayout.setVisibility(View.GONE);
		layout_content.setVisibility(View.VISIBLE);
	}

	protected void showLoadingView() {//显示加载界面
		loading_LinearLayout.setVisibility(View.VISIBLE);
		loading_progressBar.setVisibility(View.VISIBLE);
		reload_view.setVisibility(View.GONE);
		loadingStateTimeOutHandler();
		layout_content.setVisibility(View.GONE);
	}

	protected void showReLoadView() {//显示重新加载界面
		loading_LinearLayout.setVisibility(View.VISIBLE);
		loading_progressBar.setVisibility(View.GONE);
		reload_view.setVisibility(View.VISIBLE);
		layout_content.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	// 加入内容区view
	@Override
	public void setContentView(int layoutResID) {
		// Keeps the inflated root in inflate, which findViewById(int) searches; calling
		// setContentView(View) directly does not update it.
		inflate = getLayoutInflater().inflate(layoutResID, null);
		setContentView(inflate);
	}

	@Override
	public void setContentView(View view) {
		// Replaces rather than appends, so only one content view is kept at a time.
		layout_content.removeAllViews();
		layout_content.addView(view);
	}

	/**
	 * 查找子view
	 */
	@Override
	public View findViewById(int id) {
		// Searches only the content view, not the header or the overlay, and throws until
		// setContentView(int) has run.
		return inflate.findViewById(id);
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	/**
	 * Order matters: loadViewLayout must set the content before findViewById looks views up, and
	 * initInterface runs last so that listeners and state are ready.
	 */
	protected void initView() {
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
		initInterface();

	}

	public String getMyTitle() {
		return head_title.getText().toString();
	}

	/**
	 * Sets the custom header text rather than the window title; getMyTitle reads this text back.
	 */
	public void setTitle(CharSequence title) {
		head_title.setText(title);
	}

	public void setTitle(int titleId) {
		head_title.setText(titleId);
	}

	protected void showProgressDialog() {
	};

	protected void onHeadLeftButton(View v) {
		finish();
	}

	protected void onHeadRightButton(View v) {

	};

	protected void setHeadLeftBackgroundResource(int resid) {
		head_back.setBackgroundResource(resid);
	}

	protected void setHeadLeftVisibility(int visibility) {
		head_back.setVisibility(visibility);
	}

	public void setHeadRightClickable(boolean flag) {
		head_right.setClickable(flag);
	}
	
	protected void setHeadRightText(CharSequence text) {
		head_right.setText(text);
	}

	protected void setHeadRightText(int resid) {
		head_right.setText(resid);
	}

	protected void setHeadRightBackgroundResource(int resid) {
		head_right.setBackgroundResource(resid);
	}

	protected void setHeadRightVisibility(int visibility) {
		head_right.setVisibility(visibility);
	}

	protected void setHeadBackgroundResource(int resid) {
		head_layout.setBackgroundResource(resid);
	}

	protected void setHeadBackgroundDrawable(Drawable d) {
		head_layout.setBackgroundDrawable(d);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with unregisterReceiver in onPause, so each resume registers the receiver once
		// and each pause removes it.
		registerReceiver(updateReceiver, intentFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(updateReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, setTitle, getMyTitle and findViewById(int) would throw, because the views
		// they use are null.
		context = null;
		layout_content = null;
		inflate = null;
		head_layout = null;
		head_title = null;
		if (pageStatistics != null) {
			pageStatistics.generateEndTime();
		}
	}

	private class ButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dispatches header clicks by view id. The left button finishes the page and then logs
			// an exit op to pageStatistics.
			switch (v.getId()) {
			case R.id.head_right:
				onHeadRightButton(v);
				break;

			case R.id.head_left:
				onHeadLeftButton(v);
				pageStatistics.addOp("退出键");
				break;

			default:
				break;
			}
		}
	}

}
