/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: a purchase that the stand-in client made (only after a test's own approval).
 */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    final String type;
    private final String originalJson;

    Purchase(String sku, String type, String originalJson) {
        this.sku = sku;
        this.type = type;
        this.originalJson = originalJson;
    }

    /** The SKU bought. */
    public String a() {
        return sku;
    }

    /** The purchase as JSON: orderId, packageName, productId, purchaseTime, purchaseToken. */
    public String c() {
        return originalJson;
    }
}
