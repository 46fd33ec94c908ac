// A small replacement, written here from its callers, for the outside library PhotoPicker (photopicker.utils):
// screen-size helpers.
package photopicker.utils;

import android.content.Context;

public class OtherUtils {
	/** 屏幕宽度 in px */
	public static int getWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** dp to px, rounded */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
