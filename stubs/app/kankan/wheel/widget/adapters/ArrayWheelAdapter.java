// A small replacement, written here from its callers, for the outside library android-wheel (kankan.wheel.widget):
// an adapter that hands the items of an array, and the text size in sp, to a WheelView.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
	private final Context context;
	private final T[] items;
	private int textSize = 18;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/** 文字大小, in sp */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/** The text size in px for this adapter's context. */
	public float getTextSizePx() {
		return textSize * context.getResources().getDisplayMetrics().scaledDensity;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/** The item's text; a null item (or an index outside the array) shows as empty text. */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return "";
		}
		return items[index].toString();
	}
}
