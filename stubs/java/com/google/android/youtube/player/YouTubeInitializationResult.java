/*
 * Plain stand-in for the YouTube player API (com.google.android.youtube.player), not the real
 * library: why a player could not be made. The stand-in fails only for an empty developer key.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID;

    /** No failure of the stand-in can be mended by the user. */
    public boolean isUserRecoverableError() {
        // Fixed false; the real one varies by error.
        return false;
    }

    /** A dialog that names the failure; requestCode is unused, as nothing is started from it. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
