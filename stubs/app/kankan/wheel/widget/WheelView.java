// A small replacement, written here from its callers, for the outside library android-wheel (kankan.wheel.widget):
// a vertical picker wheel that draws an adapter's items and moves by drag or tap.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Shows the visible items around the current one, the current one in a highlighted band.
 * A vertical drag moves one item per row height dragged; a tap above or below the band moves to
 * the tapped item. Every change of the current item (by the user or by setCurrentItem) reaches
 * the changing listeners. An index outside the items is ignored by setCurrentItem.
 */
public class WheelView extends View {
	private static final int BAND_COLOR = 0x33FF8800;
	private static final int LINE_COLOR = 0xFFFF8800;
	private static final int CURRENT_TEXT_COLOR = 0xFF222222;
	private static final int OTHER_TEXT_COLOR = 0xFF999999;

	private ArrayWheelAdapter<?> adapter = null;
	private int visibleItems = 5;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private final int touchSlop;
	private float downY, lastY, offset;
	private boolean moved;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		setClickable(true);
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	/** New items keep the current index when it still fits, else it goes back to 0. */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		// Only an ArrayWheelAdapter is accepted here, while the library's wheel takes any
		// WheelViewAdapter.
		this.adapter = adapter;
		if (adapter != null) {
			textPaint.setTextSize(adapter.getTextSizePx());
		}
		if (currentItem >= getItemsCount()) {
			currentItem = 0;
		}
		offset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return;
		}
		offset = 0;
		changeCurrent(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void changeCurrent(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, old, index);
		}
	}

	private int getItemHeight() {
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxText = textPaint.getTextSize() * 2;
		for (int i = 0; i < getItemsCount(); i++) {
			maxText = Math.max(maxText, textPaint.measureText(adapter.getItemText(i).toString()));
		}
		int width = (int) (maxText + textPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float top = centerY - itemHeight / 2f, bottom = centerY + itemHeight / 2f;
		bandPaint.setColor(BAND_COLOR);
		canvas.drawRect(0, top, getWidth(), bottom, bandPaint);
		bandPaint.setColor(LINE_COLOR);
		canvas.drawRect(0, top, getWidth(), top + 2, bandPaint);
		canvas.drawRect(0, bottom - 2, getWidth(), bottom, bandPaint);

		float centerX = getWidth() / 2f;
		float textMiddle = (textPaint.descent() + textPaint.ascent()) / 2f;
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= getItemsCount()) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + offset;
			textPaint.setColor(i == currentItem ? CURRENT_TEXT_COLOR : OTHER_TEXT_COLOR);
			canvas.drawText(adapter.getItemText(i).toString(), centerX, y - textMiddle, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		int itemHeight = getItemHeight();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			moved = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(y - downY) > touchSlop) {
				moved = true;
			}
			offset += y - lastY;
			lastY = y;
			// 向下拖动显示前一项，向上拖动显示后一项
			while (offset > itemHeight / 2f && currentItem > 0) {
				offset -= itemHeight;
				changeCurrent(currentItem - 1);
			}
			while (offset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
				offset += itemHeight;
				changeCurrent(currentItem + 1);
			}
			if ((currentItem == 0 && offset > 0) || (currentItem == getItemsCount() - 1 && offset < 0)) {
				offset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing a drag snaps straight back onto the current item. The library's wheel
			// instead flings and animates the scroll to rest.
			offset = 0;
			if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
				// 点击中心上方或下方的项，滚到该项
				int steps = Math.round((y - getHeight() / 2f) / itemHeight);
				changeCurrent(Math.max(0, Math.min(getItemsCount() - 1, currentItem + steps)));
			}
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			invalidate();
			break;
		}
		return true;
	}
}
