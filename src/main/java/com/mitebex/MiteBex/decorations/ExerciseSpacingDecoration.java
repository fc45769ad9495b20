package com.mitebex.MiteBex.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space, in pixels, between the pages of a sideways list. Each page gets half of
 * it on either side, so a page snapped to the centre stays centred.
 */
public class ExerciseSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ExerciseSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        // The right side gets the remainder, so odd spaces still add up. For example, 7 gives 3 on
        // the left and 4 on the right.
        outRect.right = space - space / 2;
    }
}
