// A small replacement, written here from its callers, for the outside library android-wheel (kankan.wheel.widget):
// the listener that a WheelView calls when its current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	/**
	 * @param wheel the wheel whose current item changed
	 * @param oldValue the index before the change
	 * @param newValue the index after the change
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
