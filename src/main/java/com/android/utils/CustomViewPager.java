/*
 * Wraps ViewPager so that one public flag can switch off paging by touch: while swipeLocked is
 * set, both touch hooks return false.
 */
package com.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be locked: while swipeLocked is true it ignores swipe gestures, so
 * the page stays put (RecoveredActivity sets it during selection mode). Pages can still be changed
 * in code through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    public boolean swipeLocked = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the pager never takes a gesture from its
        // children, so taps on page content still reach them while paging is locked.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }
}
