package com.view.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Forwards touches to the pager only when the current image allows paging, or when it sits at an
 * edge and the finger moves away from that edge.
 */
public class ImageShowViewPager extends ViewPager {
    /**
     * Must be set before the first touch arrives, because every event reads it.
     */
    public TouchImageView mCurrentView;
    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageShowViewPager(Context context) {
        super(context);
    }

    // handleMotionEvent returns the displacement since the last ACTION_DOWN, made just to ease the calculation
    PointF last;

    /**
     * Only the first pointer is read. Null comes back for ACTION_DOWN and for any other action, so
     * null means no direction is known.
     */
    private float[] handleMotionEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // this is when the user just touched the screen
            case MotionEvent.ACTION_DOWN:
                last = new PointF(event.getX(0), event.getY(0));
                return null;

            // this is when the user is moving the finger around or lifts it
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF curr = new PointF(event.getX(0), event.getY(0));

                // calculate the difference between where the user touched and where he has moved his finger
                return new float[]{curr.x - last.x, curr.y - last.y};
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        float[] difference = null;
        boolean result = false;

        // ACTION_UP is always passed to the pager first
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
        }

        difference = handleMotionEvent(ev);
        // if the current imageView can scroll then just let it scroll
        if (mCurrentView.pagerCanScroll()) {
            result = super.onTouchEvent(ev);
        }
        // if the imageView is on the right side and the user is sipping to the right ,
        // then we let the view intercpet the touch events
        else if(difference!=null && mCurrentView.onRightSide && difference[0]<0){
            result = super.onTouchEvent(ev);
        }
        // if the imageView is on the left side and the user is sipping to the left,
        // then we let the view intercpet the touch events
        else if(difference!=null && mCurrentView.onLeftSide && difference[0]>0){
            result = super.onTouchEvent(ev);
        }
        // If the image is on the left or right edge and the user made some other gesture,
        // then we let the pager handle the event
        else if(difference == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)){
            result = super.onTouchEvent(ev);
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float[] difference = null;
        boolean result = false;

        // ACTION_UP is always passed to the pager first
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onInterceptTouchEvent(ev);
        }

        difference = handleMotionEvent(ev);
        // if the current imageView can scroll then just let it scroll
        if (mCurrentView.pagerCanScroll()) {
            result = super.onInterceptTouchEvent(ev);
        }
        // if the imageView is on the right side and the user is sipping to the right ,
        // then we let the view intercpet the touch events
        else if(difference!=null && mCurrentView.onRightSide && difference[0]<0){
            result = super.onInterceptTouchEvent(ev);
        }
        // if the imageView is on the left side and the user is sipping to the left,
        // then we let the view intercpet the touch events
        else if(difference!=null && mCurrentView.onLeftSide && difference[0]>0){
            result = super.onInterceptTouchEvent(ev);
        }
        // If the image is on the left or right edge and the user made some other gesture,
        // then we let the pager handle the event
        else if(difference == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)){
            result = super.onInterceptTouchEvent(ev);
        }

        // Returning false leaves the event with the child image view.
        return result;
    }
}
