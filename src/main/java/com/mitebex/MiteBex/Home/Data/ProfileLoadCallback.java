/*
 * Delivers a loaded profile to the home screen. On success it stores the profile in DataCache,
 * clears profileLoading and calls showFeed, then registers the user with the Intercom client when
 * the package id matches. On failure it asks the listener to show its loading state. The Intercom
 * work mirrors ProfileCallback but sits inside the listener null check, so with a null listener
 * the profile is cached but no registration happens.
 */
package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Profile;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;

import io.reactivex.observers.DisposableSingleObserver;

public final class ProfileLoadCallback extends DisposableSingleObserver<Profile> {
    final HomeListener listener;

    ProfileLoadCallback(HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Profile response) {
        DataCache.profile = response;
        DataCache.profileLoading = false;
        Log.d("response", response.toString());
        if (listener != null) {
            listener.showFeed(response);

            // Matches only "ei20" or "EI20"; a package id of "Ei20", for example, skips
            // registration.
            if (response.getPackageId() != null && ("ei20".equals(response.getPackageId()) || "EI20".equals(response.getPackageId()))){
                Registration registration = Registration.create().withUserId(response.getEmail());
                Intercom.client().registerIdentifiedUser(registration);
                // As in ProfileCallback, the hash from getLoggedInAlt is set after the identified
                // user is registered.
                Intercom.client().setUserHash(response.getLoggedInAlt());
                HashMap<String, Object> hashMap = new HashMap<>();
                if ("".equals(response.getPackageId())) {
                    hashMap.put("paid_subscriber", false);
                } else {
                    hashMap.put("paid_subscriber", true);
                }
                hashMap.put("package", response.getPackageId());
                UserAttributes userAttributes = new UserAttributes.Builder()
                        .withName(response.getEmail())
                        .withEmail(response.getEmail())
                        .withUserId(response.getEmail())
                        .withCustomAttributes(hashMap)
                        .build();
                Intercom.client().updateUser(userAttributes);
            }
        }

    }


    @Override
    public void onError(Throwable e) {
        // getCause may return null, in which case the string "null" is logged.
        Log.d("response", String.valueOf(e.getCause()));
        // As on success, a null listener is not told.
        if (listener != null) {
            // showLoading is the only failure signal the listener gets; DataCache.profileLoading
            // stays true.
            listener.showLoading();
        }

    }

}
