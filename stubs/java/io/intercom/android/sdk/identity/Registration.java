/*
 * Plain stand-in for the Intercom messenger SDK (io.intercom.android.sdk), not the real library:
 * the user that Intercom.client().registerIdentifiedUser registers.
 */
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    private Registration() {
    }

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
