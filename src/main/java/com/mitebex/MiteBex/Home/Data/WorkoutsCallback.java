/*
 * Stores the workouts fetched by DataDownloader in DataCache and clears workoutsLoading. It
 * neither retries nor reports to the receiver, and errors only reach the log, leaving the flag
 * true.
 */
package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

public final class WorkoutsCallback extends DisposableSingleObserver<List<? extends Workout>> {

    WorkoutsCallback() {
    }

    @Override
    public void onSuccess(List<? extends Workout> response) {
        // The cast needs the response to be an ArrayList at runtime.
        DataCache.workouts = (ArrayList<Workout>) response;
        DataCache.workoutsLoading = false;
        Log.i("response", response.toString());
    }

    @Override
    public void onError(Throwable e) {
        Log.i("response", String.valueOf(e.getMessage()));
    }

}
