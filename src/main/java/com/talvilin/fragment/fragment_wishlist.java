/*
 * Lists the application's wish-list entries and swaps the list for an empty-state image when there
 * are none. The adapter requests a delete by posting DEL_LISTVIEWITEM with a position to the
 * handler, which queues the entry's id and asks the application to delete it. When the result
 * broadcast arrives, isPassBroadcast takes the oldest queued id, finds its current position, and
 * on success sends the entry's picture URLs to OssUploadService, removes the entry and refreshes
 * the list and empty state.
 */
package com.talvilin.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.WishListDetailActivity;
import com.talvilin.adapter.WishListAdapter;
import com.talvilin.service.OssUploadService;
import com.talvilin.vo.WishListEntity;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class fragment_wishlist extends BaseFragment{
	public WishListAdapter adapter = null;
	MyListView listView = null;
	LinearLayout imageLayout = null;
	/**
	 * Position of the entry being handled, -1 when none; set from the message, recomputed from the
	 * queued id when the result arrives, and reset to -1 afterwards.
	 */
	int delPos = -1;
	List<String> delIds = new ArrayList<String>(); // 已请求删除、结果未到的条目id,按请求顺序
	
	public static final int Return_WishList = 1;
	public static final int Return_DelWishList = 2;
	public static final int	DEL_LISTVIEWITEM = 10;
	
	/**
	 * A delete request records the entry's id and asks for removal by id. The result arrives as
	 * Return_DelWishList_BROADCAST_INFO and is handled in isPassBroadcast for the oldest recorded
	 * id, at its entry's position then.
	 */
	private Handler handler = new Handler(){
	    @Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case DEL_LISTVIEWITEM:
				// msg.obj must be an Integer that is a valid index into the current wish list.
				delPos = (Integer) msg.obj;
				String id = MyApplication.getMyApplication().getWishList().get(delPos).id;
				delIds.add(id);
				MyApplication.getMyApplication().getData_DelWishList(id);
				break;
			}
		}
	};
	
	@Override
	protected void onVisible() {
		super.onVisible();
	}
	
	@Override
	protected void onInvisible() {
		// Releases view references while hidden, so later use needs findViewById to run again.
		adapter = null;
		listView = null;
		imageLayout = null;
		super.onInvisible();
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fragment_wishlist);
	}
	
	@Override
	protected void findViewById() {
		imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);
		listView = (MyListView) view.findViewById(R.id.wishlist_listView);
		adapter = new WishListAdapter(mContext,handler);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,true));
	}
	
	@Override
	protected void processLogic() {}
	
	@Override
	protected boolean isPassBroadcast(Intent intent) {
		if(intent == null)
			return false;
		String who = intent.getStringExtra("who");
		if(!(who.equals("WISHLIST_UPDATE_BROADCAST_INFO")||who.equals("ADDUSER_UPDATE_BROADCAST_INFO")||who.equals("Return_DelWishList_BROADCAST_INFO"))){
			return false;
		}
		if(who.equals("Return_DelWishList_BROADCAST_INFO")){
			// remove(0) consumes ids first-in first-out; looking the position up again matters
			// because earlier deletes shift indices, e.g. after A's entry at index 0 goes, B
			// requested at index 2 is now at 1. An unknown id gives -1 through indexOf.
			delPos = delIds.isEmpty() ? -1 : MyApplication.getMyApplication().getWishList().indexOf(MyApplication.getMyApplication().getWishListWithId(delIds.remove(0)));
			boolean result = intent.getBooleanExtra("flag", false);
			if(result){
				WishListEntity wishlist = MyApplication.getMyApplication().getWishList(delPos);
				if(wishlist != null) {
					// Stored and failed picture URLs are joined with ";", each counted as empty
					// when 3 characters or fewer.
					String allUrl = wishlist.getPicture();
					if(allUrl.length() > 3){
						allUrl = allUrl + ";";
					}
					if(wishlist.getFailureUrl().length() > 3){
						allUrl = allUrl + wishlist.getFailureUrl();
					}
					String[] urls = allUrl.split(";");
					if(urls != null){	
			    		Intent startIntent = new Intent(mContext,OssUploadService.class);
			    		startIntent.putExtra("delectWishListEntity", urls);
			    		mContext.startService(startIntent);
					}
				}
				// Deletes by the freshly computed position only when the flag is true; a failed
				// result still consumes its queued id.
				MyApplication.getMyApplication().deleteWishList(delPos);
				adapter.updateData();
				showWishListLogo();
			}
			delPos = -1;
		}
		return true;
	}
	
	
	@Override
	protected boolean isNeedLoadData() {
		// Loads unless every wish-list data set is already the newest.
		return !MyApplication.getMyApplication().dataUpdateState.allDataIsNewest_wishList();
	}
	
	@Override
	protected boolean isMustDataEndLoad() {
		return MyApplication.getMyApplication().dataUpdateState.isMustDataEndLoad_wishList();
	}
	
	@Override
	public boolean isMustDataHasValues() {
		return MyApplication.getMyApplication().dataUpdateState.isMustDataHasValues_wishList();
	}
	
	@Override
	protected void initData() {
		super.initData();
		MyApplication.getMyApplication().getMainActivity().setHeadRightVisibility(View.VISIBLE);
		
		// isInitData is true only when wishList_state equals 20.
		if(MyApplication.getMyApplication().dataUpdateState.wishList_state == 20)
			isInitData = true;
		else
			isInitData = false;
		
		showWishListLogo();
		adapter.updateData();
	}
	
	public void showWishListLogo(){
		// A null or empty list shows the image layout instead of the list.
		if(MyApplication.getMyApplication().getWishList() == null || MyApplication.getMyApplication().getWishList().size() < 1){
			listView.setVisibility(View.GONE);
			imageLayout.setVisibility(View.VISIBLE);
		}else{
			imageLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	public void enterWishEditActivity(){
		Intent intent = new Intent(mContext,WishListDetailActivity.class);
		intent.putExtra("op", "add");
		// Started from the host activity, so WishListDetailActivity's result arrives there under
		// its REQUEST_CODE.
		getActivity().startActivityForResult(intent,WishListDetailActivity.REQUEST_CODE);
	}
	
	
	@Override
	protected void getDataFromServer() {
		MyApplication.getMyApplication().getData_WishList();
	}
}
