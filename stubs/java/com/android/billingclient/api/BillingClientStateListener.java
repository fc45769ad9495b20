/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: hears how connecting to the billing service went.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * There is no onBillingServiceDisconnected here, unlike the library.
     */
    void onBillingSetupFinished(int responseCode);
}
