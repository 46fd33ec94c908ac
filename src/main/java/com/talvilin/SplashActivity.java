/*
 * Shows either a first-run guide or a timed splash screen, and starts loading the app's shared
 * data from the server before either appears. onCreate compares the installed version code with
 * the one stored through DBUtil. A higher installed version shows a six-page swipeable guide with
 * dot indicators, then stores the new version. Otherwise it shows a static splash image and opens
 * MainActivity after SPLASH_DISPLAY_LENGTH. The networkAvailable flag is shared between the
 * network checks and the guide button's delayed runnable, which opens MainActivity only while the
 * flag is still true.
 */
package com.talvilin;

import AppUpgradeService.UpgradeUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talvilin.db.DBUtil;
import com.talvilin.service.OssUploadService;
import com.utils.PhoneUtil;

import java.util.ArrayList;

public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds before the static splash switches to MainActivity.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 3000; 
	private ImageView[] imageViews;
	protected ViewPager viewPager;
	protected GuidePageAdapter mAdapter;
	private ViewGroup main, group;
	private ImageView imageView;

	Context mContext=null;
	/**
	 * Starts true and is only ever set to false by a failed network check; the guide button's
	 * runnable reads it to decide whether to open MainActivity.
	 */
	boolean networkAvailable=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext must be set before initData and isNetworkAvailable run, because both use it.
		mContext=getApplicationContext();
		initData();
		int curVersionCode=UpgradeUtil.getVerCode(this);
		int oldVersionCode=DBUtil.getInstance(this).getVersionCode();
		// Example: installed 5 and stored 4 shows the guide; installed 5 and stored 5 shows the
		// splash.
		if(curVersionCode>oldVersionCode){
			  // Storing the current version right after building the guide means the next launch
			  // compares 5 > 5, which is false, so the guide appears once per version increase.
			  initPageView();
			  //更新版本号至数据库
			  DBUtil.getInstance(this).replaceVersion(curVersionCode);
		}else{
			// This is the same layout the guide uses; the frame gets the splash drawable and the
			// two linear layouts are hidden.
			setContentView(R.layout.activity_splash);
			FrameLayout frameLayout=(FrameLayout)findViewById(R.id.frameLayout);
			frameLayout.setBackgroundResource(R.drawable.splash);
			LinearLayout linearLayout01=(LinearLayout)findViewById(R.id.linearLayout01);
			linearLayout01.setVisibility(View.GONE);
			LinearLayout linearLayout02=(LinearLayout)findViewById(R.id.linearLayout02);
			linearLayout02.setVisibility(View.GONE);
			
			// When offline, this path only shows a toast and clears the flag.
			if (!isNetworkAvailable()) {
				Toast.makeText(mContext, "无网络，请打开网络后再登录!", Toast.LENGTH_SHORT).show();
				networkAvailable = false;
			}
			// Handler is created on the main thread, so the switch runs on the UI thread after
			// SPLASH_DISPLAY_LENGTH ms (3000).
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
					SplashActivity.this.startActivity(mainIntent);
					// Finishing removes the splash from the back stack, so Back from MainActivity
					// does not return here.
					SplashActivity.this.finish();
				}
			}, SPLASH_DISPLAY_LENGTH);   
		}
	}
	
	//参数初始化
	public void initData() {
		// 从服务器端获取最新版本配置
		MyApplication.getMyApplication().getData_Version();
		// With no current user, the phone info JSON goes to OssUploadService under the "adduser"
		// extra. Otherwise the existing user's data is requested.
		if (MyApplication.getMyApplication().getCurrentUser() == null) {
			// 生成新用户信息
			String jsonString = PhoneUtil.getPhoneInfo(this);
			Intent intent = new Intent(this, OssUploadService.class);
			intent.putExtra("adduser", jsonString);
			// 启动服务，向服务器添加该用户
			startService(intent);
		} else {
			// 获取用户信息
			MyApplication.getMyApplication().getData_User();
		}
		//套餐信息
		MyApplication.getMyApplication().getData_TaoCanList();
		//个性包列表
		MyApplication.getMyApplication().getData_GeXingBao();
		//预算界面布局
		MyApplication.getMyApplication().getData_YuSuanMoBan();
		//要求设计界面和详细预算界面的属性设置数据从服务器获取
		MyApplication.getMyApplication().getData_LayoutConfigs();
	}
  
	/**
	 * 引导界面初始化
	 */
	public void initPageView() {
		// The inflated root is kept in main so the pager, indicator group and button can be looked
		// up from it.
		main=(ViewGroup)getLayoutInflater().inflate(R.layout.activity_splash, null);
		setContentView(main);
		viewPager = (ViewPager) main.findViewById(R.id.guidePages);
		mAdapter = new GuidePageAdapter(mContext);
		viewPager.setAdapter(mAdapter);
		// The listener switches the indicator dots as pages change.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		// 装ImageView数组
		imageViews = new ImageView[6];
		group = (ViewGroup)main.findViewById(R.id.viewGroup);
		// 添加ImageView进group
		for (int i = 0; i < imageViews.length; i++) {
			// Creates six 40x40 px dots with the first one focused to match page 0. The count must
			// equal the adapter's six images, because onPageSelected indexes imageViews by page
			// position.
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator);
			}
		    group.addView(imageViews[i]);
		}
		TextView liketiyian = (TextView) main.findViewById(R.id.liketiyian);
		// The button is made visible only on the guide path.
		liketiyian.setVisibility(View.VISIBLE);
		liketiyian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				// The network is checked at click time; once the flag is false, a later click
				// cannot set it back to true.
				if (!isNetworkAvailable()) {
					Toast.makeText(mContext, "无网络，请打开网络后再登录!", Toast.LENGTH_SHORT).show();
					networkAvailable = false;
				}
				// After 100 ms, opens MainActivity when the flag is still true, then always
				// finishes. When offline, the app simply closes.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
					    // 如何网络有效，则跳至主界面，否至直接推出
						if (networkAvailable) {
							Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
							SplashActivity.this.startActivity(mainIntent);
						}
						SplashActivity.this.finish();
					}
				}, 100);   
			}
		});
	}
    
	//判断是否有网络
	public boolean isNetworkAvailable() {
		// Returns true as soon as any network reports CONNECTED. It returns false when the manager
		// or the list is null, or when no network is connected.
		ConnectivityManager cManager=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cManager!=null){
		   NetworkInfo[] info=cManager.getAllNetworkInfo();
		   if(info!=null){
			  for(int i=0;i<info.length;i++){
		            if(info[i].getState()==NetworkInfo.State.CONNECTED){
		          	  return true;
		            }
		      }
		   }
		}
		return false;
	}
	
	/**
	 * 引导页面的适配器
	 * @ClassName: GuidePageAdapter 
	 *
	 */
	class GuidePageAdapter extends PagerAdapter {
		  Context context=null;
		  LayoutInflater inflater=null;
		  /**
		   * Holds drawable resource ids, not URLs. Their order is the page order, so six ids give
		   * six pages.
		   */
		  ArrayList<Integer> imgsUrl;
		  DisplayImageOptions options;
		  public GuidePageAdapter(Context context){
		         this.context=context;
		     	 //标量初始化
		    	 imgsUrl=new ArrayList<Integer>();
		    	 imgsUrl.add(R.drawable.splash01);
		    	 imgsUrl.add(R.drawable.splash02);
		    	 imgsUrl.add(R.drawable.splash03);
		    	 imgsUrl.add(R.drawable.splash04);
		    	 imgsUrl.add(R.drawable.splash05);
		    	 imgsUrl.add(R.drawable.splash06);
		    	 
		    	 inflater=LayoutInflater.from(context);
				 // Images are cached in memory and on disk and are not scaled. RGB_565 uses 2
				 // bytes per pixel.
				 options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.NONE)
					.bitmapConfig(Bitmap.Config.RGB_565).build();   //设置图片显示类型
		  }
		 
		 @Override
		  public int getCount() {
		  // With the six ids added in the constructor, this returns 6.
		  return imgsUrl == null ? 0 : imgsUrl.size();
		  }
		 
		 @Override
		  public boolean isViewFromObject(View arg0, Object arg1) {
		   // Each page's key object is its own view, because instantiateItem returns the inflated
		   // view.
		   return arg0==arg1;
		  }
		 
		 @Override
		  public int getItemPosition(Object object) {
		  return super.getItemPosition(object);
		  }
		 
		  @Override
		  public Object instantiateItem(ViewGroup container, int position) {
			  View view  = LayoutInflater.from(context).inflate(R.layout.item01_splash, null);
			  ImageView image = (ImageView) view.findViewById(R.id.imageView);
			  
			  //显示图片
			  ImageLoader.getInstance().displayImage("drawable://"+imgsUrl.get(position), image, options);
			  ((ViewPager) container).addView(view);
			  // destroyItem later removes this same view from the pager.
			  return view;
		 }
		 
		 @Override
		 public void destroyItem(ViewGroup container, int position, Object object) {
		 ((ViewPager) container).removeView((View)object);
		}
	}
	
	/**
	 * 引导页滑动切换监听器
	 * @ClassName: GuidePageChangeListener 
	 *
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
	
		}
	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
	
		}
	
		@Override
		public void onPageSelected(int arg0) {
		    // Marks the selected dot focused and resets all others. Example: selecting page 2
		    // focuses dot 2 and resets dots 0, 1, 3, 4 and 5.
		    for(int i = 0; i < imageViews.length; i++){
		           imageViews[arg0].setBackgroundResource(R.drawable.page_indicator_focused);
		           if (arg0 != i) {
		               imageViews[i].setBackgroundResource(R.drawable.page_indicator);
		            }
		    }
		}
	
	}
	
	@Override
	protected void onDestroy() {
		// Only delegates to the base class; nothing is released here.
		super.onDestroy();
	}
	
}
