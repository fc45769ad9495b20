/*
 * Plain stand-in for the YouTube player API (com.google.android.youtube.player), not the real
 * library: a black view whose initialize answers later, on the main thread, with a player that
 * keeps its state and shows no video.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Answers initialize later on the main thread and fails only for a null or empty key; a player it
 * gives keeps its video id and whether it plays, and shows no video. The real library instead
 * needs the YouTube app's service to make a player.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
                }
            }
        });
    }

    private final class Player implements YouTubePlayer {
        private PlayerStateChangeListener listener;
        private String videoId;
        private boolean playing;
        private boolean released;

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            checkNotReleased();
            this.listener = listener;
        }

        @Override
        public void a(final String videoId) {
            checkNotReleased();
            this.videoId = null;
            playing = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    if (videoId == null || videoId.isEmpty()) {
                        if (listener != null) {
                            listener.onError(ErrorReason.NOT_PLAYABLE);
                        }
                        return;
                    }
                    Player.this.videoId = videoId;
                    if (listener != null) {
                        listener.onLoaded(videoId);
                    }
                }
            });
        }

        @Override
        public void b() {
            checkNotReleased();
            playing = videoId != null;
        }

        @Override
        public void a() {
            released = true;
            playing = false;
            listener = null;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    }
}
