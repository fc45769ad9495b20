package com.mitebex.MiteBex;

import android.app.Application;
import android.content.Context;

import com.mitebex.MiteBex.videocache.VideoCacheProxy;

/**
 * The application; holds the one video cache proxy that the video views play through.
 */
public class App extends Application {

    private static VideoCacheProxy proxy;

    /**
     * Gives the proxy, made on the first call from the application context.
     */
    public static synchronized VideoCacheProxy getProxy(Context context) {
        if (proxy == null) {
            // The application context is kept rather than the caller's, so the proxy holds no
            // activity past that activity's life.
            proxy = new VideoCacheProxy(context.getApplicationContext());
        }
        return proxy;
    }
}
