/*
 * Building-materials page with three tabs held in selectItem: 1 shows the info layout (a category
 * list plus a brand ranking list), while 2 and 3 share the huodong layout with different data.
 * changeTeJiaTextView recolors the tabs, removes the layout that is not needed, inflates the
 * needed one into sub_LinearLayout on first use, and loads its data. processLogic resolves the tab
 * colors, and initData redraws the current tab. getDataFromServer starts three fetches, and
 * isPassBroadcast accepts the three matching broadcasts. Reloads happen unless the data both
 * exists and is marked newest.
 */
package com.talvilin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.talvilin.LocalPinPaiListActivity;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.adapter.HuoDongAdapter;
import com.talvilin.adapter.JianCaiRootAdapter;
import com.talvilin.adapter.PaiHangBangAdapter;
import com.widget.MyListView;

import java.util.List;

public class fragment_jiancai extends BaseFragment
{
	/**
	 * List views and adapters exist only while their layout is inflated; the delect methods and
	 * onInvisible set them back to null.
	 */
	private MyListView muluListView;
	private MyListView jiancaiListView;
	private MyListView huodongListView;
	
	public JianCaiRootAdapter jiancairoot_Adapter;
	public PaiHangBangAdapter paiHangBang_Adapter;
	public HuoDongAdapter huoDong_Adapter;
	
	/**
	 * Category name currently chosen in muluListView; the ranking adapter filters its data by this
	 * string.
	 */
	String mulu;
	
	private View jianCaiInfoView=null;
	private View jianCaiHuoDongView=null;
	
	public TextView all_textview=null;
	public TextView tejia_textview=null;
	public TextView huodong_textview=null;
	
	/**
	 * Colors resolved in processLogic; they stay 0 until then, so tab coloring needs processLogic
	 * to have run first.
	 */
	int FrontColor;
	int FrontSelectColor;
	
	/**
	 * 1 means info, 2 means pinpai deals, 3 means youhui; the initial value of 2 makes the first
	 * initData show the huodong layout with the pinpai list.
	 */
	public int selectItem=2;
	
	private LinearLayout sub_LinearLayout=null;
	
	@Override
	protected void onVisible() 
	{
		super.onVisible();
	}
	
