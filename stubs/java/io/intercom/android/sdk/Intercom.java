/*
 * Plain stand-in for the Intercom messenger SDK (io.intercom.android.sdk), not the real library:
 * a chat service that can't be had here. The client keeps the registered user, the user hash and
 * the attributes, and records that the messenger was asked for; it shows no messenger.
 */
package io.intercom.android.sdk;

import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    private String userId;
    private String userHash;
    private final Map<String, Object> attributes = new HashMap<>();
    private boolean messengerDisplayed;

    private Intercom() {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
    }

    public synchronized void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public synchronized void updateUser(UserAttributes userAttributes) {
        attributes.putAll(userAttributes.attributes);
    }

    public synchronized void displayMessenger() {
        messengerDisplayed = true;
        Log.i("Intercom", "messenger asked for, user " + userId);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserHash() {
        return userHash;
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }

    public synchronized boolean isMessengerDisplayed() {
        return messengerDisplayed;
    }
}
