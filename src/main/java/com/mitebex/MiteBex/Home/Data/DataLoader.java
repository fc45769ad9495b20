/*
 * Starts the same four home requests as DataDownloader, but from a caller's Context, and reports
 * results straight to a HomeListener instead of a ResultReceiver. Each method builds an ApiService
 * through ApiClient, runs the call on the io scheduler and delivers it on the main thread to a
 * matching load callback. That callback updates DataCache and then calls the listener. The methods
 * are reached through the static LoaderCompanion instance; a null listener means results are only
 * cached.
 */
package com.mitebex.MiteBex.Home.Data;

import android.content.Context;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Class for executing all async tasks for home
 */
public final class DataLoader {
    public static final LoaderCompanion LoaderCompanion = new LoaderCompanion();

    public static final class LoaderCompanion {

        private LoaderCompanion() {
        }

        public final void loadProfile(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            // On success the callback shows the feed; on failure it calls showLoading.
            service.getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ProfileLoadCallback(listener));
        }

        public final void loadDiets(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            service.getDiets().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DietsLoadCallback(listener));
        }

        public final void loadWorkouts(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            // Only the workouts callback also gets the context, which it uses to call loadWorkouts
            // again when the server answers 500.
            service.getWorkout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WorkoutsLoadCallback(listener, context));
        }

        public final void loadCategories(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            service.getCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CategoriesLoadCallback(listener));
        }


    }
}
