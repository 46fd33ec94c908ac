/*
 * Builds the detail screen for one GongZhangEntity passed in the intent. processLogic fills the
 * header (name, head image, rating) from that entity, and closes the screen if none was passed.
 * getDataFromServer asks MyApplication for the GongZhangDetail; the reply arrives as a broadcast,
 * and updateData stores it and adds to loadState. isMustDataEndLoad reads loadState to decide when
 * every expected reply has come. initData fills the detail views and site photos and wires the
 * booking button.
 */
package com.talvilin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvilin.util.Options;
import com.talvilin.vo.GongZhangDetail;
import com.talvilin.vo.GongZhangEntity;

import java.util.ArrayList;

/**
 * 工长界面展示
 */
public class GongZhangDetailActivity extends YuYueActivity {
	/**
	 * "what" code that marks a broadcast as the detail reply in updateData.
	 */
	public final static int LoadDataReturn_GongZhangDetail = 30;
	DisplayImageOptions options;

	/**
	 * Stays null until a reply carries a detail; isMustDataHasValues needs it non-null.
	 */
	private GongZhangDetail gongzhangDetail = null;
	private GongZhangEntity gongzhangEntity = null;

	ImageView head_image = null;
	TextView gongzhangName = null;
	RatingBar kuobei_ratingBar = null;
	TextView kuobei_nums = null;

	TextView gongling = null;
	TextView teams = null;
	TextView nengli = null;

	ImageView shigonggongdi1 = null;
	ImageView shigonggongdi2 = null;
	ImageView shigonggongdi3 = null;
	ImageView shigonggongdi4 = null;

	@Override
	protected void processLogic() {
		super.processLogic();
		options = Options.getListOptions();
		gongzhangEntity = (GongZhangEntity) getIntent().getSerializableExtra(
				"gongzhangEntity");
		// Without an entity there is nothing to show. The return skips the lines below, which
		// dereference it.
		if (gongzhangEntity == null) {
			this.finish();
			return;
		}
		this.setTitle(gongzhangEntity.getName());
		// Only a URL longer than four characters is loaded. A null or shorter value leaves
		// head_image as the layout set it.
		if (gongzhangEntity.getHeadPicture() != null
				&& gongzhangEntity.getHeadPicture().length() > 4) {
			ImageLoader.getInstance().displayImage(
					gongzhangEntity.getHeadPicture(), head_image, options);
		}
		gongzhangName.setText(gongzhangEntity.getName());
		// The same count drives both the stars and the number text beside them.
		kuobei_ratingBar.setRating(gongzhangEntity.getKuoBeiNums());

		kuobei_nums.setText(String.valueOf(gongzhangEntity.getKuoBeiNums()));
	}

	@Override
	protected void getDataFromServer() {
		super.getDataFromServer();

		// A detail already held counts as a successful reply (+10) without a new request, so the
		// sums checked in isMustDataEndLoad still come out right.
		if (gongzhangDetail == null) {
			MyApplication.getMyApplication().getData_GongZhangDetail_Activity(
					gongzhangEntity.getId());
		} else {
			this.loadState += 10;
		}

	}

	@Override
	protected boolean isPassBroadcast(Intent intent) {
		// Its own detail, and the package and add-on lists that YuYueActivity loads for it.
		return intent.getStringExtra("who").equals("GongZhangDetailActivity") || intent.getStringExtra("who").equals("YuYueActivity");
	}

	@Override
	protected void updateData(Intent intent) {
		super.updateData(intent);
		int what = intent.getIntExtra("what", -1);
		intent.getBooleanExtra("flag", false);

		switch (what) {
		case LoadDataReturn_GongZhangDetail:
			gongzhangDetail = intent.getParcelableExtra("GongZhangDetail");
			// A reply with a detail adds 10 and an empty one adds 1, so loadState records both how
			// many replies came and how many had data.
			if (gongzhangDetail == null) {
				this.loadState++;
			} else {
				this.loadState += 10;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean isMustDataHasValues() {
		// Required data is complete only when the parent's data is present and the detail is held.
		return super.isMustDataHasValues() && (gongzhangDetail != null);
	}

	@Override
	protected boolean isNeedLoadData() {
		// A load is needed whenever any required data is missing.
		return !isMustDataHasValues();
	}

	@Override
	protected boolean isMustDataEndLoad() {
		// Each value is a sum of three replies, each adding 10 or 1. 3 means all empty, 12 means
		// one with data, 21 means two, and 30 means all three.
		return (this.loadState == 3 || this.loadState == 12
				|| this.loadState == 21 || this.loadState == 30);
	}

	@Override
	protected void initData() {
		super.initData();
		if (gongzhangDetail == null) {
			// With no detail, the detail views and photos keep their layout state and the booking
			// button gets no listener here.
			Toast.makeText(context, "没有工长详细数据", Toast.LENGTH_LONG).show();
		} else {

			gongling.setText(String.valueOf(gongzhangDetail.getGongLing()));
			teams.setText(String.valueOf(gongzhangDetail.getTeams()));
			nengli.setText(gongzhangDetail.getNengLi());

			ArrayList<String> image_urls = gongzhangDetail.getShiGongGongDi();
			ArrayList<ImageView> images = new ArrayList<ImageView>();
			images.add(shigonggongdi1);
			images.add(shigonggongdi2);
			images.add(shigonggongdi3);
			images.add(shigonggongdi4);

			int i = 0;
			// Slot i follows URL i, so a URL of four characters or fewer leaves its slot's
			// visibility unchanged instead of shifting later URLs forward. URLs past the four
			// slots are not shown.
			for (String imageUrl : image_urls) {
				if (i == images.size()) {
					break;
				}
				ImageView image = images.get(i);
				if (imageUrl.length() > 4) {
					ImageLoader.getInstance().displayImage(imageUrl, image,
							options);
					image.setVisibility(View.VISIBLE);
				}
				i++;
			}

			// Opens MianFeiBaoJiaActivity marked isGongZhang, with the entity's name, id and head
			// URL. The entity is read when the button is clicked.
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							MianFeiBaoJiaActivity.class);
					intent.putExtra("isGongZhang", true);
					intent.putExtra("gongZhangName",
							gongzhangEntity.getName());
					intent.putExtra("gongZhangId", gongzhangEntity.getId());
					intent.putExtra("gongZhangHeadUrl",
							gongzhangEntity.getHeadPicture());
					startActivity(intent);
				}
			};
			yuyue.setOnClickListener(listener);
		}

	}

	@Override
	protected void findViewById() {
		super.findViewById();

		// Views bound here are used without null checks in processLogic and initData.
		head_image = (ImageView) findViewById(R.id.gongzhang_head);
		gongzhangName = (TextView) findViewById(R.id.gongzhang_name);
		kuobei_ratingBar = (RatingBar) findViewById(R.id.kuobei_ratingBar);
		kuobei_nums = (TextView) findViewById(R.id.kuobei_nums);

		gongling = (TextView) findViewById(R.id.gongling);

		teams = (TextView) findViewById(R.id.teams);

		nengli = (TextView) findViewById(R.id.nengli);

		shigonggongdi1 = (ImageView) findViewById(R.id.shigonggongdi1);
		shigonggongdi2 = (ImageView) findViewById(R.id.shigonggongdi2);
		shigonggongdi3 = (ImageView) findViewById(R.id.shigonggongdi3);
		shigonggongdi4 = (ImageView) findViewById(R.id.shigonggongdi4);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		this.setContentView(R.layout.activity_gongzhangdetail);
	}

	@Override
	public void onClick(View v) {

	}

}
