package com.mitebex.MiteBex.Home.Data;

import android.content.Context;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;

import io.b.t;

/**
 * Class for executing all async tasks for home
 */
public final class DataLoader {
    /**
     * Entry point for the home screen loaders; each call starts one independent request.
     */
    public static final LoaderCompanion LoaderCompanion = new LoaderCompanion();

    public static final class LoaderCompanion {

        private LoaderCompanion() {
        }

        /**
         * Returns at once; results go to DataCache and the listener on the main thread.
         */
        public final void loadProfile(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            service.getProfile().b(io.b.i.a_2.b()).a(io.b.a.b.a_2.a()).c((t) new ProfileLoadCallback(listener));
        }

        public final void loadDiets(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            service.getDiets().b(io.b.i.a_2.b()).a(io.b.a.b.a_2.a()).c((t) new DietsLoadCallback(listener));
        }

        public final void loadWorkouts(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            // The context is passed on so the callback can resend the request after a server
            // error.
            service.getWorkout().b(io.b.i.a_2.b()).a(io.b.a.b.a_2.a()).c((t) new WorkoutsLoadCallback(listener, context));
        }

        public final void loadCategories(Context context, HomeListener listener) {
            ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
            service.getCategories().b(io.b.i.a_2.b()).a(io.b.a.b.a_2.a()).c((t) new CategoriesLoadCallback(listener));
        }


    }
}
