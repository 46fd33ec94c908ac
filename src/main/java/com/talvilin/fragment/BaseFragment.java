/*
 * Base for tab fragments that build their content lazily: content is created only once the
 * fragment both has a view and is visible to the user. onCreateView inflates a shared frame with a
 * content area and a loading overlay, registers page statistics once per instance, and then tries
 * lazyLoad; setUserVisibleHint tries it again when the fragment becomes visible. When both
 * conditions hold, initView calls the subclass hooks in a fixed order, and initInterface uses the
 * data-state hooks to choose between content, a spinner and a reload icon. Data that arrives later
 * through onBroadcastReceiver repeats that choice, and hiding the fragment removes the inflated
 * content so the next visit rebuilds it.
 */
package com.talvilin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talvilin.R;
import com.utils.PageStatistics;
import com.utils.Statistics;

public class BaseFragment extends Fragment {
	private String title;
	private int iconId;
	/**
	 * Set only from setUserVisibleHint; this and isPrepared must both be true before lazyLoad
	 * builds the content.
	 */
	protected boolean isVisible = false;
	protected boolean isPrepared = false;// 标志位，标志已经初始化完成
	protected boolean isInitData = false;		// 标志是否已经进行数据初始化
	private LinearLayout layout_content;
	protected LinearLayout root = null;
	protected View view = null;
	/**
	 * Subclass content view inflated by setContentView(int). onInvisible removes it from
	 * layout_content and clears it, so each visible period inflates a fresh one.
	 */
	private View inflate;
	protected Context mContext = null;
	/**
	 * Created once per fragment instance in onCreateView and kept when the view is recreated, so
	 * the page is registered with Statistics only once.
	 */
	protected PageStatistics pageStatistics = null; // 记录使用情况
	
	// 界面加载
	FrameLayout loading_LinearLayout = null;
	ProgressBar loading_progressBar = null;
	ImageView reload_view = null;
	

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated without a parent; retrieveViews then finds root, the content container and the
		// loading overlay inside this frame.
		view = inflater.inflate(R.layout.frame, null, false);
		
		Log.v("BaseFragment", "onCreateView " + getTitle());

		// Set before lazyLoad so that content is built at once if the fragment is already visible;
		// otherwise building waits for setUserVisibleHint(true).
		isPrepared = true;
		
		if (mContext == null) {		
			// setContentView(int) inflates with this context, so it must be set before any
			// subclass layout is loaded.
			mContext = getActivity().getApplicationContext();
		}
		if(pageStatistics == null) {
			pageStatistics = new PageStatistics(getTitle());
			Statistics.getInstance().addPageStatistics(pageStatistics);
		}
		
		retrieveViews();
		
		lazyLoad();

