/*
 * Plain stand-in for the base video view of a video view library (com.d.a.a.a_2), not the real
 * library: an android.widget.VideoView with recycle() and prepareReplay().
 */
package com.d.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class a_2 extends VideoView {

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Stops playback and lets the media player go, for a row that is being recycled. */
    public void recycle() {
        stopPlayback();
    }

    /** Goes back to the start, so that the next start() plays the video again. */
    public void prepareReplay() {
        seekTo(0);
    }
}
