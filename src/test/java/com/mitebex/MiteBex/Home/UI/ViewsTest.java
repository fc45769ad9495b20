/*
 * Checks two custom views inside plain Robolectric activities. NonSwipeableViewPager must ignore
 * touch yet still animate setCurrentItem over about 300 to 360 ms. SnappyLinearLayoutManager must
 * end a smooth scroll with the target row at the top. Each test fills its view with a minimal
 * adapter of empty views and moves time forward by idling the main looper.
 */
package com.mitebex.MiteBex.Home.UI;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity to host
     * the view under test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent touch(int action, float x) {
        // Builds a single-pointer event at height 100 with the given action and x, timed at the
        // current uptime.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0);
    }

    @Test
    public void pagerTakesNoTouchAndScrollsAPageIn350ms() {
        NonSwipeableViewPager pager = new NonSwipeableViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        int width = pager.getWidth();
        assertTrue(width > 0);

        // A false return means the pager took no part of the drag from near the right edge to x
        // 10, and the page stays at 0.
        assertFalse(pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, width - 10)));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
        assertEquals(0, pager.getCurrentItem());

        // At 300 ms the scroll must be part way, and at 360 ms it must reach one full page width,
        // so the animation lasts between 300 and 360 ms.
        pager.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        pager.computeScroll();
        assertTrue(pager.getScrollX() > 0 && pager.getScrollX() < width);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        pager.computeScroll();
        assertEquals(width, pager.getScrollX());
    }

    @Test
    public void smoothScrollPutsTheTargetAtTheTop() {
        RecyclerView list = new RecyclerView(activity);
        SnappyLinearLayoutManager manager = new SnappyLinearLayoutManager();
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // Every row is 100 pixels tall, so position 20 starts 2000 pixels down the list.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(20);
        // Five seconds gives the scroll time to finish; then row 20 must be the first visible row,
        // with its top at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(manager.isSmoothScrolling());
        assertEquals(20, manager.findFirstVisibleItemPosition());
        assertEquals(0, manager.findViewByPosition(20).getTop());
    }
}
