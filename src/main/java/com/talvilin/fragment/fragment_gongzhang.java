/*
 * Shows a list of gongzhang entries and opens GongZhangDetailActivity for the row that is tapped.
 * It plugs into BaseFragment's hooks: the layout is loaded, then findViewById builds the list and
 * adapter, initData copies MyApplication's gongzhang list into the adapter, and getDataFromServer
 * asks MyApplication to fetch that list. Broadcasts are accepted only when the "who" extra names
 * the gongzhang update. Loading is requested only while the required data has no values.
 */
package com.talvilin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.talvilin.GongZhangDetailActivity;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.adapter.GongZhangAdapter;
import com.widget.MyListView;

public class fragment_gongzhang extends BaseFragment
{
	public static final int Return_GongZhangList=1;
	
	MyListView listView=null;
	GongZhangAdapter adapter=null;
	
	@Override
	protected void onVisible() 
	{
		super.onVisible();
	}
	@Override
	protected void onInvisible() 
	{
		// Drops the list and adapter when the fragment is hidden, which is why initData checks
		// adapter for null.
		listView=null;
		adapter=null;
		super.onInvisible();
	}
	@Override
	protected void loadViewLayout() 
	{
		setContentView(R.layout.fragment_gongzhang);
	}
	@Override
	protected void findViewById() 
	{
		listView=(MyListView)view.findViewById(R.id.gongzhang_listView);
		adapter=new GongZhangAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				GongZhangAdapter.ViewHolder viewHolder=(GongZhangAdapter.ViewHolder)view.getTag();
				Intent intent=new Intent(mContext,GongZhangDetailActivity.class);
				// The tap position indexes MyApplication's list directly. This relies on the
				// adapter holding that same list in the same order, as set in initData.
				intent.putExtra("gongzhangEntity", MyApplication.getMyApplication().getGongzhangList().get(position));
				startActivity(intent);
			}
		});
		// The two true arguments pause image loading both while the list scrolls and while it
		// flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true , true));
	}
	@Override
	protected void processLogic() 
	{
		
	}
	
	@Override
	protected boolean isPassBroadcast(Intent intent) 
	{
		// Accepts only the gongzhang update broadcast; any other "who" value, or a null intent, is
		// rejected.
		if(intent!=null&&intent.getStringExtra("who").equals("GONGZHANG_UPDATE_BROADCAST_INFO"))
			return true;
		else
			return false;
	}
	@Override
	protected boolean isNeedLoadData() 
	{
		// Loads only while the data is missing. Once values exist, this never asks for a reload,
		// whatever their age.
		if(isMustDataHasValues())
			return false;
		else 
			return true;
	}
	@Override
	protected boolean isMustDataEndLoad()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataEndLoad_gongZhang();
	}
	@Override
	public boolean isMustDataHasValues()
	{
		return MyApplication.getMyApplication().dataUpdateState.isMustDataHasValues_gongZhang();
	}

	@Override
	protected void initData() 
	{
		super.initData();
		// The adapter is null before findViewById runs and after onInvisible; in that case the
		// data is left for the next pass.
		if(adapter!=null)
		{
			adapter.updateData(MyApplication.getMyApplication().getGongzhangList());
		}
	}
	@Override
	protected void getDataFromServer() 
	{
		MyApplication.getMyApplication().getData_GongZhangList();
	}
	
}
