// A small replacement, written here from its callers, for the outside library ViewPagerIndicator (com.viewpagerindicator):
// a row of tabs (icon above title) for a support-v4 ViewPager.
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of the pager's adapter, with the adapter's icon (IconPagerAdapter) and page
 * title. Tapping a tab shows its page. The selected tab and its views are setSelected(true), so
 * selector drawables change. It takes the pager's page-change callbacks: they reach the listener
 * set with setOnPageChangeListener, and the tab that loses selection is reported to the
 * OnTabCancleSelectedListener.
 */
public class IconTabPageIndicator extends LinearLayout {

	/** Told which tab lost the selection. */
	public interface OnTabCancleSelectedListener {
		void onTabCancleSelected(int position);
	}

	private static final int TITLE_COLOR = 0xFF666666;
	private static final int TITLE_SELECTED_COLOR = 0xFFFF6600;

	private ViewPager viewPager = null;
	private ViewPager.OnPageChangeListener pageChangeListener = null;
	private OnTabCancleSelectedListener tabCancleSelectedListener = null;
	private int selectedIndex = -1;

	public IconTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
		buildTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOnTabCancleSelectedListener(OnTabCancleSelectedListener listener) {
		tabCancleSelectedListener = listener;
	}

	private void buildTabs() {
		removeAllViews();
		selectedIndex = -1;
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		ColorStateList titleColors = new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_selected }, new int[0] },
				new int[] { TITLE_SELECTED_COLOR, TITLE_COLOR });
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		for (int i = 0; i < adapter.getCount(); i++) {
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, pad, 0, pad);
			if (adapter instanceof IconPagerAdapter) {
				int icon = ((IconPagerAdapter) adapter).getIconResId(i);
				if (icon != 0) {
					ImageView iconView = new ImageView(getContext());
					iconView.setImageResource(icon);
					tab.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
			}
			TextView title = new TextView(getContext());
			CharSequence text = adapter.getPageTitle(i);
			title.setText(text == null ? "" : text);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			title.setTextColor(titleColors);
			title.setGravity(Gravity.CENTER);
			tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pager reports the change back through onPageSelected.
					viewPager.setCurrentItem(index, false);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int index) {
		if (index == selectedIndex || index < 0 || index >= getChildCount()) {
			return;
		}
		int old = selectedIndex;
		selectedIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
		if (old >= 0 && tabCancleSelectedListener != null) {
			tabCancleSelectedListener.onTabCancleSelected(old);
		}
	}
}
