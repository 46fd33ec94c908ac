/*
 * Drives the budget details section inside a view passed in by the caller: four labels select a
 * grade, and a list shows the budget entries computed for that grade. retrieveViews must run
 * first, because it wires the labels and creates the list adapter that the other methods use.
 * Choosing a grade, by tap or through setDangWei, recolours the labels and passes the grade to
 * every MoBanPars held by MyApplication. It then recomputes each entry from the application's
 * current data and refreshes the adapter. clear drops the label, list and adapter references,
 * after which retrieveViews has to run again.
 */
package com.talvilin.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.YuSuanActivity;
import com.talvilin.adapter.YuSuanRootAdapter;
import com.talvilin.vo.MoBanPars;
import com.utils.PageStatistics;
import com.widget.MyListView;

import java.util.List;

/**
 * 根据我的档位计算预算的详情界面
 *
 */
public class YuSuan_Details {

	private String Tag = "YuSuan_Details";
	
	private TextView zuisheng_textview = null, yiban_textview = null, zhongdang_textview = null, gaodang_textview = null;
	/**
	 * Only 0, 1, 2 and 4 have labels. Any other code leaves the label colours untouched but is
	 * still passed to each MoBanPars.
	 */
	private int dangwei_selected=0 ;//0~至省、1~一般、2～中档、4～高档
	
	View view = null;
	Context mContext = null;
	private MyListView listView = null;
	public YuSuanRootAdapter yusuanroot_Adapter = null;
	
	PageStatistics pageStatistics = null;
	
	public YuSuan_Details(Context context, View v) {
		mContext = context;
		view = v;
	}
	
	public void setVisibility(int visibility) {
		// Looked up on every call, so this works even before retrieveViews.
		LinearLayout yusuan_linearlayout = (LinearLayout) view.findViewById(R.id.yusuan_linearlayout);
		yusuan_linearlayout.setVisibility(visibility);
	}
	
	public void setPageStatistics(PageStatistics pageStatistics) {
		this.pageStatistics = pageStatistics;
	}
	
	public void retrieveViews() {
		// 肯定都需要进行数据的改变
		zuisheng_textview = (TextView)view.findViewById(R.id.zuisheng);
		zuisheng_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the label of the grade already selected is ignored, which avoids a full
				// recomputation.
				if(dangwei_selected != 0)
				{
					dangwei_selected = 0;
					changeDangWeiTextView();
				}
			}
		});
		yiban_textview = (TextView)view.findViewById(R.id.yiban);
		yiban_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dangwei_selected != 1)
				{
					dangwei_selected = 1;
					changeDangWeiTextView();
				}
			}
		});
		zhongdang_textview = (TextView)view.findViewById(R.id.zhongdang);
		zhongdang_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dangwei_selected != 2)
				{
					dangwei_selected = 2;
					changeDangWeiTextView();
				}
			}
		});
		gaodang_textview = (TextView)view.findViewById(R.id.gaodang);
		gaodang_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dangwei_selected != 4)
				{
					dangwei_selected = 4;
					changeDangWeiTextView();
				}
			}
		});		
		listView = (MyListView) view.findViewById(R.id.listview_root);
		yusuanroot_Adapter = new YuSuanRootAdapter(mContext);
		listView.setAdapter(yusuanroot_Adapter);
		// Position 0 opens nothing. Other rows read their name from the ViewHolder tag and start
		// YuSuanActivity through the main activity with request code 1, so the result goes back to
		// that activity.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(position != 0){
					YuSuanRootAdapter.ViewHolder holder = (YuSuanRootAdapter.ViewHolder) view.getTag();
					
					Intent intent = new Intent(mContext, YuSuanActivity.class);
					intent.putExtra("muLuName", holder.textView.getText().toString());
					MyApplication.getMyApplication().getMainActivity().startActivityForResult(intent, 1);
					// pageStatistics must be set through setPageStatistics before a row is tapped.
					pageStatistics.addOp(holder.textView.getText().toString());
					
				}
				
			}
		});
	}
	
	public void updateAllData() {
		// The application's data is rebuilt and sorted before the adapter reads it, so the list
		// shows the sorted order.
		MyApplication.getMyApplication().updateMuLuStructData();
		MyApplication.getMyApplication().sortMoBanPars();
		Log.v(Tag, "更新全部数据notifyDataSetChanged()");
		yusuanroot_Adapter.updateData();
	}
	
	public int getDangWei() {
		return dangwei_selected;
	}	

	public void setDangWei(int dangwei){
		// Unlike the label taps, there is no equality check here, so every call recolours the
		// labels and recomputes all entries.
		dangwei_selected = dangwei;
		changeDangWeiTextView();
	}

	public void updateDataWithDangWei(){
		// When the application has no MoBanPars map yet, nothing is recomputed and the list is not
		// refreshed.
		if(MyApplication.getMyApplication().getMobanPars() != null) {
			for(List<MoBanPars> mbList : MyApplication.getMyApplication().getMobanPars().values()) {
				for(MoBanPars mb : mbList) {
					mb.changeDangWei(dangwei_selected);
					// Each entry first takes the new grade, then recomputes itself from the four
					// data sets that MyApplication supplies.
					mb.updateData(MyApplication.getMyApplication().getDanyuan(), MyApplication.getMyApplication().getKaiGuanChaZuoUtils(), 
							MyApplication.getMyApplication().getJiChuBanBaoTaoCan(), MyApplication.getMyApplication().getGeXingBaoEntityList());
				}
			}
			updateAllData();
		}
	}
	
	public void changeDangWeiTextView(){
		// For codes 0, 1, 2 and 4, exactly one label gets the selected colour; the recolouring
		// happens before the recomputation at the end.
		int FrontSelectColor = mContext.getResources().getColor(R.color.front_color_selected);
		int FrontColor = mContext.getResources().getColor(R.color.front_color);
		
		if(dangwei_selected == 0){
			zuisheng_textview.setTextColor(FrontSelectColor);
			yiban_textview.setTextColor(FrontColor);
			zhongdang_textview.setTextColor(FrontColor);
			gaodang_textview.setTextColor(FrontColor);
		}else if(dangwei_selected == 1){
			zuisheng_textview.setTextColor(FrontColor);
			yiban_textview.setTextColor(FrontSelectColor);
			zhongdang_textview.setTextColor(FrontColor);
			gaodang_textview.setTextColor(FrontColor);
		}else if(dangwei_selected == 2){
			zuisheng_textview.setTextColor(FrontColor);
			yiban_textview.setTextColor(FrontColor);
			zhongdang_textview.setTextColor(FrontSelectColor);
			gaodang_textview.setTextColor(FrontColor);
		}else if(dangwei_selected == 4){
			zuisheng_textview.setTextColor(FrontColor);
			yiban_textview.setTextColor(FrontColor);
			zhongdang_textview.setTextColor(FrontColor);
			gaodang_textview.setTextColor(FrontSelectColor);
		}
		
		updateDataWithDangWei();
	}
	
	/**
	 * After this call, retrieveViews must run again before any other method, since those methods
	 * use the labels and the adapter directly.
	 */
	public void clear() {
		zuisheng_textview = null;
		yiban_textview = null;
		zhongdang_textview = null;
		gaodang_textview = null;
		listView = null;
		yusuanroot_Adapter = null;
	}
}
