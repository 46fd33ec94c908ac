/*
 * Lists the customer's custom inspirations followed by the selected system inspirations in one row
 * layout, each row with a picture, a name or estimated half-package price, and an address or area
 * line. updateData computes all prices up front into lingGanPricesList, in the same order getView
 * reads rows: custom map values first, then showLingGanList. Because of that shared order, one row
 * position indexes both the price list and the combined entries. Customer area, the matched unit
 * and the base package are read from the MyApplication singleton at update time. Delete
 * confirmations and input taps are not handled here; they are posted as messages 1 and 2 to the
 * Handler given to the constructor.
 */
package com.talvilin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.fuzhu.GeXingBaoJiJia;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.LingGanEntity;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
此Adapter封装了客户所选灵感的图片信息和客户自定义灵感的信息,其中主要逻辑为先显示客户自定义灵感的信息,再显示客户所选灵感的信息.
 */
public class LingGanImageAdapter extends BaseAdapter{

	
	/**
	 * Cached child views of one row, stored as the row's tag so recycled rows skip findViewById;
	 * picture_url holds the address last sent to the image loader for that row.
	 */
	public static class ViewHolder {
		public ImageView linggan_picture;
		public TextView yugujia;
		public TextView address;
		public ImageView del;
		public TextView input;
		public TextView baojiaFlag;
		public String picture_url;
	}
	

