/*
 * Full-screen activity that plays a YouTube video in a YouTubePlayerView. onCreate removes the
 * title bar and sets fullscreen before setContentView, then starts player initialization with
 * apiKey. The player library answers through onInitializationSuccess or onInitializationFailure.
 * On success, a fresh (not restored) player is kept in the player field and given the
 * PlaybackListener. On a recoverable failure, the error dialog's result re-runs initialization
 * through onActivityResult.
 */
package com.mitebex.MiteBex.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mitebex.MiteBex.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoStreamer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    String videoUrl;
    /**
     * Null until initialization succeeds without a restore; onStop checks for null.
     */
    YouTubePlayer player;
    private YouTubePlayerView playerView;
    private PlaybackListener playbackListener;
    String apiKey = "YOUR_YOUTUBE_API_KEY";

    protected YouTubePlayer.Provider getPlayerView() {
        return playerView;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A recoverable error gets the library's error dialog. Any other error gets only a long
        // toast, built from the player_error string and the result's text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, String.format(getString(R.string.player_error), result.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // For a restored player, the field and the listener are left as they were.
        if (!wasRestored) {
            player = youTubePlayer;
            // This reads playbackListener, which onCreate assigns just after calling initialize.
            player.setPlayerStateChangeListener(playbackListener);
            player.a("rwR5yEzkEjo");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the recoverable error dialog
        if (requestCode == 1) {
            // This runs whatever the resultCode, so dismissing the dialog still re-initializes
            // with the same key.
            getPlayerView().initialize(apiKey, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_streamer);
        videoUrl = getIntent().getStringExtra("url");

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        playerView.initialize(apiKey, this);

        playbackListener = new PlaybackListener();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skipped when initialization never succeeded.
        if (player != null) {
            player.a();
        }
    }

    private final class PlaybackListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void a() {

        }

        @Override
        public void onLoaded(String videoId) {
            // This reads the outer player field, which onInitializationSuccess set before the
            // listener was attached.
            player.b();
        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }

        @Override
        public void d() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {

        }
    }

}
