/*
 * Logs every media info event a video view reports, through one shared instance that serves as
 * each playable row's info listener.
 */
package com.mitebex.MiteBex.Home.adapters;

import android.media.MediaPlayer;
import android.util.Log;

final class VideoInfoLogger implements MediaPlayer.OnInfoListener {
    public static final VideoInfoLogger instance;

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        Log.v("Video", "onInfo" + what + " " + extra);
        // Returning false reports the event as unhandled.
        return false;
    }

    static {
        instance = new VideoInfoLogger();
    }
}