	private List<LingGanEntity> showLingGanList = null; // 显示列表,可以有多个
	/**
	 * Filled only by updateData, where index i is the price of row i, so it must be rebuilt
	 * whenever the custom map or showLingGanList changes or getView reads the price of another
	 * entry.
	 */
	private List<Integer> lingGanPricesList = null; // 与显示顺序对应的预估价
	Context context;
	DisplayImageOptions options;
	LayoutInflater inflater;
	private float mianJi = 0; // 客户面积
	private boolean isShowDanYuanInfo = false; //是否按照楼盘单元信息计算,面积在范围内时按楼盘单元信息计算
	private String danyuanName = "";
	private Handler handler = null;
	/**
	 * Shared by all rows: set from the tapped delete icon's tag when it is clicked, then read when
	 * the dialog is confirmed.
	 */
	private String delectId = ""; //需要删除的自定义灵感id
	public LingGanImageAdapter(Context context,Handler handler){
		this.context = context;
		// One set of load options for every row: a single placeholder drawable for loading, empty
		// address and failure; memory and disk caching; no scaling; RGB_565 decoding; and a 100 ms
		// delay before each load.
		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.xiaotuzi)
			.showImageOnFail(R.drawable.xiaotuzi)
			.showImageOnLoading(R.drawable.xiaotuzi)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.NONE)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.delayBeforeLoading(100)
			.build();
		inflater = LayoutInflater.from(context);
		showLingGanList = new ArrayList<LingGanEntity>();
		lingGanPricesList = new ArrayList<Integer>();
		this.handler = handler;
	}
	
	public void updateData() {
		//计算灵感对客户来说的价格 = 个性加项 + 面积*基础套餐加价
		lingGanPricesList.clear();
		// Reset first so the unit label stays empty unless the range check below matches again.
		danyuanName = "";
		// Without a current user, mianJi keeps the value from the previous update, which is 0
		// before the first.
		if (MyApplication.getMyApplication().getCurrentUser()!=null){
			mianJi = MyApplication.getMyApplication().getCurrentUser().getMianJi(); // 客户面积
		}
		isShowDanYuanInfo = false;
		if (MyApplication.getMyApplication().getDanyuan()!=null){
			float danyuanMianJi =  MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi();
			// The unit's floor area is used only when the customer area lies within 0.3 ㎡ of it:
			// customer 90.1 against unit 90.0 selects the unit and builds the slash-joined estate,
			// building, unit and area label, while customer 95 against unit 90 falls back to the
			// customer's own area.
			if (mianJi >= danyuanMianJi - 0.3F && mianJi <= danyuanMianJi + 0.3F){
				isShowDanYuanInfo = true;
				danyuanName = MyApplication.getMyApplication().getDanyuan().getXiaoQuName() + "/" +MyApplication.getMyApplication().getDanyuan().getDongHao() + "/" + MyApplication.getMyApplication().getDanyuan().danYuanHao + "/" +MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi() +"㎡";
			}else{
				isShowDanYuanInfo = false;
			}
		}
		// 先显示自定义灵感,再显示系统灵感
		for (CustomLingGanEntity custom : MyApplication.getMyApplication().getCustomLingGanMap().values()) {
			// Custom entries are priced first, in the map's value iteration order, which getView
			// repeats when it walks the same map to find row i.
			int yuGuJia = 0;
			// The add-on comes from GeXingBaoJiJia for the base package's personal-package items
			// joined with this entry's own, using the unit only when it matched; it is truncated
			// to int before the area part is added.
			yuGuJia = (int) GeXingBaoJiJia.geXingBaoJiJia(isShowDanYuanInfo?MyApplication.getMyApplication().getDanyuan():null, mianJi, MyApplication.getMyApplication().getJiChuBanBaoTaoCan().getGeXingBao() + custom.getTaoCanGeXingBao(),
					MyApplication.getMyApplication().getGeXingBaoEntityList(), null);
			// The area part is area times the base package's per-area markup, where area is the
			// unit's floor area when matched and mianJi otherwise; for example, an add-on of 3000
			// and a markup of 100 at 90 ㎡ gives 3000 + 9000 = 12000.
			yuGuJia += (int) ((isShowDanYuanInfo?MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi():mianJi) * MyApplication.getMyApplication().getJiChuBanBaoTaoCan().getIntOfJiJia());
			lingGanPricesList.add(yuGuJia);
		}
		
		// System entries use the same formula, so their prices start at index customMap.size().
		for (LingGanEntity lg : showLingGanList) {
			int yuGuJia = 0;
			yuGuJia = (int) GeXingBaoJiJia.geXingBaoJiJia(isShowDanYuanInfo?MyApplication.getMyApplication().getDanyuan():null, mianJi, MyApplication.getMyApplication().getJiChuBanBaoTaoCan().getGeXingBao() + lg.getTaoCanGeXingBao(),
					MyApplication.getMyApplication().getGeXingBaoEntityList(), null);
			yuGuJia += (int) ((isShowDanYuanInfo?MyApplication.getMyApplication().getDanyuan().getJianZhuMianJi():mianJi) * MyApplication.getMyApplication().getJiChuBanBaoTaoCan().getIntOfJiJia());
			lingGanPricesList.add(yuGuJia);
		}
		notifyDataSetChanged();
		Log.v("LingGanImageAdapter", "更新数据notifyDataSetChanged()");
	}
	
	/**
	 * Keeps the caller's list by reference and recomputes every price.
	 */
	public void updateData(List<LingGanEntity> lingganList) {
		this.showLingGanList = lingganList;
		updateData();
	}
	

	@Override
	public int getCount() {
		// The row count is custom entries plus system entries, with a null map or list counted as
		// empty.
		int customLingGanEntityMapSize = MyApplication.getMyApplication().getCustomLingGanMap()==null?0:MyApplication.getMyApplication().getCustomLingGanMap().size();
		int showLingGanListSize = showLingGanList==null?0:showLingGanList.size();
		return customLingGanEntityMapSize + showLingGanListSize;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.linggan_image_item, parent, false);
			holder = new ViewHolder();
			holder.linggan_picture = (ImageView) convertView.findViewById(R.id.picture);
			holder.yugujia = (TextView) convertView.findViewById(R.id.yugujia);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.del = (ImageView) convertView.findViewById(R.id.delect);
			// Attached once per inflated row and reads the icon's tag at click time, so a recycled
			// row deletes whichever custom entry it currently shows.
			holder.del.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					delectId = (String) view.getTag();
					new AlertDialog.Builder(MyApplication.getMyApplication().getMainActivity()).setTitle("提示").setMessage("是否确定删除?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						// On confirm, message 1 carrying the id goes to the handler so the screen
						// removes the entry, and then the server-side delete is requested; cancel
						// does nothing.
						public void onClick(DialogInterface dialog, int which) {
							// 通知界面删除该自定义灵感
							Message msg = handler.obtainMessage(1);
							msg.obj = delectId;
							msg.sendToTarget();
							// 删除服务器端的数据
							MyApplication.getMyApplication().getData_DelCustomLingGan(delectId);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();

				}
				
			});
			holder.input = (TextView) convertView.findViewById(R.id.input);
			holder.input.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View view) {
					// Sends message 2 with no payload, leaving the handler to decide what input
					// does.
					Message msg = handler.obtainMessage(2);
					msg.sendToTarget();
				}
			});
			holder.baojiaFlag = (TextView) convertView.findViewById(R.id.baojiaFlag);
			convertView.setTag(holder);
		} 
		else { 
			// While the parent's isOnMeasure flag is set, a recycled row is returned as it is,
			// without rebinding text or starting an image load.
			if (parent instanceof MyListView && ((MyListView) parent).isOnMeasure) {
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}
	

			// Positions below the map size are custom entries; the rest map into showLingGanList
			// shifted down by that size.
			Map<String, CustomLingGanEntity> customLingGanMap = MyApplication.getMyApplication().getCustomLingGanMap();
			if (position < customLingGanMap.size()) { // 自定义灵感占位置
				holder.del.setVisibility(View.VISIBLE);
				// Counts through the map values up to position, so binding row n walks n entries
				// each time.
				int i = 0;
				for (CustomLingGanEntity custom : customLingGanMap.values()){ // TODO
														// 此处需要测试慢不慢,如果慢没版本时应考虑优化
					if (i == position) {
						holder.del.setTag(custom.getId());
						//图片问题,有的是网络地址,有的是本地地址.
						String allUrls = custom.getUrls();
						// Joins the saved addresses and failure addresses with ';', each only if
						// longer than 3 characters, and shows only the first; for example, urls
						// '/a/b.jpg' with no failures gives '/a/b.jpg;', which splits to
						// ['/a/b.jpg']. With empty urls, the first failure address is shown.
						if (allUrls.length() >3){
							allUrls = allUrls +";";
						}
						if (custom.getFailureUrls().length() >3){
							allUrls = allUrls + custom.getFailureUrls();
						}
						String[] urls = allUrls.split(";");
						if (urls != null) {
							if (!urls[0].contains("images")){
								urls[0] = "file://" + urls[0];
							}
							holder.picture_url = urls[0];
							ImageAware imageAware = new ImageViewAware(holder.linggan_picture, false); // 列表中不检查控件实际尺寸
							ImageLoader.getInstance().displayImage(holder.picture_url, imageAware, options);
						}
						
						//显示定制的灵感名称在下面,此段代码与showLingGanList中显示代码大致相同
						if(custom.getTaoCanGeXingBao().length()>2){ // 有个性包内容,说明该灵感已经经过报价
							holder.baojiaFlag.setText("已报价");
							if(lingGanPricesList.get(position) <= 10000){  // 预估价不超过基准价时只显示名称
								holder.yugujia.setText(custom.getName());
								holder.address.setText("");
							}else {
								holder.yugujia.setText("半包装修价: ¥" + String.valueOf(lingGanPricesList.get(position)));
								// Above 10000 the area basis is shown: the unit label when the
								// unit matched, otherwise for example '按90.0㎡ 计算' when mianJi is
								// 90.
								if (isShowDanYuanInfo){
									holder.address.setText(danyuanName);
								}else{
									holder.address.setText("按"+String.valueOf(mianJi)+"㎡ 计算");
								}
							}
						}else{
							holder.baojiaFlag.setText("未报价");
							holder.yugujia.setText(custom.getName());
							holder.address.setText("");
						}
						// The quoted flag is shown only on custom rows, and break ends the walk
						// once the row is bound.
						holder.baojiaFlag.setVisibility(View.VISIBLE);
						break;
					}
					i++;
				}
			}
			else { // 系统灵感占位置
				// A recycled view may come from a custom row, so the flag and delete icon are
				// hidden explicitly.
				holder.baojiaFlag.setVisibility(View.GONE);
				holder.del.setVisibility(View.GONE);
				final LingGanEntity linggan = showLingGanList.get(position-customLingGanMap.size()); //自定义灵感会占位置, 此处应该减去
				// With 2 custom entries, position 3 reads showLingGanList index 1 but
				// lingGanPricesList index 3.
				holder.picture_url = linggan.getHead_picture();
				if(lingGanPricesList.get(position) <= 10000){  // 预估价不超过基准价时只显示名称
					holder.yugujia.setText(linggan.getName());
					holder.address.setText("");
				}else {
					holder.yugujia.setText("半包装修价: ¥" + String.valueOf(lingGanPricesList.get(position)));
					if (isShowDanYuanInfo){
						holder.address.setText(danyuanName);
					}else{
						holder.address.setText("按"+String.valueOf(mianJi)+"㎡ 计算");
					}
				}
					ImageAware imageAware = new ImageViewAware(holder.linggan_picture, false); // 列表中不检查控件实际尺寸
					ImageLoader.getInstance().displayImage(holder.picture_url, imageAware, options);
			}
			return convertView;
		
	}

}
