/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library: which SKUs of which type a store listing query asks for.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private final String type;
    private final List<String> skus;

    public SkuDetailsParams(String type, List<String> skus) {
        this.type = type;
        this.skus = skus;
    }

    public String getType() {
        return type;
    }

    public List<String> getSkus() {
        return skus;
    }
}
