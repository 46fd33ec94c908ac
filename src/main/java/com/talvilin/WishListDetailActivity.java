/*
 * Lets the user fill in a wish-list entry (phone, brand, model, store, price, remark) plus at most
 * one picture, and submit it as an add request. Picked pictures go into the grid list mResults,
 * and scaled copies of them go into uploadPaths at matching indexes. Submitting validates the
 * fields. It then sends the request directly, or first routes the phone through SMS verification
 * and sends from onActivityResult. The reply arrives as a broadcast in updateData, which stores
 * the entry, starts OssUploadService and closes the screen. onDestroy deletes the scaled copies
 * unless that add succeeded.
 */
package com.talvilin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.talvilin.adapter.CustomLingGanAddAdapter;
import com.talvilin.service.OssUploadService;
import com.talvilin.vo.WishListEntity;
import com.utils.ImageUtils;
import com.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;

import photopicker.PhotoPickerActivity;

public class WishListDetailActivity extends BaseWapperActivity{
	
	/**
	 * Value of the "what" extra that updateData handles as the reply to an add request; no case
	 * there matches Modify_WishList.
	 */
	public static final int Add_WishList = 20;//添加心愿单情况
	public static final int Modify_WishList = 21;//修改心愿单情况
	public static final int REQUEST_CODE = 2;
	/**
	 * Result passed back through setResult once an entry is added; Result_NoChange is not set
	 * anywhere in this class.
	 */
	public static final int Result_Modify = 1;
	public static final int Result_NoChange = 0;
	private EditText phone = null;
	private EditText pinpai = null;
	private EditText xinghao = null;
	private EditText mendian = null;
	private EditText yuanjia = null;
	private EditText remark = null;
	private MyGridView mGridView;
	private CustomLingGanAddAdapter mAdapter;
	private final static int PICK_PHOTO = 10;
	private final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private String op = "";
	private final static String LOG_TAG = "WishListDetailActivity";
	private final static int SELECT_PIC = 400;
	/**
	 * Original picked paths shown in the grid; index i here matches index i in uploadPaths, which
	 * holds the scaled copies that are sent and later deleted.
	 */
	private ArrayList<String> mResults;
	private ArrayList<String> uploadPaths;
	/**
	 * Set only after a successful add, so onDestroy keeps the scaled copies instead of deleting
	 * them.
	 */
	private boolean addFlag = false;
	/**
	 * Form values captured at submit, kept so the add request can be resent unchanged after SMS
	 * verification returns.
	 */
	String sPhone = "";
	String sPinpai = "";
	String sXinghao = "";
	String sMendian = "";
	String sYuanjia = "";
	String sRemark = "";
	String imageName = "";
	@Override
	public void onClick(View v) {
		
	}

	
	@Override
	protected void findViewById() {
		phone = (EditText)findViewById(R.id.phone);
		pinpai = (EditText)findViewById(R.id.pinpai);
		xinghao = (EditText)findViewById(R.id.xinghao);
		mendian = (EditText)findViewById(R.id.mendian);
		yuanjia = (EditText)findViewById(R.id.yuanjia);
		remark = (EditText)findViewById(R.id.remark);
		
		mGridView= (MyGridView) findViewById(R.id.gridview);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the slot after the last picture (position == size), or any click while
				// nothing is picked, opens the picker; clicks on existing pictures do nothing
				// here.
				if (mResults == null || position == mResults.size()) {
					// The limit is one picture in total: with none picked max_num is 1, with one
					// picked it is 0 and the toast shows instead.
					int max_num = 1;
					if (mResults != null) {
						max_num -= mResults.size();
					}
					
					if (max_num<=0) {
						Toast.makeText(context, "图片数量已经达到最大值,请选删除一些图片后再增加!", Toast.LENGTH_LONG).show();
					}else{
						Intent intent = new Intent(WishListDetailActivity.this,PhotoPickerActivity.class);
				        intent.putExtra("is_show_camera", true);
				        intent.putExtra("select_mode", 1);
				        intent.putExtra("max_num", max_num);
				        startActivityForResult(intent, PICK_PHOTO);
					}
				}
					
			}
		});
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_wishlistdetails);
	}

	@Override
	protected void processLogic() {
		addFlag = false;
		// mResults is still null on first run; the adapter gets the list later through setPathList
		// in showResult.
		mAdapter = new CustomLingGanAddAdapter(mResults, picHandler);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		//商品方面的设置
		op = getIntent().getStringExtra("op");
		// The launching intent must carry "op", since equals is called on it directly.
		if(op.equals("add")){	
			setHeadRightText("添加");		
			// Prefills the phone only with an 11-digit verified number of the signed-in user.
			if(MyApplication.getMyApplication().getCurrentUser() != null 
					&& MyApplication.getMyApplication().getCurrentUser().verificationPhone != null
					&& MyApplication.getMyApplication().getCurrentUser().verificationPhone.length() == 11){
				phone.setText(MyApplication.getMyApplication().getCurrentUser().verificationPhone);	
			}	
		}
		setTitle("心愿列表");
		loadState = 3;
		
	}
	
	@Override
	protected void onHeadRightButton(View view) {
		sPhone = phone.getText().toString();
		// Validation stops at the first failing field: the phone must be exactly 11 characters,
		// and brand, model and store at least 2 each; price and remark are not checked.
		if(sPhone.length() != 11){
			Toast.makeText(context, "亲,请输入正确的手机号码。", Toast.LENGTH_LONG).show();
			return;
		}
		
		sPinpai=pinpai.getText().toString();
		if(sPinpai.length() < 2){
			Toast.makeText(context, "亲,请输入商品的品牌名称。", Toast.LENGTH_LONG).show();
			return;
		}
		
		sXinghao=xinghao.getText().toString();
		if(sXinghao.length() < 2){
			Toast.makeText(context, "亲,请输入商品的型号。", Toast.LENGTH_LONG).show();
			return;
		}

		sMendian=mendian.getText().toString();
		if(sMendian.length() < 2){
			Toast.makeText(context, "亲,请输入购买商品的门店名称。", Toast.LENGTH_LONG).show();
			return;
		}
		sYuanjia=yuanjia.getText().toString();
		sRemark=remark.getText().toString();
		imageName = "";
		//添加商品
		if(op.equals("add")){
			pageStatistics.addOp("增加");
			// A phone equal to the user's verified number skips SMS and sends at once; any other
			// number goes to SMSVerificationActivity with request code 1, which onActivityResult
			// handles.
			if(MyApplication.getMyApplication().getCurrentUser() != null 
					&& MyApplication.getMyApplication().getCurrentUser().verificationPhone != null
					&& MyApplication.getMyApplication().getCurrentUser().verificationPhone.length() == 11
					&& MyApplication.getMyApplication().getCurrentUser().verificationPhone.equals(sPhone)){

				String url = "";
				// Only the first scaled copy is sent, matching the one-picture limit of the grid.
				if(uploadPaths != null && uploadPaths.size()>0){
					url = uploadPaths.get(0);
				}
				MyApplication.getMyApplication().getData_AddWishList_Activity("",sPhone,sPinpai,sXinghao, sMendian, sYuanjia, sRemark,url);
			}else{
				Intent intent = new Intent(context, SMSVerificationActivity.class);
				intent.putExtra("op", "WishList_OP");
				intent.putExtra("phone", sPhone);
				startActivityForResult(intent, 1);
			}
		}
		
		//防止快速点击
		setHeadRightClickable(false);	
		
		
	}

	@Override
	protected void setListener() {
		
	}
	
	@Override
	protected boolean isPassBroadcast(Intent intent) {
		// Only broadcasts whose "who" extra names this screen reach updateData; the extra is
		// expected to be present.
		return intent.getStringExtra("who").equals("WishListDetailActivity");
	}
	@Override
	protected void updateData(Intent intent) {
		super.updateData(intent);
		int what = intent.getIntExtra("what", -1);
		boolean flag= intent.getBooleanExtra("flag", false);
		switch (what) {
		case Add_WishList:
				WishListEntity wl = intent.getParcelableExtra("WishListEntity");
				
				
				// A null entity means the add failed; the button is re-enabled so the user can try
				// again.
				if(wl == null){
					setHeadRightClickable(true);
					Log.v("test","wishListAdd为空");
					Toast.makeText(context, "亲，添加失败，请重新点击添加!", Toast.LENGTH_LONG).show();
					return;
				}
				
				setResult(Result_Modify, null);
				Toast.makeText(context,  "添加成功", Toast.LENGTH_LONG).show();
				MyApplication.getMyApplication().addWishList(wl);
				
				// The new entity is handed to OssUploadService, and addFlag then keeps onDestroy
				// from deleting the scaled copies.
				Intent startIntent = new Intent(this, OssUploadService.class);
				startIntent.putExtra("WishListEntity", wl);
				startService(startIntent);
				
				addFlag = true;
				finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Deletes a file if it exists and prints the outcome; any exception is printed and swallowed,
	 * so one failure does not stop the loop in onDestroy.
	 */
	public void delectFile(String path){
	       try  {
			    File delFile = new File(path);
		        if (delFile.exists()) {
				     boolean deleted = delFile.delete();
				     if (deleted){
						    System.out.println(path + "从本地删除成功");
				     }else{
				    	    System.out.println(path + "从本地删除失败");
				     }
				}
		    } catch (Exception e) {
			     e.printStackTrace();
		  }
	}
	
	protected void onDestroy() {
		//删除本地文件不再使用
		if(uploadPaths != null && !addFlag){
			for(String p : uploadPaths){
				delectFile(p);
			}
		}
		super.onDestroy();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:	
			// 100 means verification passed. The phone is the verified one the result carries,
			// also when no user is known yet, and the form values saved in onHeadRightButton are
			// sent unchanged.
			if (resultCode == SMSVerificationActivity.Verification_Success) {						
				sPhone = data.getStringExtra("phone");
				phone.setText(sPhone);
				String url = "";
				if(uploadPaths != null && uploadPaths.size()>0){
					url = uploadPaths.get(0);
				}
				MyApplication.getMyApplication().getData_AddWishList_Activity("",sPhone,sPinpai,sXinghao, sMendian, sYuanjia, sRemark,url);
			}else{
				// A failed or cancelled verification re-enables the button so the form can be
				// resubmitted.
				setHeadRightClickable(true);
				Toast.makeText(context, "手机号码验证失败,需重新验证才能提交预约!", Toast.LENGTH_LONG).show();
			}
			
			break;
		case PICK_PHOTO:
			if (resultCode == RESULT_OK) {
                // The picker returns its selection under "picker_result".
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                showResult(result);
            } 
		default:
			break;
		}
	}
	
	private void showResult(ArrayList<String> paths){		
		if (mResults == null) {
            mResults = new ArrayList<String>();
        }
		boolean containFlag = false;
		// Paths already in the list are skipped and reported with a single toast.
		for (String path : paths) {
			if (!mResults.contains(path)) {
				mResults.add(path);
			}else{
				containFlag = true;
			}
		}	
		if (containFlag) {
			Toast.makeText(context, "有重复图片,已经过渡!", Toast.LENGTH_LONG).show();
		}
       
        mAdapter.setPathList(mResults);
        mAdapter.notifyDataSetChanged();
		
        if(uploadPaths == null){
        	uploadPaths = new ArrayList<String>();
        }
        // uploadPaths is rebuilt from all of mResults each time, rescaling earlier pictures too,
        // so both lists keep the same length and order.
        uploadPaths.clear();
        uploadPaths.addAll(copyPicture(mResults));     
	}
	
	//创建缩小了的图片，上传
	private ArrayList<String> copyPicture(ArrayList<String> urls) {
		// Returns null for null input; each output path lines up with the input path at the same
		// index.
		if(urls == null)
			return null;
		
		ArrayList<String> newPaths = new ArrayList<String>();
		for(String url : urls) {
			// Keeps the file name with its leading slash, e.g. /x/y/a.jpg gives /a.jpg, so the
			// copy is written to cachePath + "//a.jpg".
			int lastSlash = url.lastIndexOf("/");
			String newPath = url.substring(lastSlash);
			newPath = MyApplication.getMyApplication().cachePath + "/" + newPath;   
			ImageUtils.scale(url, newPath);
			newPaths.add(newPath);
		}
		
		return newPaths;
	}
	
	
	protected Handler picHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj carries the grid position; unboxing it to int makes remove() drop by
                    // index, so the same slot leaves both lists.
                    int gridItem = (Integer) msg.obj;
                    uploadPaths.remove(gridItem);
                    mResults.remove(gridItem);
                    mAdapter.setPathList(mResults);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        };
    };
}
