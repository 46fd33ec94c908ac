/*
 * Full-screen pager over a list of images given in the intent, with the current item's name as
 * caption. The layout is inflated into sub_inflate and the views are looked up inside it.
 * processLogic reads the extras entityList, position and title, builds the pager from each
 * entity's URL in list order, and opens it at position.
 */
package com.talvilin;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talvilin.adapter.ImagePagerAdapter;
import com.talvilin.vo.ImageShowEntity;
import com.view.imageshow.ImageShowViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字和图片展示,其中LingGanImageShowActivity是灵感图片的展示
 */
public class ImageShowActivity extends BaseWapperActivity {

	protected ImageShowViewPager image_pager;
	protected TextView wenZiTitle;
	/** 显示页码的textView **/
	protected TextView page_number;

	protected ImagePagerAdapter mAdapter;
	protected List<ImageShowEntity> entityList = null;
	protected int position = 0;

	protected View sub_inflate;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, plays a slide-in-left / slide-out-right transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void findViewById() {
		// Lookups go through sub_inflate, so loadViewLayout must have run first or sub_inflate is
		// null.
		image_pager = (ImageShowViewPager) sub_inflate
				.findViewById(R.id.image_pager);
		wenZiTitle = (TextView) sub_inflate.findViewById(R.id.title);
		page_number = (TextView) sub_inflate.findViewById(R.id.page_number);

		ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Pager page i shows entityList item i, because processLogic adds the URLs in list
				// order.
				wenZiTitle.setText(entityList.get(position).getName());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		};

		image_pager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void loadViewLayout() {
		sub_inflate = this.getLayoutInflater().inflate(
				R.layout.activity_imageshow, null);
		setContentView(sub_inflate);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		// entityList must be present and position must lie inside it; otherwise the get below
		// throws.
		entityList = (List<ImageShowEntity>) intent
				.getSerializableExtra("entityList");
		position = intent.getIntExtra("position", 0);
		String titleText = intent.getStringExtra("title");
		wenZiTitle.setText(entityList.get(position).getName());
		ArrayList<String> imgsUrl = new ArrayList<String>();

		for (ImageShowEntity entity : entityList) {
			imgsUrl.add(entity.url);
		}

		mAdapter = new ImagePagerAdapter(getApplicationContext(), imgsUrl);
		image_pager.setAdapter(mAdapter);
		image_pager.setCurrentItem(position);
		this.setTitle(titleText);
		this.loadState = 3;
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
