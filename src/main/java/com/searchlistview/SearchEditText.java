package com.searchlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The filter input of the search list; the screen listens to its text.
 */
public class SearchEditText extends EditText {

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
