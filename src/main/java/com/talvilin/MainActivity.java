/*
 * The main screen hosts six tab fragments in a pager that cannot be swiped, and an icon tab strip
 * is the only way to switch pages. On each tab change the header title and its right-hand button
 * are rewritten, and a tap on that button is routed to the matching fragment's action by the
 * button's current text. Activity results are sent by request code to the fragment that needs
 * them. A 15-second delayed update prompt is scheduled when a new version is flagged, a broadcast
 * receiver is registered only between onResume and onPause, and pressing back twice within 2
 * seconds exits.
 */
package com.talvilin;

import AppUpgradeService.UpdateManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvilin.fragment.BaseFragment;
import com.talvilin.fragment.fragment_gongzhang;
import com.talvilin.fragment.fragment_home;
import com.talvilin.fragment.fragment_jiancai;
import com.talvilin.fragment.fragment_linggan;
import com.talvilin.fragment.fragment_wishlist;
import com.talvilin.fragment.fragment_yusuan;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.IconTabPageIndicator;
import com.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页类
 * */
 public  class MainActivity extends FragmentActivity  {
	 // 返回值类型，用于启动安装界面后，判读用户点击了取消还是安装的数字记录
		public final static int InstallApp_requestCode = 50;
	/**
	 * Paging is turned off in initViews, so the page only changes when a tab in the indicator is
	 * tapped.
	 */
	private CustomViewPager mViewPager = null;
	private IconTabPageIndicator mIndicator = null;
	private fragment_home homeFragment = null;
	private fragment_wishlist wishlistFragment = null;
	private fragment_yusuan yusuanFragment = null;
	private fragment_gongzhang gongzhangFragment = null;
	private fragment_jiancai jiancaiFragment = null;
	private fragment_linggan lingganFragment=null;
	/**
	 * The list order fixes the tab positions, with home at index 0. The same list instance is
	 * shared with the adapter and the broadcast receiver.
	 */
	private List<BaseFragment> fragments;
	FragmentAdapter adapter =null;
	ImageView head_back=null;
	TextView head_title=null;  
	TextView head_right=null; 
	ViewPager view_pager=null;
	UpdateReceiverFragment updateReceiver =null; 
	IntentFilter intentFilter = null; 
	
	/**
	 * The handler is created during construction on the main thread, so handleMessage also runs
	 * there and can show a dialog. Message code 1 is its only case: it builds an UpdateManager and
	 * shows its notice dialog.
	 */
	private Handler startUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				UpdateManager updateM = new UpdateManager(
						MainActivity.this.getApplicationContext());
				// The download URL is read when the message is handled, which is 15 s after
				// loadVersion scheduled it.
				updateM.loadUri = MyApplication.getMyApplication().getVersion().getUrl(); 
				// The dialog is shown on the activity stored in the application by onCreate.
				updateM.showNoticeDialog(MyApplication.getMyApplication().getMainActivity());
				
				break;
			}
		}
	};
	
	// 定义private Runnable 匿名类
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// The runnable does not show the dialog itself. It queues code 1 on the same handler,
			// and any exception it throws is dropped.
			try {
				// 使用Handler发送消息
				Message msg = startUpdateHandler.obtainMessage(1);
				msg.obj = 1;
				// 发送消息
				msg.sendToTarget();
			} catch (Exception e) {
			}
		}
	};
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature is requested before setContentView because a window refuses
		// feature requests once content is set. setFeatureInt then fills the title area with
		// custom_title.
		super.onCreate(savedInstanceState);

		
		// 定义整个activity的风格样式
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);  
		// 定义自定义的标题栏样式
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		
		 // 初始化界面控件
		initViews();
		// 隐藏返回头部
		hideHeadBack();
		
		// ViewPager does not report the initial page as a change, so home (index 0) is told it is
		// selected directly further down.
		MyApplication.getMyApplication().setMainActivity(this);
		// 注册用的广播接收器
		updateReceiver = new UpdateReceiverFragment();
		// The receiver shares the list filled by initViews, so initViews has to run before this
		// line.
		updateReceiver.fragments=fragments;
		intentFilter = new IntentFilter("com.talvilin.android.USER_ACTION");
   	
		
		// 默认选中的是首页，所以其加载先由首页进行
		fragments.get(0).pageSelected();
		
		// 有新版本时延迟提示升级
		loadVersion();
		
	}

	
	// 加载版本升级信息
	public void loadVersion(){
		// The update prompt is scheduled only when version info exists and isIsnew is true. Each
		// call posts another runnable 15000 ms ahead.
		if(MyApplication.getMyApplication().getVersion() !=null && MyApplication.getMyApplication().getVersion().isIsnew()){
			startUpdateHandler.postDelayed(runnable, 15000);
		}
	} 
	
	
	 /* 设置头部标题
	  */
	private  void setTitle(String titleName) {
		// A String argument resolves to this overload rather than to
		// Activity.setTitle(CharSequence). The labels compared below must exactly match the titles
		// given in initFragments. For example, page 2 gives "预算", so the button becomes "新建预算" and
		// stays visible only once yusuanFragment reports its required data.
		head_title.setText(titleName);
		// 当tab选到预算的时候右上角出现“新建”预算
		if ("预算".equals(titleName)) {
			setHeadRightText("新建预算");
			// The button is shown only when the fragment reports its required data; otherwise it
			// is hidden until the fragment's data arrives.
			setHeadRightVisibility(yusuanFragment.isMustDataHasValues() ? View.VISIBLE : View.INVISIBLE);
		}
		else if ("心愿主材".equals(titleName)) {
			setHeadRightText("增加主材");
			setHeadRightVisibility(wishlistFragment.isMustDataHasValues() ? View.VISIBLE : View.INVISIBLE);
		}else if ("灵感".equals(titleName)) {
			setHeadRightText("为我报价");
			setHeadRightVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the button's layout space, so the title does not shift between tabs.
			setHeadRightVisibility(View.INVISIBLE);
		}

	}

	 /* 隐藏头部返回按钮
	  */
	private void hideHeadBack() {
		head_back.setVisibility(View.INVISIBLE);

	}

	 /* 设置头部文字内容
	  */
	private  void setHeadRightText(String text) {
		head_right.setText(text);
	}

	/* 设置头部可见行
	  */
	public void setHeadRightVisibility(int visibility) {
		head_right.setVisibility(visibility);
	}
	
	/* 设置头部文字点击状态
	  */
	public void setHeadRightClickable(boolean flag){
		head_right.setClickable(flag);
	}
	
	
	/**
	 * 初始化页面
	 */
	private void initViews() {
		head_back=(ImageView)super.findViewById(R.id.head_left);
		head_title=(TextView)super.findViewById(R.id.head_title);
		head_right=(TextView)super.findViewById(R.id.head_right);
		
		// The action is chosen by the button text that setTitle wrote, so those strings and these
		// comparisons must stay identical.
		head_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				String text = head_right.getText().toString();
				
				if ("新建预算".equals(text)) {
					// newYuSuan runs only after the user confirms. The negative button only closes
					// the dialog.
					new AlertDialog.Builder(MainActivity.this)
					.setTitle("提示")
					.setMessage("新建预算会把当前预算数据删除哦,继续吗?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) { 
							yusuanFragment.newYuSuan();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				} else if ("增加主材".equals(text)) {
					wishlistFragment.enterWishEditActivity(); 
				}else if ("为我报价".equals(text)) {
					lingganFragment.enterCustomLingGanAddActivity(); 
				} 
			}
		});
		 
		mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
		//禁用滑动
		mViewPager.setPagingEnabled(false);
		
		mIndicator = (IconTabPageIndicator) findViewById(R.id.indicator);
		 
		// The fragments are built before the adapter, which serves titles and icon ids from this
		// same list.
		fragments = initFragments();
		adapter = new FragmentAdapter(fragments,
				this.getSupportFragmentManager());
		mViewPager.setAdapter(adapter);		
		mIndicator.setViewPager(mViewPager);
		
		// The cancel listener tells the tab being left that it lost focus. The page listener
		// handles the newly selected tab.
		mIndicator.setOnTabCancleSelectedListener(mTabCancleSelectedListener);
		mIndicator.setOnPageChangeListener(mPageChangeListener);
		
		// 默认选择第一个是首页
		setTitle("首页");

	}
	
 
	
	/* 初始化tab下的所有fragment
	  */
	private List<BaseFragment> initFragments() {
		// Each title acts as both the tab label and the key that setTitle matches to configure the
		// header button.
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		
		homeFragment = new fragment_home();
		homeFragment.setTitle("首页");
		homeFragment.setIconId(R.drawable.tab_home_selector);
		fragments.add(homeFragment);	
		
		wishlistFragment = new fragment_wishlist();
		wishlistFragment.setTitle("心愿主材");
		wishlistFragment.setIconId(R.drawable.tab_wishlist_selector);
		fragments.add(wishlistFragment);				

		yusuanFragment = new fragment_yusuan();
		yusuanFragment.setTitle("预算");
		yusuanFragment.setIconId(R.drawable.tab_yusuan_selector); 
		fragments.add(yusuanFragment);  
		
		gongzhangFragment = new fragment_gongzhang();
		gongzhangFragment.setTitle("找工长");
		gongzhangFragment.setIconId(R.drawable.tab_gongzhang_selector);
		fragments.add(gongzhangFragment);
		
		jiancaiFragment = new fragment_jiancai();
		jiancaiFragment.setTitle("建材市场");
		jiancaiFragment.setIconId(R.drawable.tab_jiancai_selector);
		fragments.add(jiancaiFragment);	
		
		lingganFragment = new fragment_linggan();
		lingganFragment.setTitle("灵感");
		lingganFragment.setIconId(R.drawable.tab_linggan_selector);
		fragments.add(lingganFragment);	
 
		return fragments;
	}

	/**
	 * 监听tab取消选中
	 */
	IconTabPageIndicator.OnTabCancleSelectedListener mTabCancleSelectedListener = new IconTabPageIndicator.OnTabCancleSelectedListener() {

		@Override
		public void onTabCancleSelected(int position) {
			// The position is the index of the tab losing selection in fragments.
			fragments.get(position).pageCancleSelected();
		}
	};
	
	/**
	 * 监听viewpager选中项目的初始化
	 */
	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) { 
			// The title comes from the fragment itself, through the adapter. pageSelected and the
			// statistics call run only when getIsVisible returns true.
			setTitle(adapter.getPageTitle(position).toString());
			if(fragments.get(position).getIsVisible()){ 
				fragments.get(position).pageSelected();
				MyApplication.getMyApplication().getData_AddStatistics();	
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

 

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are dispatched by request code. Case 1 is a literal code, and any code not
		// listed just falls through to super.
		switch (requestCode) {
		case 1:
			if (resultCode == ConfigYuSuanActivity.Result_Modify) {
				// Dangwei is set to 4 before updateAllData, so the refresh uses the new value. The
				// configs are then reloaded through the application.
				yusuanFragment.yusuan_details.setDangWei(4);
				yusuanFragment.yusuan_details.updateAllData();	
				MyApplication.getMyApplication().getData_updateUserYuSuanConfigs();
			} 
			break;
		case WishListDetailActivity.REQUEST_CODE: // 来自于增加心愿主材
			if (resultCode == WishListDetailActivity.Result_Modify) {
				wishlistFragment.showWishListLogo();
				wishlistFragment.adapter.updateData();
			}
			break;
		case SearchActivity.REQUEST_CODE:
			if (data != null) {
				String returnPars = data.getStringExtra("returnPars"); 
				// luruFlag defaults to 1 when the extra is absent, so only an explicit 0 marks
				// missing unit data. In that case the result code itself is passed on as the flag.
				int luruFlag = data.getIntExtra("luruFlag", 1);
				//录入的时候有单元信息缺失
				if (luruFlag == 0) {
					yusuanFragment.setDanYuanDataQueShiFlag(resultCode);	    	
				}  
				// Values of one character or fewer are not copied. For example, "A" is skipped but
				// "AB" is written.
				if(returnPars.length()>1){
					// The result code decides which navigation field gets the text. Any other code
					// leaves them all unchanged.
					switch (resultCode) {
					case SearchActivity.Op_XiaoQu:
						yusuanFragment.yusuan_navigation.setLouPanEditText(returnPars);
						break;
					case SearchActivity.Op_DongHao:
						yusuanFragment.yusuan_navigation.setDongEditText(returnPars);
						break;
					case SearchActivity.Op_DanYuanHao: 
						yusuanFragment.yusuan_navigation.setDanyuanEditText(returnPars);
						break; 
					}
				} 
			}
			break;	
		case CustomLingGanAddActivity.REQUEST_CODE: // 来自于灵感页
			if (resultCode == CustomLingGanAddActivity.Result_Add) {
				lingganFragment.updateAdapter();
				
			}
			break;
			
		// When the version is forced, returning from the installer closes this screen whatever the
		// result was.
		case InstallApp_requestCode: // 来自于安装后的调用
			// 如果为强制性的
			if(MyApplication.getMyApplication().getVersion()!=null&&MyApplication.getMyApplication().getVersion().isForce()) 
				finish();		
			break;
		}

		// Passing every result to super lets FragmentActivity deliver results for requests that
		// fragments started.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause keeps the receiver active only in the
		// foreground. The two calls must stay paired, because unregistering a receiver that is not
		// registered throws.
		super.onResume();
		// 申明注册的广播监听类
		registerReceiver(updateReceiver, intentFilter);
	}

	// 声明关闭监听类 
	@Override
	protected void onPause() {
		super.onPause();
		// 注销广播接收器
		unregisterReceiver(updateReceiver);
	}
	

	@Override
	public void onDestroy() {
		// 增加一个统计动作
		MyApplication.getMyApplication().getData_AddStatistics();
		super.onDestroy();
		MyApplication.getMyApplication().setMainActivity(null);
	}
  
	/**
	 * FragmentPagerAdater适配器，用户页面的显示
	 */
	class FragmentAdapter extends FragmentPagerAdapter implements
			IconPagerAdapter {
		/**
		 * getItem returns the existing instances from this list instead of creating new fragments.
		 */
		private List<BaseFragment> mFragments;

		public FragmentAdapter(List<BaseFragment> fragments,
				FragmentManager fm) {
			super(fm);
			this.mFragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getIconResId(int index) {
			return mFragments.get(index).getIconId();
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragments.get(position).getTitle();
		}
	}

	 
	/**
	 * The timestamp starts at 0, so the first back press always shows the toast.
	 */
	private long mExitTime=0;
	// 监听返回按键
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    boolean handled = false;  
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	        // For example, pressing back at t and again at t+1500 ms finishes the activity. A
	        // second press at t+2500 ms shows the toast again and restarts the window.
	        if ((System.currentTimeMillis() - mExitTime) > 2000) {  
	            Toast.makeText(this, "在按一次退出程序", Toast.LENGTH_SHORT).show();  
	            mExitTime = System.currentTimeMillis();  
	        } else {  
	            finish();  
	        }  
	        // Back is always consumed here, so the default back handling never runs.
	        handled = true;  
	    } else {  
	        handled = super.onKeyDown(keyCode, event);  
	    }  
	    return handled;  
	} 
}
