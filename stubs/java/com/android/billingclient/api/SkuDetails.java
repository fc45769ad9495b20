/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: one entry of the store listing (store_listing.json beside BillingClient).
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    final String type;
    private final String title;
    private final String price;

    SkuDetails(String sku, String type, String title, String price) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
    }

    /** The SKU. */
    public String a() {
        return sku;
    }

    /** The price as the store shows it. */
    public String c() {
        return price;
    }

    /** The title. */
    public String d() {
        return title;
    }
}
