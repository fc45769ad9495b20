/*
 * A ViewPager that ignores touch input, so pages change only through code such as setCurrentItem,
 * and whose page animations run for a fixed time. Both constructors install the custom scroller
 * right after the base constructor has built its own, so every instance gets it.
 */
package com.mitebex.MiteBex.Home.UI;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
        this.initScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initScroller();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false never claims a gesture from the children, so the child views still get
        // their touches and no page drag can begin.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes nothing, so a swipe that reaches the pager itself does not move it.
        return false;
    }

    // Swaps the pager's private scroller for one with a fixed scroll duration.
    private void initScroller(){
        try{
            // Looks up the private field by its name through reflection. If that fails, the
            // exception is only printed and the default scroller stays, so animations keep their
            // normal duration.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedScroller(getContext()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public class FixedScroller extends Scroller{
        public FixedScroller(Context context) {
            // DecelerateInterpolator starts the scroll fast and slows it down as it nears the
            // target page.
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
