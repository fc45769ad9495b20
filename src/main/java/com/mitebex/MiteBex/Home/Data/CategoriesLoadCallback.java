/*
 * Delivers the categories list to the home screen. On success it stores the list in DataCache,
 * clears the loading flag and passes the same list to the HomeListener, if one was given. Failures
 * are only logged, so the cache and its flag stay untouched.
 */
package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Category;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

public final class CategoriesLoadCallback extends DisposableSingleObserver<List<? extends Category>> {
    /**
     * May be null; then results are only cached.
     */
    final HomeListener listener;

    CategoriesLoadCallback(HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<? extends Category> response) {
        ArrayList<Category> cats = (ArrayList<Category>) response;
        DataCache.categories = cats;
        DataCache.categoriesLoading = false;
        if (listener != null) {
            listener.showCategories(cats);
        }
        Log.i("response", response.toString());
    }

    @Override
    public void onError(Throwable e) {
        Log.i("response", String.valueOf(e.getMessage()));
    }
}
