package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that sits inside a ScrollView and shows every row: it measures itself with an
 * unbounded AT_MOST height. isOnMeasure is true while it measures, so adapters can hand back a
 * recycled row without binding it.
 */
public class ListViewForScrollView extends ListView {

	public boolean isOnMeasure = false;

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		isOnMeasure = true;
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		isOnMeasure = false;
	}
}
