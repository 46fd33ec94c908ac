/*
 * Pager over inspiration images passed in the intent, with a caption, a page label cut from the
 * image URL, and a booking button. Whenever a page becomes current, setContextTextView updates the
 * caption, lingGanName and curPosition. It also rebuilds geXingBaoContext from the remarks of all
 * images whose URL contains that name, and the result is then handed to updateGeXingBaoContext.
 * The booking button sends the current name, URL and geXingBaoContext to MianFeiBaoJiaActivity.
 */
package com.talvilin;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvilin.adapter.ImagePagerAdapter;
import com.talvilin.vo.ImageShowEntity;
import com.view.imageshow.ImageShowViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 灵感里面图片的展示
 * 
 */

public class LingGanImageShowActivity extends YuYueActivity {

	protected ImageShowViewPager image_pager;
	protected TextView wenZiTitle;
	/** 显示页码的textView **/
	protected TextView page_number;

	protected ImagePagerAdapter mAdapter;
	protected List<ImageShowEntity> entityList = null;
	/**
	 * initPosition is the page the intent asks to open. curPosition follows the shown page and
	 * changes only in setContextTextView.
	 */
	protected int initPosition = 0;
	protected int curPosition = 0;
	/**轮播图片的个性宝**/
	protected String geXingBaoContext = "";

	/**当前显示的灵感名字**/
	protected String lingGanName = "";

	@Override
	protected void initData() {
		super.initData();
		// Passes whatever context was built when processLogic showed the starting page.
		this.updateGeXingBaoContext(geXingBaoContext);
	}

	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		super.setContentView(R.layout.activity_lingganimageshow);
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		image_pager = (ImageShowViewPager) findViewById(R.id.image_pager);
		wenZiTitle = (TextView) findViewById(R.id.title);
		page_number = (TextView) findViewById(R.id.page_number);

		ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The bounds check keeps the entityList lookup from throwing.
				if (position >= 0 && position < entityList.size()) {
					setContextTextView(position);
					updateGeXingBaoContext(geXingBaoContext);
				}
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

	/**
	 * Updates curPosition for any non-null entity. A null name or a name shorter than two
	 * characters leaves the caption, lingGanName, context and page label as the previous page left
	 * them.
	 */
	private void setContextTextView(int pos) {
		ImageShowEntity curEntity = this.entityList.get(pos);
		if (curEntity != null) {
			curPosition = pos;
			String name = curEntity.getName();
			if (name != null && name.length() >= 2) {
				wenZiTitle.setText(name);
				lingGanName = name;
				updateGeXingBaoContextWithCurPosition();
				if (curEntity != null) {
					String pictureUrl = curEntity.getUrl();
					if (pictureUrl != null) {
						// The URL is split at the name, taken literally. With exactly two parts and a
						// '.' after the name, the text up to that '.' becomes the page label, with '-'
						// turned into '/'. For example, name "abc" and URL ".../abc2-5.jpg" give
						// "2/5".
						String[] urlParts = pictureUrl.split(Pattern.quote(name));
						if (urlParts.length == 2 && urlParts[1].contains(".")) {
							String pageNums = urlParts[1].substring(0,
									urlParts[1].indexOf(".")).replace("-", "/");
							page_number.setText(pageNums);
						}
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void processLogic() {
		super.processLogic();
		Intent intent = getIntent();
		entityList = (List<ImageShowEntity>) intent
				.getSerializableExtra("entityList");
		initPosition = intent.getIntExtra("position", 0);
		String titleText = intent.getStringExtra("title");
		// Same precondition as the pager: entityList present and initPosition inside it.
		wenZiTitle.setText(entityList.get(initPosition).getName());
		ArrayList<String> imgsUrl = new ArrayList<String>();

		for (ImageShowEntity entity : entityList) {
			imgsUrl.add(entity.url);
		}

		mAdapter = new ImagePagerAdapter(getApplicationContext(), imgsUrl);
		image_pager.setAdapter(mAdapter);
		image_pager.setCurrentItem(initPosition);
		this.setTitle(titleText);
		// Fills caption, page label and context for the starting page directly, rather than
		// waiting for a page change.
		this.setContextTextView(initPosition);

		// Reads curPosition, lingGanName and geXingBaoContext at click time, so it sends the page
		// shown at that moment.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MianFeiBaoJiaActivity.class);
				intent.putExtra("isLingGan", true);
				intent.putExtra("lingGanName",
						lingGanName);
				intent.putExtra("lingGanUrl",
						entityList.get(curPosition).getUrl());
				intent.putExtra("geXingBaoContext", geXingBaoContext);
				startActivity(intent);
			}
		};
		yuyue.setOnClickListener(listener);
	}

	/**
	 * Joins the remarks of every entity whose URL contains lingGanName, in list order, with no
	 * separator. For example, with name "abc" and URLs ".../abc1-2.jpg", ".../abc2-2.jpg" and
	 * ".../xyz1-1.jpg", it gives remark1 followed by remark2.
	 */
	private void updateGeXingBaoContextWithCurPosition() {
		if (entityList != null) {
			geXingBaoContext = "";
			for (ImageShowEntity lg : entityList) {
				if (lg.getUrl().contains(lingGanName)) {
					geXingBaoContext += lg.getRemark();
				}
			}
			Log.v("LingGanImage", geXingBaoContext);
		}

	}

}
