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
 * Stores workouts, shows them as banners, and retries when the server returns status 500, at most
 * MAX_RETRIES times in a row.
 */
public final class WorkoutsLoadCallback extends DisposableSingleObserver<List<? extends Workout>> {
    private static final int MAX_RETRIES = 3;
    // Status 500 answers since the last success or the last request given up.
    private static int serverErrors;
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
        serverErrors = 0;
        if (listener != null) {
            listener.showBanners(workouts);
        }
        Log.i("response", response.toString());
    }

    @Override
    public void onError(Throwable e) {
        Log.i("response", String.valueOf(e.getMessage()));
        try {
            // Retry the request when the server answers with an internal error, a few times at most
            if (((HttpException) e).code()==500 && serverErrors < MAX_RETRIES) {
                serverErrors++;
                DataLoader.LoaderCompanion.loadWorkouts(context, listener);
            } else {
                serverErrors = 0;
            }
        } catch (Throwable exp) {
            exp.printStackTrace();
        }
    }

}
