/*
 * Handles the profile request started by DataDownloader. It stores the profile in DataCache,
 * clears profileLoading and, for one package id, registers the user with the Intercom client.
 * Nothing is sent to the ResultReceiver, and failures are only logged.
 */
package com.mitebex.MiteBex.Home.Data;

import android.util.Log;

import com.mitebex.MiteBex.Network.model.Profile;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;

import io.reactivex.observers.DisposableSingleObserver;

public final class ProfileCallback extends DisposableSingleObserver<Profile> {

    ProfileCallback() {
    }

    @Override
    public void onSuccess(Profile response) {
        DataCache.profile = response;
        DataCache.profileLoading = false;
        // Only the exact spellings "ei20" and "EI20" match. A mixed-case id or a null id skips
        // registration.
        if (response.getPackageId() != null && ("ei20".equals(response.getPackageId()) || "EI20".equals(response.getPackageId()))){
            // The email serves as user id, name and email. The hash from getLoggedInAlt is set
            // right after the identified user is registered.
            Registration registration = Registration.create().withUserId(response.getEmail());
            Intercom.client().registerIdentifiedUser(registration);
            Intercom.client().setUserHash(response.getLoggedInAlt());
            HashMap<String, Object> hashMap = new HashMap<>();
            if ("".equals(response.getPackageId())) {
                hashMap.put("paid_subscriber", false);
            } else {
                hashMap.put("paid_subscriber", true);
            }
            // The custom attributes carry the raw package id.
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


    @Override
    public void onError(Throwable e) {
        // Logs the cause, not the message, so an error with no cause logs "null".
        Log.i("response", String.valueOf(e.getCause()));
    }
}
