// A small replacement, written here from its callers, for the outside library ViewPagerIndicator (com.viewpagerindicator):
// what a pager adapter gives an IconTabPageIndicator besides its page titles.
package com.viewpagerindicator;

public interface IconPagerAdapter {
	/** The drawable resource shown on the tab of page index. */
	int getIconResId(int index);
}
