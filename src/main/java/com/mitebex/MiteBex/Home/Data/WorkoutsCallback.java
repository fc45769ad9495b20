package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores workouts in DataCache without notifying anyone.
 */
public final class WorkoutsCallback extends io.b.g.d<List<? extends Workout>> {

    WorkoutsCallback() {
    }

    @Override
    public void a(List<? extends Workout> response) {
        DataCache.workouts = (ArrayList<Workout>) response;
        DataCache.workoutsLoading = false;
        Log.i("response", response.toString());
    }

    @Override
    public void onError(Throwable e) {
        // On failure workoutsLoading stays true and the old list is kept.
        Log.i("response", e.getMessage());
    }

}
