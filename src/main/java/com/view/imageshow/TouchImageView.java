package com.view.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable picture of the image pager. The picture is fitted into the view; a pinch zooms it (up
 * to MAX_SCALE times the fitted size), a double tap zooms in to DOUBLE_TAP_SCALE or back to the
 * fitted size, and a drag pans the zoomed picture. ImageShowViewPager reads pagerCanScroll(),
 * onLeftSide and onRightSide to decide when a swipe turns the page.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** The zoomed picture's left edge is at the view's left edge. */
    public boolean onLeftSide = false;
    /** The zoomed picture's right edge is at the view's right edge. */
    public boolean onRightSide = false;

    private Matrix matrix = new Matrix();
    // zoom relative to the fitted size; 1 means not zoomed
    private float scale = 1f;
    private PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f / scale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * True while the picture is not zoomed, so the pager may take every swipe.
     */
    public boolean pagerCanScroll() {
        return scale <= 1f;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the super constructor may set a drawable before the fields exist
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // a second finger pinches: the pager must not take the gesture as a swipe
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    applyMatrix();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // go on from the finger that stays down
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stay), event.getY(stay));
                break;
        }
        return true;
    }

    /**
     * Fits the picture into the view, centred, and resets the zoom.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        scale = 1f;
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float s = Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
        matrix.setScale(s, s);
        applyMatrix();
    }

    /**
     * Zooms by factor around (fx, fy), kept between the fitted size and MAX_SCALE.
     */
    private void zoom(float factor, float fx, float fy) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = newScale / scale;
        scale = newScale;
        matrix.postScale(factor, factor, fx, fy);
        applyMatrix();
    }

    /**
     * Centres the picture on an axis where it is smaller than the view, keeps the view covered on
     * an axis where it is larger, and sets onLeftSide / onRightSide.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            matrix.postTranslate(fitOffset(r.left, r.right, getWidth()), fitOffset(r.top, r.bottom, getHeight()));
            r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            onLeftSide = r.left >= -1f;
            onRightSide = r.right <= getWidth() + 1f;
        }
        setImageMatrix(matrix);
    }

    private static float fitOffset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
