/*
 * Adapts Android's ResultReceiver to a callback interface: each result sent to it is forwarded to
 * the ResultListener given at construction.
 */
package com.mitebex.MiteBex.Home.Data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class ListenerResultReceiver extends ResultReceiver {

    public interface ResultListener {
        void onResult(int resultCode, Bundle bundle);
    }

    private ResultListener listener;

    public ListenerResultReceiver(final Handler handler, ResultListener listener) {
        super(handler);
        this.listener = listener;
    }


    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // With a null listener, results are dropped silently. The Handler passed to the
        // constructor decides which thread runs this.
        if (listener != null) {
            listener.onResult(resultCode, resultData);
        }
    }

}
