/*
 * Makes a smooth scroll to an adapter position end with the target item aligned to the start edge,
 * not merely brought into view. Each call builds a new LinearSmoothScroller that takes its snap
 * preferences from overrides and its direction from this manager, then hands it to
 * startSmoothScroll.
 */
package com.mitebex.MiteBex.Home.UI;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that supports snapping to the top of the view
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager {
    private static double snapScale = 0.84;
    private static float snapDecayRate = (float) (Math.log(0.78) / Math.log(0.9));

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                // The target lands at the top or left edge.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager, which derives the direction from the target
                // position relative to the first laid-out child and from the orientation and
                // reverse-layout setting.
                return SnappyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        // The target must be set before the scroller is started. The scroller then keeps scrolling
        // toward the item until it is laid out and can be aligned.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected SnappyLinearLayoutManager() {
        super(null);
    }

}
