/*
 * Extends a_2 with two pieces of state that callers can read. The first is the last path passed to
 * setVideoPath. The second is a prepared flag that this class never changes by itself, so the code
 * that owns the view must keep it current through setIsPrepared.
 */
package com.mitebex.MiteBex.Home.UI;

import android.content.Context;
import android.util.AttributeSet;

import com.d.a.a.a_2;

public class CustomTextureVideoView extends a_2 {

    String videoPath;
    boolean prepared ;

    public CustomTextureVideoView(Context context) {
        super(context);
    }

    public CustomTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setIsPrepared(boolean isPrepared) {
        prepared = isPrepared;
    }

    public String getVideoPath() {
        return videoPath;
    }


    @Override
    public void setVideoPath(String path) {
        // Forwards to the base class first and only then records the path. Until the first call,
        // getVideoPath returns null, and if the base call throws, the path is not stored.
        super.setVideoPath(path);
        this.videoPath = path;
    }
}
