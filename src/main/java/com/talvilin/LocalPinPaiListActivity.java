/*
 * Lists building-material items of one brand, together with the supplier of the first item. The
 * brand and filter values come from the intent. getDataFromServer requests the item list, and when
 * a non-empty list arrives, updateData requests the company named on its first item. Each reply
 * adds 10 to loadState on success or 1 on failure; isMustDataEndLoad and isMustDataHasValues read
 * that count. Tapping a row opens ImageShowActivity over all items, starting at the tapped row.
 */
package com.talvilin;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvilin.adapter.LocalPinPaiAdapter;
import com.talvilin.vo.ImageShowEntity;
import com.talvilin.vo.JianCai;
import com.talvilin.vo.JianCaiCompany;
import com.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌建材列表及其供应商信息的界面
 * 
 */
public class LocalPinPaiListActivity extends BaseWapperActivity {

	/**
	 * "what" codes that tell the two kinds of reply apart in updateData.
	 */
	public static final int LoadDataReturn_JianCaiList = 20;
	public static final int LoadDataReturn_JianCaiCompany = 21;

	private MyListView listView = null;
	private ArrayList<JianCai> jianCaiList = null;
	private JianCaiCompany company = null;

	private LocalPinPaiAdapter adapter = null;

	private TextView companyName = null;
	private TextView address = null;
	private TextView phone = null;

	/**
	 * Taken from the first item of the list reply. It is reused when the list is already held and
	 * only the company is missing.
	 */
	private String curCompanyName = "";

	String pinpai = "";
	String pinPaiLeiXing = "";
	/**
	 * These defaults are replaced in processLogic by the intent's values, which are null when an
	 * extra is absent.
	 */
	String isTeJia = "0";
	String isYouHui = "0";

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void findViewById() {

		listView = (MyListView) this.findViewById(R.id.jiancai_listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View convertView,
					int position, long id) {
				Intent intent = new Intent(context, ImageShowActivity.class);
				// One entity per item, built from name, shuoming and picture in list order, so the
				// tapped position names the same item. The extra keys match the ones
				// ImageShowActivity reads.
				List<ImageShowEntity> entityList = new ArrayList<ImageShowEntity>();
				for (JianCai jianCai : jianCaiList) {
					ImageShowEntity e = new ImageShowEntity(jianCai.getName(),
							jianCai.getShuoming(), jianCai.getPicture());
					entityList.add(e);
				}
				// The cast holds because the list was created as an ArrayList, which the intent
				// stores as Serializable.
				intent.putExtra("entityList", (ArrayList<ImageShowEntity>) entityList);
				intent.putExtra("position", position);
				intent.putExtra("title", "建材产品");
				startActivity(intent);
			}
		});

		companyName = (TextView) this.findViewById(R.id.companyName);
		address = (TextView) this.findViewById(R.id.address);
		phone = (TextView) this.findViewById(R.id.phone);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_localpinpailist);
	}

	@Override
	protected void processLogic() {

		Intent intent = getIntent();
		pinpai = intent.getStringExtra("pinpai");
		pinPaiLeiXing = intent.getStringExtra("pinPaiLeiXing");
		isTeJia = intent.getStringExtra("isTeJia");
		isYouHui = intent.getStringExtra("isYouHui");

		adapter = new LocalPinPaiAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		this.setTitle(pinpai);
	}

	@Override
	protected void getDataFromServer() {
		// Recounts from zero. A held list counts +10 and a held company another +10, so with both
		// cached the count reaches 20 without any request.
		loadState = 0;
		if (jianCaiList == null) {
			MyApplication.getMyApplication()
					.getData_JianCaiList_Activity(pinPaiLeiXing, pinpai,
							isTeJia, isYouHui);
		} else {
			this.loadState += 10;
			if (company == null) {
				MyApplication.getMyApplication().getData_JianCaiCompany_Activity(
						curCompanyName);
			} else {
				this.loadState += 10;
			}
		}

	}

	@Override
	protected boolean isPassBroadcast(Intent intent) {
		return intent.getStringExtra("who").equals("LocalPinPaiListActivity");
	}

	@Override
	protected void updateData(Intent intent) {
		super.updateData(intent);
		int what = intent.getIntExtra("what", -1);
		boolean flag = intent.getBooleanExtra("flag", false);

		switch (what) {
		case LoadDataReturn_JianCaiList:
			jianCaiList = intent.getParcelableArrayListExtra("JianCaiList");
			// The flag, not the list contents, decides the count. A successful but empty list
			// gives 10 and no company request.
			if (flag) {
				this.loadState += 10;
				if (jianCaiList != null && jianCaiList.size() > 0) {
					// Only the first item's company is ever fetched.
					curCompanyName = jianCaiList.get(0).getCompanyName();
					MyApplication.getMyApplication().getData_JianCaiCompany_Activity(
							curCompanyName);
				}
				Log.v("LocalPinPaiListActivity", "建材列不为空 loadState: " + loadState);
			} else {
				this.loadState++;
				Log.v("LocalPinPaiListActivity", "建材列为空 loadState: " + loadState);
			}
			break;
		case LoadDataReturn_JianCaiCompany:
			company = intent.getParcelableExtra("JianCaiCompany");
			if (!flag) {
				this.loadState++;
				Log.v("LocalPinPaiListActivity", "建材公司为空 loadState: " + loadState);
			} else {
				this.loadState += 10;
				Log.v("LocalPinPaiListActivity",
						"建材公司不为空 loadState: " + loadState);
			}
			break;
		}

	}

	@Override
	protected void initData() {
		// If the company is missing, only a toast is shown and the list itself is not filled.
		if (jianCaiList != null && jianCaiList.size() > 0) {
			if (company == null) {
				Toast.makeText(context, "没有建材供应商信息", Toast.LENGTH_LONG).show();
			} else {
				adapter.updateData(jianCaiList);

				companyName.setText(company.getName());
				address.setText(company.getAddress());
				phone.setText(company.getPhone());
			}
		} else {
			Toast.makeText(context, "没有建材信息", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected boolean isNeedLoadData() {
		return !isMustDataHasValues();
	}

	@Override
	protected boolean isMustDataEndLoad() {
		// 1 means the list failed. 11 means the list came but the company failed. 20 means both
		// came. 10 with an empty list means no company reply will follow.
		return (this.loadState == 1 || this.loadState == 11
				|| this.loadState == 20 || (this.loadState == 10 && (jianCaiList == null || jianCaiList
				.size() == 0)));
	}

	@Override
	protected boolean isMustDataHasValues() {
		// True once the list has arrived (10), even while the company reply is still pending, and
		// when both have arrived (20).
		return (this.loadState == 10 || this.loadState == 20);
	}
}
