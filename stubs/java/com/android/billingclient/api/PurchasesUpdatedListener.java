/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: hears the outcome of a purchase flow; purchases is null unless the code is OK.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
