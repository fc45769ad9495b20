/*
 * Stores the diets fetched by DataDownloader in DataCache and clears dietsLoading. Unlike the
 * categories callback it sends nothing to the receiver, and a failure is only logged.
 */
package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.mitebex.MiteBex.Network.model.Diet;

import io.reactivex.observers.DisposableSingleObserver;

public final class DietsCallback extends DisposableSingleObserver<List<? extends Diet>> {

    DietsCallback() {
    }

    @Override
    public void onSuccess(List<? extends Diet> response) {
        // The cast requires the response to be an ArrayList at runtime.
        DataCache.diets = (ArrayList<Diet>) response;
        DataCache.dietsLoading = false;
        Log.i("response", response.toString());

    }

    @Override
    public void onError(Throwable e) {
        Log.i("response", String.valueOf(e.getMessage()));
    }
}
