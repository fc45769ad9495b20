/*
 * Plain stand-in for the YouTube player API (com.google.android.youtube.player), not the real
 * library: the player that YouTubePlayerView.initialize hands over. The stand-in plays nothing; it
 * keeps the video id and whether it plays.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Makes players: YouTubePlayerView. */
    interface Provider {
        /** Answers later, on the main thread. */
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /**
     * Hears the player's state. The stand-in reports onLoaded and onError only; a() to d() are the
     * other state changes, which it never reports.
     */
    interface PlayerStateChangeListener {
        void a();

        void onLoaded(String videoId);

        void b();

        void c();

        void d();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        /**
         * Only value here; the real enum has more.
         */
        NOT_PLAYABLE
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Loads the video; the state listener then hears onLoaded(videoId) on the main thread. */
    void a(String videoId);

    /** Plays the loaded video. */
    void b();

    /** Releases the player; it can't be used afterwards. */
    void a();

    boolean isPlaying();
}
