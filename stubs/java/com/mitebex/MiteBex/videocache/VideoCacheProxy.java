/*
 * Plain stand-in for the video cache library behind App.getProxy, not the real library (the code
 * names no type for it, so the name is plain). The real proxy caches a video while it plays and
 * gives a local address for it; this one caches nothing and gives the URL back unchanged.
 */
package com.mitebex.MiteBex.videocache;

import android.content.Context;

public class VideoCacheProxy {

    /** The context is where a cache would keep its files; the stand-in keeps none. */
    public VideoCacheProxy(Context context) {
    }

    /** The address for the video view to play the video at url. */
    public String a(String url) {
        return url;
    }
}
