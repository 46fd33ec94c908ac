package com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list used in the layouts; the same contract as ListViewForScrollView, whose
 * instanceof checks in the adapters therefore hold for it too.
 */
public class MyListView extends ListViewForScrollView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
