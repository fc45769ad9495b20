package com.mitebex.MiteBex.Home.Data;

import android.content.Context;
import android.util.Log;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Workout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Stores workouts, shows them as banners, and retries when the server returns status 500.
 */
public final class WorkoutsLoadCallback extends DisposableSingleObserver<List<? extends Workout>> {
    final HomeListener listener;
    final Context context;

    WorkoutsLoadCallback(HomeListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(List<? extends Workout> response) {
        ArrayList<Workout> workouts = (ArrayList<Workout>) response;
        DataCache.workouts = workouts;
        DataCache.workoutsLoading = false;
        if (listener != null) {
            listener.showBanners(workouts);
        }
        Log.i("response", response.toString());
    }

    @Override
    public void onError(Throwable e) {
        Log.i("response", e.getMessage());
        try {
            // Retry the request when the server answers with an internal error
            if (((HttpException) e).code()==500) {
                DataLoader.LoaderCompanion.loadWorkouts(context, listener);
            }
        } catch (Throwable exp) {
            exp.printStackTrace();
        }
    }

}
