/*
 * A ViewPager whose touch handling catches IllegalArgumentException from the base class instead of
 * letting it end the app.
 */
package com.melretia.onlinelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pictures: a multi-touch gesture that the pager cannot follow (its
 * pointer index goes out of range while a PhotoView zooms) is left to the page instead of crashing.
 */
public class HackyForOnlineViewPager extends ViewPager {

    public HackyForOnlineViewPager(Context context) {
        super(context);
    }

    public HackyForOnlineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as not handled by the pager for this step.
            return false;
        }
    }
}