	/**
	 * Clears all view and adapter references while hidden, so the next changeTeJiaTextView
	 * inflates its layout from scratch.
	 */
	@Override
	protected void onInvisible() 
	{
		muluListView=null;
		jiancaiListView=null;
		huodongListView=null;
		jiancairoot_Adapter=null;
		paiHangBang_Adapter=null;
		huoDong_Adapter=null;
		jianCaiInfoView=null;
		jianCaiHuoDongView=null;
		all_textview=null;
		tejia_textview=null;
		huodong_textview=null;
		sub_LinearLayout=null;
		super.onInvisible();
	}
	@Override
	protected void loadViewLayout() 
	{
		setContentView(R.layout.fragment_jiancai);
	}
	@Override
	protected void findViewById() 
	{
		sub_LinearLayout=(LinearLayout)view.findViewById(R.id.sub_LinearLayout);
		
		tejia_textview=(TextView)view.findViewById(R.id.tejia);
		all_textview=(TextView)view.findViewById(R.id.all);
		huodong_textview=(TextView)view.findViewById(R.id.huodong);
		
		tejia_textview.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Tapping the tab that is already active does nothing, which avoids a rebuild and
				// a duplicate statistics entry.
				if(selectItem!=2)
				{
					selectItem=2;
					changeTeJiaTextView();
					pageStatistics.addOp("品牌特价");
				}
			}
		});
		
		all_textview.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(selectItem!=1)
				{
					selectItem=1;
					changeTeJiaTextView();
					pageStatistics.addOp("建材信息");
				}
			}
		});
		
		huodong_textview.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(selectItem!=3)
				{
					selectItem=3;
					changeTeJiaTextView();
					pageStatistics.addOp("优惠活动");
				}
			}
		});
	}
	@Override
	protected void processLogic() 
	{
		FrontSelectColor=mContext.getResources().getColor(R.color.front_color_selected);
		FrontColor=mContext.getResources().getColor(R.color.front_color);
	}
	private void retrieveViews_jianCaiInfo()
	{
		// A null view means the layout isn't attached, so repeated calls for the same tab never
		// add it twice.
		if(jianCaiInfoView==null)
		{
			Log.v("fragment_jiancai", "添加建材信息布局retrieveViews_jianCaiInfo");
			// Inflated against root for its layout params but not attached; the next line adds it
			// to sub_LinearLayout instead.
			jianCaiInfoView=LayoutInflater.from(mContext).inflate(R.layout.fragment_jiancai_info, root, false);
			sub_LinearLayout.addView(jianCaiInfoView);
			muluListView=(MyListView)jianCaiInfoView.findViewById(R.id.listview_root);
			jiancairoot_Adapter=new JianCaiRootAdapter(mContext);
			muluListView.setAdapter(jiancairoot_Adapter);
			muluListView.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					// Tapping the category that is already selected is ignored, so the ranking
					// list isn't reloaded.
					if(position!=jiancairoot_Adapter.getSelectedPosition())
					{
						JianCaiRootAdapter.ViewHolder viewHolder=(JianCaiRootAdapter.ViewHolder)view.getTag();
						// The category key is taken from the text shown in the tapped row, not
						// from the adapter's data list.
						mulu=viewHolder.textView.getText().toString();
						jiancairoot_Adapter.setSelectedPosition(position);
						jiancairoot_Adapter.notifyDataSetChanged();
						Log.v("fragment_jiancai", "点击目录notifyDataSetChanged()");
						// Clears before updating so rows of the old category don't remain, then
						// scrolls the ranking list back to the top.
						paiHangBang_Adapter.clearData();
						paiHangBang_Adapter.updateData(mulu);
						jiancaiListView.setSelection(0);
						
						pageStatistics.addOp(mulu);
					}
				}
			});
			
			jiancaiListView=(MyListView)jianCaiInfoView.findViewById(R.id.listview_sub);
			paiHangBang_Adapter=new PaiHangBangAdapter(mContext);
			jiancaiListView.setAdapter(paiHangBang_Adapter);
			jiancaiListView.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					PaiHangBangAdapter.ViewHolder viewHolder=(PaiHangBangAdapter.ViewHolder)view.getTag();
					// Local brands open LocalPinPaiListActivity with both flags set to "0". Other
					// rows open their URL if it has at least 4 characters, and otherwise show a
					// toast.
					if(viewHolder.benDi)
					{
						Intent intent=new Intent(mContext,LocalPinPaiListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("pinpai",viewHolder.pinpai.getText().toString());
						intent.putExtra("pinPaiLeiXing", viewHolder.pinPaiLeiXing);
						intent.putExtra("isTeJia", "0");
						intent.putExtra("isYouHui", "0");
						mContext.startActivity(intent);
					}
					else if(viewHolder.chanPinUrl!=null&&viewHolder.chanPinUrl.length()>=4)
					{
						Uri uri = Uri.parse(viewHolder.chanPinUrl);
						 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						 // The stock browser component is named explicitly; without it the system chooses.
						 intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
						 // If the stock browser isn't installed, the component is dropped so any
						 // app that handles ACTION_VIEW can open the URL.
						 if(mContext.getPackageManager().resolveActivity(intent, 0) == null)
							 intent.setComponent(null);
						 startActivity(intent);
						 getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else if(!viewHolder.benDi)
					{
						Toast.makeText(mContext, "网络上无报价",Toast.LENGTH_LONG).show();
					}
				}
			});
			jiancaiListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true , true));
		}
	}
	private void retrieveViews_huoDong()
	{
		if(jianCaiHuoDongView==null)
		{
			Log.v("fragment_jiancai", "添加建材活动布局retrieveViews_huoDong");
			jianCaiHuoDongView=LayoutInflater.from(mContext).inflate(R.layout.fragment_jiancai_huodong, root, false);
			sub_LinearLayout.addView(jianCaiHuoDongView);
			huodongListView=(MyListView)jianCaiHuoDongView.findViewById(R.id.listview_huodong);
			huoDong_Adapter=new HuoDongAdapter(mContext);
			huodongListView.setAdapter(huoDong_Adapter);
			huodongListView.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Position indexes the pinpai huodong list, which is the list this adapter
					// holds while tab 2 is active; taps on tab 3 have no action.
					if(selectItem==2)	//品牌特价
					{
						Intent intent=new Intent(mContext,LocalPinPaiListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("pinpai",MyApplication.getMyApplication().getPinPaiHuoDongList().get(position).getPinPai());
						intent.putExtra("pinPaiLeiXing", MyApplication.getMyApplication().getPinPaiHuoDongList().get(position).getPinPaiLeiXing());
						intent.putExtra("isTeJia", "1");
						intent.putExtra("isYouHui", "0");
						mContext.startActivity(intent);
					}
					else if(selectItem==3)		//优惠活动
					{
						
					}
				}
			});
			huodongListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true , true));
		}
	}
	private void delectJianCaiInfoLayout()
	{
		// Removes the view only if it is attached, then nulls all related fields so that
		// retrieveViews_jianCaiInfo inflates again next time.
		if(jianCaiInfoView!=null)
		{
			sub_LinearLayout.removeView(jianCaiInfoView);
			Log.v("fragment_jiancai", "删除建材信息布局delectJianCaiInfoLayout");
		}
		jianCaiInfoView=null;
		muluListView=null;
		jiancaiListView=null;
		jiancairoot_Adapter=null;
		paiHangBang_Adapter=null;
	}
	private void delectJianCaiHuoDongLayout()
	{
		if(jianCaiHuoDongView!=null)
		{
			sub_LinearLayout.removeView(jianCaiHuoDongView);
			Log.v("fragment_jiancai", "删除建材活动布局delectJianCaiHuoDongLayout");
		}
		jianCaiHuoDongView=null;
		huodongListView=null;
		huoDong_Adapter=null;
	}
	
	@Override
	protected boolean isPassBroadcast(Intent intent) 
	{
		if(intent!=null)
		{
			String who=intent.getStringExtra("who");
			if(who.equals("PINPAIPAIHANGBANG_UPDATE_BROADCAST_INFO")||who.equals("PINPAIHUODONG_UPDATE_BROADCAST_INFO")||who.equals("YOUHUIHUODONG_UPDATE_BROADCAST_INFO"))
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
		// Reload is skipped only when the data exists and is all marked newest; either condition
		// failing triggers a load.
		if(isMustDataHasValues()&&MyApplication.getMyApplication().dataUpdateState.allDataIsNewest_jianCai())
			return false;
		else 
			return true;
	}
	@Override
	protected boolean isMustDataEndLoad()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataEndLoad_jianCai();
	}

	@Override
	public boolean isMustDataHasValues()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataHasValues_jianCai();
	}

	@Override
	protected void initData() 
	{
		super.initData();
		Log.v("fragment_jiancai", "initData");
		// Rebuilds whichever tab selectItem names, so fresh data appears in the layout that is
		// currently visible.
		changeTeJiaTextView();
	}
	@Override
	protected void getDataFromServer() 
	{
		// Three fetches, one for each broadcast id accepted in isPassBroadcast.
		MyApplication.getMyApplication().getData_PinPaiPaiHangBang();
		MyApplication.getMyApplication().getData_PinPaiHuoDongList();
		MyApplication.getMyApplication().getData_YouHuiHuoDongList();
	}
	public void changeTeJiaTextView()
	{
		if(selectItem==1)		//所有建材信息
		{
			all_textview.setTextColor(FrontSelectColor);
			tejia_textview.setTextColor(FrontColor);
			huodong_textview.setTextColor(FrontColor);
			
			delectJianCaiHuoDongLayout();
			retrieveViews_jianCaiInfo();
			// When the type list is null, both adapters keep their previous contents. A non-null
			// list is expected to have at least one entry, because entry 0 becomes the default
			// category.
			List<String> jianCaiLeiXing=MyApplication.getMyApplication().getPinPaiPaiHangBangUtils().getPinPaiLeiXing();
			if(jianCaiLeiXing!=null)
			{
				jiancairoot_Adapter.updateData(jianCaiLeiXing);
				mulu=jianCaiLeiXing.get(0);
				muluListView.setSelection(0);
				jiancairoot_Adapter.setSelectedPosition(0);
				paiHangBang_Adapter.updateData(mulu);
			}
		}
		else if(selectItem==2)	//品牌特价
		{
			all_textview.setTextColor(FrontColor);
			tejia_textview.setTextColor(FrontSelectColor);
			huodong_textview.setTextColor(FrontColor);
			
			// When switching from tab 3 to tab 2, this is a no-op, and retrieveViews_huoDong
			// reuses the attached view, so only the data changes.
			delectJianCaiInfoLayout();
			retrieveViews_huoDong();
			huoDong_Adapter.updateData(MyApplication.getMyApplication().getPinPaiHuoDongList());
			huodongListView.setSelection(0);
		}
		else if(selectItem==3)		//优惠活动
		{
			all_textview.setTextColor(FrontColor);
			tejia_textview.setTextColor(FrontColor);
			huodong_textview.setTextColor(FrontSelectColor);
			
			delectJianCaiInfoLayout();
			retrieveViews_huoDong();
			// Same layout and adapter as tab 2 but fed the youhui list; row taps on this tab do
			// nothing.
			huoDong_Adapter.updateData(MyApplication.getMyApplication().getYouHuiHuoDongList());
			huodongListView.setSelection(0);
		}
	}
	
}
