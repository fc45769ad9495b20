/*
 * Caches the diets list in DataCache, clears its loading flag and, when a listener was supplied,
 * hands the same list to showProducts. Errors are only logged, so a failed load leaves
 * dietsLoading true and the listener is not told.
 */
package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Diet;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

public final class DietsLoadCallback extends DisposableSingleObserver<List<? extends Diet>> {
    final HomeListener listener;

    DietsLoadCallback(HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<? extends Diet> response) {
        // The cache and the listener share this one list object, so a change made through either
        // is seen by both.
        ArrayList<Diet> diets = (ArrayList<Diet>) response;
        DataCache.diets = diets;
        DataCache.dietsLoading = false;
        if (listener != null) {
            listener.showProducts(diets);
        }
        Log.i("response", response.toString());

    }

    @Override
    public void onError(Throwable e) {
        Log.i("response", String.valueOf(e.getMessage()));
    }
}
