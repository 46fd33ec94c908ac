/*
 * Shows the budget of one catalog, named by the "muLuName" intent extra, with its total price from
 * the application and its rows in a list. Tapping a row finds the template parameter at that
 * position and resolves an activity class from the parameter's name. It opens that activity with
 * the parameter, or with every same-named merged parameter, as numbered extras. When the child
 * reports a change, the change is passed back to this screen's caller and the total and rows are
 * redrawn.
 */
package com.talvilin;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvilin.adapter.YuSuanSubAdapter;
import com.talvilin.fuzhu.StringToClass;
import com.talvilin.vo.MoBanPars;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

//预算界面

public class YuSuanActivity extends BaseWapperActivity {
	
	//预算子模块表格
	public YuSuanSubAdapter yusuansub_Adapter=null;
	private MyListView listView;
	private String muLuName = "";
	private TextView muLuNameTextView = null;
	private TextView pricesTextView = null;
	
	@Override
	protected void findViewById() {
		muLuNameTextView = (TextView)findViewById(R.id.muLuName);
		pricesTextView = (TextView)findViewById(R.id.prices);
		listView = (MyListView) findViewById(R.id.yusuan_listView);	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list is looked up by the adapter's catalog name, and the tapped row position
				// is used directly as its index; a missing or empty list ends the tap.
				List<MoBanPars> moBanList = MyApplication.getMyApplication().getMobanPars().get(yusuansub_Adapter.getMuLuName());
				if(moBanList == null || moBanList.size() < 1){
					return;
				}
				MoBanPars curMobanPars = moBanList.get(position);//position获取点击的位置
				if(curMobanPars == null)	
					return;		
				// The activity to open is resolved from the parameter's name; an unknown name is
				// only logged.
				Class<?> objectClass = StringToClass.stringToClass(curMobanPars.getParName());
				if(objectClass == null){
					Log.v("YuSuanActivity","服务器类名数据出错!" + curMobanPars.getParName());
					return;
				}			
				Intent intent = new Intent(context,objectClass);
				intent.putExtra("danyuan", MyApplication.getMyApplication().getDanyuan());
				if(curMobanPars.getParName() != null && curMobanPars.isHeCheng()){
					//需要合成的模板参数
					List<MoBanPars> mobanList = getTheSameActivityMoBanPars(curMobanPars.getParName());
					// The helper never returns null, so this check only stops on an empty result.
					if(mobanList == null || mobanList.size() < 1)
						return;
					//添加模式参数数量
					intent.putExtra("mobanParsNums",mobanList.size());
					int i = 0;
					for(MoBanPars moban : mobanList){
						String parName = "mobanPar" + i;
						intent.putExtra(parName,moban);
						i ++;
					}
				}else{//不需要合成的模板直接参入
					//添加模式参数数量
					intent.putExtra("mobanParsNums",1);
					intent.putExtra("mobanPar0",curMobanPars);
				}
						
				startActivityForResult(intent, ConfigYuSuanActivity.REQUEST_CODE);
				if(pageStatistics != null)
					pageStatistics.addOp(curMobanPars.getParName());		
			}			
		});	
		
	}

	@Override
	public void onClick(View v) {
		
	}
	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_yusuan);
	}

	@Override
	protected void setListener() {		
	
	}

	@Override
	protected void processLogic() {
		loadState = 3;
		muLuName = getIntent().getStringExtra("muLuName");
		yusuansub_Adapter = new YuSuanSubAdapter(context);			
		listView.setAdapter(yusuansub_Adapter);
		updateData();
	}
	
	/**
	 * Refreshes the title, the total and the rows for muLuName; runs at start and again after a
	 * child screen reports a change.
	 */
	public void updateData(){
		setTitle(muLuName+"预算");
		muLuNameTextView.setText(muLuName+"预算总价:");
		pricesTextView.setText("¥" + String.valueOf(MyApplication.getMyApplication().countMuLuPrices(muLuName)));
		yusuansub_Adapter.updateData(muLuName);
	}

	//同一个界面合成模板的参数
	private List<MoBanPars> getTheSameActivityMoBanPars(String activityName){
		List<MoBanPars> mobanparsList = new ArrayList<MoBanPars>();
		for(List<MoBanPars> mobanList :  MyApplication.getMyApplication().getMobanPars().values()){
			for(MoBanPars moban :   mobanList){
				if(moban.getParName() != null && moban.getParName().equals(activityName) && moban.isHeCheng()){
					mobanparsList.add(moban);
				}
			}
		}
		return mobanparsList;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		switch (requestCode) {
		case ConfigYuSuanActivity.REQUEST_CODE:
				// A change in the child is passed on to this screen's caller with the same result
				// code, and the total is then recomputed.
				if(resultCode == ConfigYuSuanActivity.Result_Modify){				//MoBanPars数据
					setResult(ConfigYuSuanActivity.Result_Modify, null);
					updateData();
				}
				break;
		default:	
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
