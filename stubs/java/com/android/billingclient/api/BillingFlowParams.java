/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: what a purchase flow buys, and the SKU it replaces (null for none).
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    private final String sku;
    private final String type;
    private final String oldSku;

    /**
     * The library builds these with newBuilder() instead.
     */
    public BillingFlowParams(String sku, String type, String oldSku) {
        this.sku = sku;
        this.type = type;
        this.oldSku = oldSku;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getOldSku() {
        return oldSku;
    }
}
