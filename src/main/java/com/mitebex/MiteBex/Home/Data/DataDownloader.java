/*
 * Background service that starts the four home requests (workouts, categories, profile, diets) and
 * lets their callbacks fill DataCache. onHandleIntent first stores the caller's ResultReceiver in
 * ReceiverHolder. It then subscribes each request on the io scheduler, with results delivered on
 * the main thread. It returns as soon as the subscriptions are made, not when responses arrive.
 * Only the categories callback reports to the receiver, so the caller hears about categories but
 * not the other three.
 */
package com.mitebex.MiteBex.Home.Data;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DataDownloader extends IntentService {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public DataDownloader() {
        super("DataDownloader");
    }

    private final void fetchDiets() {
        // Each request builds a fresh ApiService from the application context.
        ApiService service = ApiClient.getRetrofit(getApplicationContext()).create(ApiService.class);
        service.getDiets().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DietsCallback());
    }

    private final void fetchWorkouts() {
        ApiService service = ApiClient.getRetrofit(getApplicationContext()).create(ApiService.class);
        service.getWorkout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WorkoutsCallback());
    }

    private final void fetchProfile() {
        ApiService service = ApiClient.getRetrofit(getApplicationContext()).create(ApiService.class);
        service.getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ProfileCallback());
    }


    public final void fetchCategories() {
        ApiService service = ApiClient.getRetrofit(getApplicationContext()).create(ApiService.class);
        service.getCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CategoriesCallback());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This must run before the fetches, because CategoriesCallback reads the receiver from
        // ReceiverHolder when its response arrives. The intent must carry the receiver under the
        // "receiver" extra.
        ReceiverHolder.setReceiver((ResultReceiver) intent.getParcelableExtra("receiver"));
        // The four requests run concurrently, so their callbacks may finish in any order, whatever
        // the call order here.
        fetchWorkouts();
        fetchCategories();
        fetchProfile();
        fetchDiets();

    }
}
