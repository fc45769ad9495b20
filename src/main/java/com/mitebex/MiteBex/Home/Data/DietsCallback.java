package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.mitebex.MiteBex.Network.model.Diet;

/**
 * Stores diets in DataCache; it never notifies the receiver.
 */
public final class DietsCallback extends io.b.g.d<List<? extends Diet>> {

    DietsCallback() {
    }

    @Override
    public void a(List<? extends Diet> response) {
        DataCache.diets = (ArrayList<Diet>) response;
        DataCache.dietsLoading = false;
        Log.i("response", response.toString());

    }

    @Override
    public void onError(Throwable e) {
        // On failure dietsLoading stays true.
        Log.i("response", e.getMessage());
    }
}
