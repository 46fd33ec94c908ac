/*
 * Shows a list of image entries filtered by two label-driven pickers (yanse and fengGe), opens a
 * pager of every image when a row is tapped, and hosts a bottom dialog for choosing a mianji
 * value. findViewById wires the views and listeners, processLogic reads the label colours and
 * builds the dialog once, and initData builds the filtered list and queues entries with failure
 * URLs for OssUploadService. The image adapter talks back through customLingGanHandler: message 1
 * records the id of an entry to delete, and message 2 opens the dialog preset from the current
 * user. isPassBroadcast completes a delete when its result arrives. onInvisible nulls the view
 * fields, so every listener and handler that touches them depends on findViewById having run again
 * since.
 */
package com.talvilin.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.talvilin.CustomLingGanAddActivity;
import com.talvilin.LingGanImageShowActivity;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.adapter.LingGanImageAdapter;
import com.talvilin.adapter.LingGanSelectAdapter;
import com.talvilin.adapter.MianJiSelectAdapter;
import com.talvilin.service.OssUploadService;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.ImageShowEntity;
import com.talvilin.vo.LingGanEntity;
import com.widget.MyGridView;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class fragment_linggan extends BaseFragment{
	
	private TextView yanse = null;
	private TextView fengGe = null;
	
	/**
	 * Label text colours, read from resources in processLogic and 0 until then;
	 * updateSelectTextView uses the selected one for the label whose option the open panel shows.
	 */
	int FrontSelectColor = 0;
	int FrontColor = 0;
	
	private LinearLayout select_LinearLayout = null;
	View.OnClickListener select_LinearLayout_onClickListener = null;
	private MyGridView select_GridView = null; 
	private MyListView image_listView = null;
	
	private LingGanImageAdapter imageAdapter = null;
	private LingGanSelectAdapter  selectAdapter = null;
	/**
	 * Entries from the application's linggan map that pass the current filters; the same list is
	 * handed to imageAdapter and walked on a row tap, created in initData and cleared and nulled
	 * in onInvisible.
	 */
	List<LingGanEntity> showEntity = null;
	
	public static final int Return_LingGanList = 1;
	
	
	/**
	 * Set by handler message 1 and read when the delete result broadcast arrives; only the latest
	 * id is kept.
	 */
	private String delCustomLingGanId = "";
	protected Handler customLingGanHandler = new Handler(){
		@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 1:
					delCustomLingGanId = (String) msg.obj;
					break;
				case 2:
					float mianji = 0;
					if(MyApplication.getMyApplication().getCurrentUser() != null)
						mianji = MyApplication.getMyApplication().getCurrentUser().getMianJi();
					// Clamps the user's value to 80..180; with no current user the value stays 0
					// and becomes 80, and 200 becomes 180.
					if(mianji <= 80)
						mianji = 80;
					else if(mianji > 180)
						mianji = 180;
					// round down to the nearest ten
					int iMianJi = (int) mianji;
					// Integer division drops the last digit, e.g. 125 gives 12 * 10 = 120, so the
					// adapter is asked to select "120㎡".
					iMianJi = (iMianJi / 10) * 10;
					// Selection is by label text, so this string must match the adapter's item
					// labels exactly.
					mianJiAdapter.changeSelect(String.valueOf(iMianJi) + "㎡");	
					mianJiDialog.show();
					break;
				}
				
			}
	};
	
	//面积选择
	private AlertDialog mianJiDialog = null;
	private ImageView cancel = null;
	private MyGridView day_gridView = null;
	private MyGridView hour_gridView = null;
	private TextView ok = null;
	private MianJiSelectAdapter  mianJiAdapter = null;
	
	@Override
	protected void onVisible() {
		super.onVisible();
	}
	
	@Override
	protected void onInvisible() {
		// Releases views and adapters while hidden; showEntity is cleared first because
		// imageAdapter was handed the same list.
		yanse = null;
		fengGe = null;
		select_LinearLayout = null;
		select_LinearLayout_onClickListener = null;
		select_GridView = null; 
		image_listView = null;
		imageAdapter = null;
		selectAdapter = null;
		if(showEntity != null)
			showEntity.clear();
		showEntity = null;
		super.onInvisible();
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fragment_linggan);		
	}
	
	@Override
	protected void findViewById() {
		fengGe = (TextView) view.findViewById(R.id.fengge);
		// Toggles the picker panel: if it is open on this option it closes, if open on the other
		// option it switches contents, otherwise it opens and starts listening for taps on its
		// background.
		fengGe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(select_LinearLayout.getVisibility() == View.VISIBLE){
					if(selectAdapter.getXuanXiang() == LingGanSelectAdapter.FengGe)
						select_LinearLayout.setVisibility(View.GONE);
					else
						selectAdapter.changeSelect(LingGanSelectAdapter.FengGe,fengGe.getText().toString());
				}else{
					select_LinearLayout.setVisibility(View.VISIBLE);
					// The background listener is attached only while the panel is open and
					// detached again when a background tap closes it.
					select_LinearLayout.setOnClickListener(select_LinearLayout_onClickListener);
					selectAdapter.changeSelect(LingGanSelectAdapter.FengGe,fengGe.getText().toString());
				}
				updateSelectTextView();
				pageStatistics.addOp("风格");
			}
		});
		
		yanse = (TextView) view.findViewById(R.id.yanse);
		// Same toggle as the fengGe label, driving the YanSe option instead.
		yanse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(select_LinearLayout.getVisibility() == View.VISIBLE){
					if(selectAdapter.getXuanXiang() == LingGanSelectAdapter.YanSe)
						select_LinearLayout.setVisibility(View.GONE);
					else
						selectAdapter.changeSelect(LingGanSelectAdapter.YanSe,yanse.getText().toString());
				}else{
					select_LinearLayout.setVisibility(View.VISIBLE);
					select_LinearLayout.setOnClickListener(select_LinearLayout_onClickListener);
					selectAdapter.changeSelect(LingGanSelectAdapter.YanSe,yanse.getText().toString());
				}
				updateSelectTextView();
				pageStatistics.addOp("颜色");
			}
		});
		
		// A tap on the panel outside the grid closes it and resets both label colours.
		select_LinearLayout_onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				select_LinearLayout.setVisibility(View.GONE);
				updateSelectTextView();
				select_LinearLayout.setOnClickListener(null);
			}
		};
		
		select_LinearLayout = (LinearLayout) view.findViewById(R.id.select_LinearLayout);
		select_GridView = (MyGridView) view.findViewById(R.id.select_gridView);
		selectAdapter = new LingGanSelectAdapter(getActivity() );
		select_GridView.setAdapter(selectAdapter);
		select_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the tapped value through the ViewHolder the select adapter stores as the
				// item's tag.
				LingGanSelectAdapter.ViewHolder holder = (LingGanSelectAdapter.ViewHolder) view.getTag();
				int xuanXiang = selectAdapter.getXuanXiang();
				String selectString = holder.selectTextView.getText().toString();
				
				String curString = "";
				if(xuanXiang == LingGanSelectAdapter.YanSe)
					curString = yanse.getText().toString();
				else if(xuanXiang == LingGanSelectAdapter.FengGe)
					curString = fengGe.getText().toString();
				// Picking the value already shown just closes the panel, so the list is not
				// refiltered or scrolled back to the top.
				if(curString.equals(selectString)){
					select_LinearLayout.setVisibility(View.GONE);
					updateSelectTextView();
					return ;
				}
				
				if(xuanXiang == LingGanSelectAdapter.YanSe){
					// The "不限" item restores the label's default text, which
					// updateDataWithYanSeAndFengGe treats as no filter, e.g. choosing "不限" for
					// yanse sets "颜色" and every entry passes that half of the test.
					if(selectString.equals("不限"))
						yanse.setText("颜色");
					else
						yanse.setText(selectString);
				}else if(xuanXiang == LingGanSelectAdapter.FengGe){
					if(selectString.equals("不限"))
						fengGe.setText("风格");
					else
						fengGe.setText(selectString);
				}
				select_LinearLayout.setVisibility(View.GONE);
				// Refiltering must follow setText, because the filter reads the label text.
				updateDataWithYanSeAndFengGe();
				updateSelectTextView();
				pageStatistics.addOp(selectString);
			}
		});
		
		image_listView = (MyListView)view.findViewById(R.id.image_listView);
		imageAdapter = new LingGanImageAdapter(getActivity(),customLingGanHandler);
		image_listView.setAdapter(imageAdapter);
		image_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Flattens custom entries first, then showEntity in order, into one viewer item
				// per URL; curPosition sums the URL counts of every row before the tapped one so
				// the viewer opens on that row's first image. E.g. custom entries with 2 and 3
				// URLs and a tap on row 2 give curPosition 5.
				Intent intent = new Intent(mContext,LingGanImageShowActivity.class);
				int curPosition = 0;
				int i = 0;
		        List<ImageShowEntity> entityList = new ArrayList<ImageShowEntity>();
		        
		        //先添加作品
				Map<String, CustomLingGanEntity> customMap = MyApplication.getMyApplication().getCustomLingGanMap();
				Iterator<CustomLingGanEntity> curit = customMap.values().iterator();
				while(curit.hasNext()){
					CustomLingGanEntity custom = curit.next();
					String allUrls = custom.getUrls();
					// A URL string of 3 characters or fewer counts as empty; e.g. urls
					// "a.jpg;b.jpg" and failure urls "c.jpg" join to "a.jpg;b.jpg;c.jpg", three
					// viewer items.
					if(allUrls.length() > 3){
						allUrls = allUrls + ";";
					}
					if(custom.getFailureUrls().length() > 3){
						allUrls = allUrls + custom.getFailureUrls();
					}
					String[] urls = allUrls.split(";");
					// Only rows before the tapped one add to curPosition; the i != position test
					// adds nothing beyond i < position.
					if(i != position && i < position){
						curPosition += urls.length;
					}
					i++;
					for(String url : urls){
					    ImageShowEntity e = new ImageShowEntity(custom.getName(),custom.getTaoCanGeXingBao(),url);
					    entityList.add(e);
				    }
				}
				
		        //在添加灵感
				Iterator<LingGanEntity> lingganit = showEntity.iterator();
				while(lingganit.hasNext()){
					LingGanEntity lgEntity = lingganit.next();
					String[] urls = lgEntity.getDetail_picture().split(";");
					if(i != position && i < position){
						curPosition += urls.length;
					}
					i++;
					int j = 0;
					for(String url : urls){
						// Only the first image of a showEntity row carries its getTaoCanGeXingBao
						// text, while custom entries carry theirs on every image.
						String geXingBao;
						if(j == 0)
							geXingBao = lgEntity.getTaoCanGeXingBao();
						else 
							geXingBao = "";
						ImageShowEntity e = new ImageShowEntity(lgEntity.getName(),geXingBao,url);
					    entityList.add(e);
					    j++;
				    }
				}
		        
				intent.putExtra("entityList",(ArrayList<ImageShowEntity>)entityList);	
				intent.putExtra("position",curPosition);
				intent.putExtra("title", "灵感图");
				startActivity(intent);
			}
		});
		// Pauses image loading while the list scrolls and while it flings.
		image_listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,true));
	}
	
	@Override
	protected void processLogic() {
		FrontSelectColor = mContext.getResources().getColor(R.color.front_color_selected);
		FrontColor = mContext.getResources().getColor(R.color.front_color);
		
		// The dialog is built once here and later only shown and dismissed.
		initInputMianJiDialog();
	}
	
	@Override
	protected boolean isPassBroadcast(Intent intent) {
		// Returns false for a null intent or any "who" outside the five listed, true for all five;
		// only the delete result does work here.
		if(intent == null)
			return false;
		String who = intent.getStringExtra("who");
		if(!(who.equals("LINGGAN_UPDATE_BROADCAST_INFO")||who.equals("CUSTOMLINGGAN_UPDATE_BROADCAST_INFO")||who.equals("TAOCANENTITYLIST_UPDATE_BROADCAST_INFO")
				  ||who.equals("GEXINGBAOENTITY_UPDATE_BROADCAST_INFO")||who.equals("Return_DelCustomLingGan_BROADCAST"))){
			return false;
		}
		if(who.equals("Return_DelCustomLingGan_BROADCAST")){
			// When the flag is false the entry is kept, yet the broadcast still counts as handled.
			boolean result = intent.getBooleanExtra("flag", false);
			if(result){
				CustomLingGanEntity custom = MyApplication.getMyApplication().getCustomLingGanWithId(delCustomLingGanId);
				if(custom != null) {
					String allUrls = custom.getUrls();
					if(allUrls.length() > 3){
						allUrls = allUrls + ";";
					}
					if(custom.getFailureUrls().length() > 3){
						allUrls = allUrls + custom.getFailureUrls();
					}
					String[] urls = allUrls.split(";");
					// The entry's stored and failed URLs are joined as in the row tap and handed
					// to OssUploadService under the delete key.
					if(urls != null){	
			    		Intent startIntent = new Intent(mContext,OssUploadService.class);
			    		startIntent.putExtra("delectCustomLingGanEntity", urls);
			    		mContext.startService(startIntent);
					}
				}
				// The entry is removed from the store even when it was not found above; the
				// adapter refresh then drops its row.
				MyApplication.getMyApplication().deleteCustomLingGan(delCustomLingGanId);
				imageAdapter.updateData();
			}
		}
		return true;
	}
	
	
	@Override
	protected boolean isNeedLoadData() {
		// Loads from the server only when the linggan must-data has no values yet.
		return !isMustDataHasValues();
	}
	
	@Override
	protected boolean isMustDataEndLoad() {
		return MyApplication.getMyApplication().dataUpdateState.isMustDataEndLoad_lingGan();
	}
	@Override
	public boolean isMustDataHasValues() {
		return MyApplication.getMyApplication().dataUpdateState.isMustDataHasValues_lingGan();
	}
	
	@Override
	protected void initData() {
		Log.v("fragment_linggan","initData");
		super.initData();
		// A fresh list per init; it must exist before filtering runs or a row is tapped.
		showEntity = new ArrayList<LingGanEntity>();
		updateDataWithYanSeAndFengGe();
		
		uploadCustomLingGan();
	}
	
	/**
	 * Collects custom entries whose failure URLs are longer than 3 characters and starts
	 * OssUploadService with them; the service is started even when the list is empty.
	 */
	private void uploadCustomLingGan(){
		Map<String, CustomLingGanEntity> customLingGanMap = MyApplication.getMyApplication().getCustomLingGanMap();
		ArrayList<CustomLingGanEntity> customLingGanList = new ArrayList<CustomLingGanEntity>();
		Iterator<CustomLingGanEntity> curit = customLingGanMap.values().iterator();
		while(curit.hasNext()){
			CustomLingGanEntity custom = curit.next();
			if(custom.getFailureUrls().length() > 3){
				customLingGanList.add(custom);
			}
		}
		
		Intent startIntent = new Intent(mContext,OssUploadService.class);
		startIntent.putParcelableArrayListExtra("CustomLingGanEntityList",customLingGanList);
		mContext.startService(startIntent);
	}
	
	
	
	public void enterCustomLingGanAddActivity(){
		Intent intent = new Intent(mContext,CustomLingGanAddActivity.class);
		intent.putExtra("op", "add");
		// Started from the host activity, so the result reaches that activity under
		// CustomLingGanAddActivity.REQUEST_CODE rather than this fragment.
		getActivity().startActivityForResult(intent,CustomLingGanAddActivity.REQUEST_CODE);
	}
	
	
	
	@Override
	protected void getDataFromServer() {
		// Requests four data sets from the application in turn.
		MyApplication.getMyApplication().getData_LingGan();
		MyApplication.getMyApplication().getData_CustomLingGan();
		MyApplication.getMyApplication().getData_TaoCanList();
		MyApplication.getMyApplication().getData_GeXingBao();
	}
	
	public void updateSelectTextView(){
		// With the panel closed both labels get the plain colour; otherwise only the label
		// matching the panel's option is highlighted.
		if(select_LinearLayout.getVisibility() == View.GONE){
			yanse.setTextColor(FrontColor);
			fengGe.setTextColor(FrontColor);
		}
		else{
			int xuanXiang = selectAdapter.getXuanXiang();
			if(xuanXiang == LingGanSelectAdapter.YanSe){
				yanse.setTextColor(FrontSelectColor);
				fengGe.setTextColor(FrontColor);
			}
			else if(xuanXiang == LingGanSelectAdapter.FengGe){
				yanse.setTextColor(FrontColor);
				fengGe.setTextColor(FrontSelectColor);
			}
		}
	}
	
	public void updateDataWithYanSeAndFengGe(){
		// An entry passes when each label shows its default text or the entry's field contains the
		// label text. E.g. yanse "颜色" and a fengGe label of "X" keep only entries whose getFengGe
		// contains "X". With no map the previous list stays as it is.
		if(MyApplication.getMyApplication().getLingganMap() != null){
			String yanseText = yanse.getText().toString();
			String fenggeText = fengGe.getText().toString();
			showEntity.clear();
			Iterator<LingGanEntity> curit = MyApplication.getMyApplication().getLingganMap().values().iterator();
			while(curit.hasNext()){
				LingGanEntity linggan = curit.next();
				if((yanseText.equals("颜色") || linggan.getYanSe().contains(yanseText)) && (fenggeText.equals("风格") || linggan.getFengGe().contains(fenggeText))){
					showEntity.add(linggan);
				}
			}
			imageAdapter.updateData(showEntity);
			// Jumps back to the first row because the row set has changed.
			image_listView.setSelection(0);
		}
	}
	
	/**
	 * Refreshes rows from the adapter's current data without refiltering.
	 */
	public void updateAdapter(){
		imageAdapter.updateData();
	}
	
	//输入面积AlertDialog
	private void initInputMianJiDialog(){
		// The dialog is shown before its window content is replaced, so its own layout is already
		// installed and the custom layout is not overwritten; the dismiss at the end hides it
		// until message 2 arrives.
		mianJiDialog = new AlertDialog.Builder(MyApplication.getMyApplication().getMainActivity()).create();
		mianJiDialog.setCustomTitle(null);
		mianJiDialog.show();
		mianJiDialog.getWindow().setContentView(R.layout.linggan_input_mianji);
		
		cancel = (ImageView) mianJiDialog.getWindow().findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mianJiDialog.dismiss();
			}
		});
		
		hour_gridView = (MyGridView) mianJiDialog.getWindow().findViewById(R.id.hour_gridView);
		mianJiAdapter = new MianJiSelectAdapter(mContext);
		hour_gridView.setAdapter(mianJiAdapter);
		// Default selection index 3, replaced by the user's value each time message 2 opens the
		// dialog.
		mianJiAdapter.changeSelect(3);
		hour_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				mianJiAdapter.changeSelect(position);
			}
		});
		
		ok = (TextView)mianJiDialog.getWindow().findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The selected label is parsed as a float; a parse failure is printed and leaves
				// the user's value unchanged, and the dialog closes and the rows refresh either
				// way.
				if(MyApplication.getMyApplication().getCurrentUser() != null){
					String smianji = mianJiAdapter.getSelectMianJi();
					try{
						float fMianJi = Float.valueOf(smianji);
						MyApplication.getMyApplication().setUserMianJi(fMianJi);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				mianJiDialog.dismiss();
				updateAdapter();
			}
		});
		
		// Anchors the dialog at the bottom and stretches it to the full display width.
		mianJiDialog.getWindow().setGravity(Gravity.BOTTOM); 
		WindowManager m = MyApplication.getMyApplication().getMainActivity().getWindowManager();  
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = mianJiDialog.getWindow().getAttributes();
        p.width = d.getWidth();  
        mianJiDialog.getWindow().setAttributes(p);
		mianJiDialog.dismiss();
	}
}