		return view;
	}
	

	/**
	 * 初始化视图，
	 */
	protected void initView() {
		// Order matters: the layout must be attached before views are looked up, and initInterface
		// runs last so that initData sees fully prepared views.
		loadViewLayout();
		findViewById();
		processLogic();
		initInterface();
	}

	public void setContentView(int layoutResID) {
		// root only supplies layout parameters because attachToRoot is false; the view is then
		// added to layout_content, not to root.
		inflate = LayoutInflater.from(mContext).inflate(layoutResID, root,
				false);
		setContentView(inflate);
	}

	public void setContentView(View view) {
		layout_content.addView(view);
	}

	protected void findViewById() {

	}

	protected void loadViewLayout() {

	}

	protected void processLogic() {

	}
	
	protected void retrieveViews() {
		root = (LinearLayout) view.findViewById(R.id.root);
		layout_content = (LinearLayout) view.findViewById(R.id.frame_content);
		
		// A new listener is made each time the view is created. A tap on the overlay refetches
		// only while the reload icon is showing, then swaps the icon for the progress bar.
		reloadOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(reload_view.getVisibility() == View.VISIBLE)
				{
					Log.v("baseFragment", "重新加载点击");
					getDataFromServer();
					reload_view.setVisibility(View.GONE);
					loading_progressBar.setVisibility(View.VISIBLE);
				}
			}
		};
		
		loading_LinearLayout = (FrameLayout) view.findViewById(R.id.loading_view);
        loading_LinearLayout.setOnClickListener(reloadOnClickListener);
        loading_progressBar = (ProgressBar) view.findViewById(R.id.loading_progressBar);
        reload_view = (ImageView) view.findViewById(R.id.reload_view);
	}
	
	/**
	 * 初始化界面，可根据需要的的数据是否加载完成来进行显示
	 */
	protected void initInterface() {
		// When loading has ended, content is shown if the data has values, and the reload icon is
		// shown otherwise. When loading has not ended, existing values are still shown at once,
		// and the spinner is shown otherwise. With the default hooks (no fetch, loading ended,
		// values present), the content is shown directly.
		if(isNeedLoadData()) {
			getDataFromServer();
		}
		if(isMustDataEndLoad()) {
			Log.v("basefragment", title + "已经加载完毕");
			if(isMustDataHasValues()) {
				Log.v("basefragment", title + "都已经有值");
				hideLoadView();
				initData();
			}else {
				Log.v("basefragment", title + "重新点击加载");
				showReLoadView();
			}
			
		}else {
			if(isMustDataHasValues()) {
				Log.v("basefragment", title + "都已经有值");
				hideLoadView();
				initData();
			}
			else {
				Log.v("basefragment", title + "未加载完毕,显示加载界面");
				showLoadingView();
			}
		}
	}

	public void onBroadcastReceiver(Intent intent) {
		Log.v("basefragment", "收到数据返回");
		// Unlike initInterface, a broadcast never shows the spinner. Content already initialised
		// is not set up again, because isInitData stays true until onInvisible.
		if(isPassBroadcast(intent)) {
			String who = intent.getStringExtra("who");
			Log.v("basefragment", who + "通过广播测试");
			if(isMustDataEndLoad()) {
				Log.v("basefragment", who + "已经加载完毕");
				if(isMustDataHasValues()) {
					if(!isInitData) {
						hideLoadView();
						initData();
					}
				}else {
					showReLoadView();
				}
			}
		}
	}
	
	/**
	 * 是否通过广播测试
	 * @param intent
	 * @return
	 */
	protected boolean isPassBroadcast(Intent intent) {
		return true;
	}
	
	/**
	 * 从服务器获取数据
	 */
	protected void getDataFromServer() { 
	
	}
	
	protected void initData() {
		// Subclasses that override this should still call it, because onBroadcastReceiver relies
		// on this flag to avoid running initData twice.
		isInitData = true;
	}
	
	protected boolean isNeedLoadData() {
		return false;
	};
	
	/**
	 * 是否所有的数据已经加载完毕，没有加载的继续显示无网络界面
	 * @return
	 */
	protected boolean isMustDataEndLoad() {
		return true;
	}
		
	/**
	 * 是否所有的数据都已经有值，有为结束加载状态的
	 * @return
	 */
	public boolean isMustDataHasValues() {
		return true;
	}
	
	protected void hideLoadView() {
		loading_LinearLayout.setVisibility(View.GONE);
		layout_content.setVisibility(View.VISIBLE);
	}
	protected void showLoadingView() {
		loading_LinearLayout.setVisibility(View.VISIBLE);
		loading_progressBar.setVisibility(View.VISIBLE);
		reload_view.setVisibility(View.GONE);
		// Runs the timeout hook while the spinner is visible; the base version does nothing.
		loadingStateTimeOutHandler();
		layout_content.setVisibility(View.GONE);
	}
	protected void showReLoadView() {
		loading_LinearLayout.setVisibility(View.VISIBLE);
		loading_progressBar.setVisibility(View.GONE);
		reload_view.setVisibility(View.VISIBLE);
		layout_content.setVisibility(View.GONE);
	}
	
	View.OnClickListener reloadOnClickListener = null;
	
	/**
	 * 加载信息超时
	 */
	public void loadingStateTimeOutHandler() {
		
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
	/**
	 * 碎片被选择处理
	 */
	public void pageSelected() {
		
	}
	public void pageCancleSelected() {
		if(pageStatistics != null) {
			// Ends timing on this page's statistics; the field is null only before the first
			// onCreateView.
			pageStatistics.generateEndTime();
		}
	}
	
	/**
	 * 判断碎片是否可见状态
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView. lazyLoad then returns early because isPrepared
		// is still false, and the content is built later from onCreateView.
		if (this.getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}
	
	public boolean getIsVisible() {
		return isVisible;
	}
	/**
	 * 可见
	 */
	protected void onVisible(){
		lazyLoad();
	}
	/**
	 * 数据懒加载 要求：isPrepared 为true，isVisible为true
	 * 切换到这个界面的时候
	 */
	protected void lazyLoad(){
		if(!isPrepared || !isVisible)
			return;
		//填充各控件的数据  
		Log.v("BaseFragment", "开始加载数据  " + getTitle());
		initView();
	}
	/**
	 * 不可见
	 */
	protected void onInvisible(){
		// Reset so that a broadcast after the next switch to visible can call initData again.
		isInitData = false;
		if(layout_content != null && inflate != null) {
			layout_content.removeView(inflate);
		}
		//fragment可见才会layout_content和inflate才会有值，所以和onVisible是对称的，要一一对应起来，将初始化初始化到外面
		inflate = null;
	}
	/**
	 * Clearing isPrepared stops a later visible hint from building content into views that no
	 * longer exist.
	 */
	@Override
	public void onDestroyView() {
		Log.v("BaseFragment", "onDestroyView() " + getTitle());
		//Fragment销毁时  
		isPrepared = false;
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		Log.v("BaseFragment", "onDestroy() " + getTitle());
		//Fragment销毁时  
		isPrepared = false;
		super.onDestroy();
	}
	
}
