package com.mitebex.MiteBex.util;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Connects to the billing client for one screen, tells the listener when it is ready, and passes
 * on the purchases that the client reports, starting with those already held.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public interface BillingListener {
        void onBillingReady();

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, final BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The client reports purchase results to this object's onPurchasesUpdated.
        billingClient = new BillingClient(this);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Without a connection the listener hears nothing.
                if (responseCode != BillingClient.BillingResponse.OK) {
                    Log.w("billing", "setup failed: " + responseCode);
                    return;
                }
                // The listener hears ready first, then the subscriptions already held. A null list
                // sends nothing.
                listener.onBillingReady();
                // Only subscriptions are looked up, not one-time purchases.
                List<Purchase> held = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                if (held != null) {
                    listener.onPurchasesUpdated(held);
                }
            }
        });
    }

    public void querySkuDetails(String type, List<String> skus, SkuDetailsResponseListener responseListener) {
        billingClient.querySkuDetailsAsync(new SkuDetailsParams(type, skus), responseListener);
    }

    /**
     * This is true only when the client answers OK for the subscriptions feature.
     */
    public boolean isSubscriptionSupported() {
        return billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingClient.BillingResponse.OK;
    }

    /**
     * Starts the purchase flow for sku; a non-null oldSku is the subscription that it replaces.
     */
    public void startPurchase(String sku, String oldSku, String type) {
        // A flow that fails to start is only logged. Neither the caller nor the listener hears of
        // it.
        int responseCode = billingClient.launchBillingFlow(activity, new BillingFlowParams(sku, type, oldSku));
        if (responseCode != BillingClient.BillingResponse.OK) {
            Log.w("billing", "purchase flow for " + sku + " not started: " + responseCode);
        }
    }

    public void release() {
        // This class never reconnects, so the manager is done after this.
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A cancelled or failed flow changes no purchase, so the listener hears nothing.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        } else {
            Log.i("billing", "purchase flow ended: " + responseCode);
        }
    }
}
