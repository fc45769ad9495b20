/*
 * Plain stand-in for the Play billing client library (com.android.billingclient.api), not the real
 * library. It answers unpaid: connecting succeeds, subscriptions are supported, no purchase is held,
 * and a purchase flow ends cancelled. SKU details come from store_listing.json beside this class.
 * Only a test's own call to approveNextPurchaseForTest() lets one purchase flow go through.
 * Listeners hear back on the main thread, as with the real client.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponse {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponse() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    private static boolean approveNextPurchase;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private final List<Purchase> held = new ArrayList<>();
    private boolean ready;

    /**
     * Public here; the library builds a client with newBuilder(context).setListener(...).build().
     */
    public BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * For tests only (nothing in the app calls it): the next purchase flow, of any client, goes
     * through instead of ending cancelled. The purchase is held by that client afterwards.
     */
    public static synchronized void approveNextPurchaseForTest() {
        approveNextPurchase = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNextPurchase;
        approveNextPurchase = false;
        return approved;
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    /** Ends the connection; listeners hear nothing more. */
    public void endConnection() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }

    public int isFeatureSupported(String feature) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        // Only SUBSCRIPTIONS is supported here, whatever the device; the library's answer comes
        // from the Play service.
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponse.OK : BillingResponse.FEATURE_NOT_SUPPORTED;
    }

    /** The purchases of the type held through this client, or null when not connected. */
    public List<Purchase> queryPurchases(String type) {
        // Null here; the library returns a PurchasesResult with SERVICE_DISCONNECTED instead.
        if (!ready) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : held) {
            if (purchase.type.equals(type)) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final int responseCode = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        final List<SkuDetails> found = new ArrayList<>();
        if (ready) {
            for (SkuDetails details : readListing()) {
                if (details.type.equals(params.getType()) && params.getSkus().contains(details.a())) {
                    found.add(details);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(responseCode, found);
            }
        });
    }

    /**
     * Starts a purchase flow and returns at once; its outcome goes to the PurchasesUpdatedListener.
     * Unless a test approved it, the flow ends cancelled and nothing is bought.
     */
    public int launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (findListing(params.getSku(), params.getType()) == null) {
            return BillingResponse.ITEM_UNAVAILABLE;
        }
        final boolean approved = takeApproval();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!approved) {
                    purchasesListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                    return;
                }
                Purchase purchase = new Purchase(params.getSku(), params.getType(),
                        purchaseJson(activity.getPackageName(), params.getSku()));
                if (params.getOldSku() != null) {
                    for (int i = held.size() - 1; i >= 0; i--) {
                        if (held.get(i).a().equals(params.getOldSku())) {
                            held.remove(i);
                        }
                    }
                }
                held.add(purchase);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                purchasesListener.onPurchasesUpdated(BillingResponse.OK, purchases);
            }
        });
        return BillingResponse.OK;
    }

    private static String purchaseJson(String packageName, String sku) {
        try {
            String token = UUID.randomUUID().toString();
            return new JSONObject()
                    .put("orderId", "order-" + token)
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseToken", token)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SkuDetails findListing(String sku, String type) {
        for (SkuDetails details : readListing()) {
            if (details.a().equals(sku) && details.type.equals(type)) {
                return details;
            }
        }
        return null;
    }

    private static List<SkuDetails> readListing() {
        try (InputStream in = BillingClient.class.getResourceAsStream("store_listing.json")) {
            if (in == null) {
                throw new IllegalStateException("store_listing.json is missing");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray items = new JSONArray(out.toString("UTF-8"));
            List<SkuDetails> listing = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                listing.add(new SkuDetails(item.getString("productId"), item.getString("type"),
                        item.getString("title"), item.getString("price")));
            }
            return listing;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("store_listing.json is unreadable", e);
        }
    }
}
