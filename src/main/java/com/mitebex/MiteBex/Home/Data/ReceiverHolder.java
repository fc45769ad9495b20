/*
 * Keeps one process-wide ResultReceiver so callbacks built without a reference to it can still
 * report. Each setReceiver call replaces the previous receiver, and getReceiver returns null until
 * the first set.
 */
package com.mitebex.MiteBex.Home.Data;

import android.os.ResultReceiver;

public final class ReceiverHolder {


    private static ResultReceiver receiver;

    public static final ResultReceiver getReceiver() {
        return receiver;
    }

    public static final void setReceiver(ResultReceiver receiver) {
        ReceiverHolder.receiver = receiver;
    }
}
