/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: hears the store listing of the SKUs asked for; the list is never null.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
