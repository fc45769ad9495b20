/*
 * Handles the categories request started by DataDownloader and reports back through the
 * ResultReceiver kept in ReceiverHolder. On success it replaces the shared category list in
 * DataCache, clears its loading flag and sends an empty bundle. On failure it sends a "code" extra
 * instead. DataDownloader stores the receiver before it subscribes, and this class depends on that
 * order.
 */
package com.mitebex.MiteBex.Home.Data;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import com.mitebex.MiteBex.Network.model.Category;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Stores categories and reports to the receiver: RESULT_OK on success, RESULT_CANCELED with an HTTP
 * code on failure.
 */
public final class CategoriesCallback extends DisposableSingleObserver<List<? extends Category>> {

    CategoriesCallback() {
    }

    @Override
    public void onSuccess(List<? extends Category> response) {
        // The cast succeeds only when the response list is an ArrayList at runtime. The cache then
        // holds that same list object.
        DataCache.categories = (ArrayList<Category>) response;
        DataCache.categoriesLoading = false;
        Log.i("response", response.toString());
        Bundle bundle = new Bundle();
        ResultReceiver receiver = ReceiverHolder.getReceiver();
        receiver.send(Activity.RESULT_OK, bundle);
    }

    @Override
    public void onError(Throwable e) {
        // Unlike success, failure leaves DataCache.categoriesLoading as it was.
        Log.i("response", String.valueOf(e.getMessage()));
        try {
            // If e is not an HttpException, for example a network IOException, this cast throws
            // ClassCastException. Control then jumps to the catch block, so the receiver gets code
            // 0 instead of an HTTP status.
            Log.i("response success", ((HttpException)e).code()+"");
            Bundle bundle = new Bundle();
            bundle.putInt("code", ((HttpException)e).code());
            ResultReceiver receiver = ReceiverHolder.getReceiver();
            // RESULT_CANCELED signals failure; the bundle carries the HTTP status.
            receiver.send(Activity.RESULT_CANCELED, bundle);
        } catch (Throwable exp) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", 0);
            ResultReceiver receiver = ReceiverHolder.getReceiver();
            receiver.send(Activity.RESULT_CANCELED, bundle);
            exp.printStackTrace();
        }
    }
}
