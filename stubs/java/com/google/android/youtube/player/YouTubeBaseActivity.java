/*
 * Plain stand-in for the YouTube player API (com.google.android.youtube.player), not the real
 * library: the activity that hosts a YouTubePlayerView; here a plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here; the real activity drives its players' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
