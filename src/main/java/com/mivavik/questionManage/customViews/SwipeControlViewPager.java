package com.mivavik.questionManage.customViews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipes can be limited to going back only.
 */
public class SwipeControlViewPager extends ViewPager {

    /**
     * ALL swipes both ways; LEFT only back to the previous page (the finger moving right).
     */
    public enum SwipeDirection {
        ALL, LEFT
    }

    private SwipeDirection direction = SwipeDirection.ALL;
    private float downX;

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onInterceptTouchEvent(ev);
    }

    /**
     * With LEFT, a move whose finger is left of where it went down would go forward: blocked.
     */
    private boolean isAllowed(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downX = ev.getX();
        return direction == SwipeDirection.ALL || ev.getAction() != MotionEvent.ACTION_MOVE || ev.getX() >= downX;
    }
}
