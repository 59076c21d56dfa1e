/*
 * Keeps one BillingClient per instance and connects it at construction. Once setup succeeds, it
 * replaces the shared subscribed flag with what Play says the account owns. Purchases arrive by
 * two routes: queryActiveSubscription at startup, and onPurchasesUpdated after launchPurchaseFlow.
 * Both routes go through handlePurchase, which filters with isOurs, acknowledges the purchase if
 * needed and then sets the flag. Only purchases from onPurchasesUpdated notify the callback.
 */
package com.valtetec.photoframe.gardenphoto;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The remove-ads subscription ("weekly", "monthly", "yearly") through Google Play Billing.
 *
 * The subscribed state lives only in memory and is set only from a purchase that Google Play
 * reports as purchased and that is acknowledged. Each start asks Play again, so no stored setting
 * can claim a subscription, and a device without Play reports none.
 */
public class BillingSubScribe implements PurchasesUpdatedListener {
    /**
     * Only purchases of these ids pass isOurs; any other product is ignored.
     */
    private static final List<String> PRODUCT_IDS = Arrays.asList("weekly", "monthly", "yearly");

    /**
     * Static, so all instances share it; volatile, so a write from a billing callback thread is
     * seen by readers on other threads.
     */
    private static volatile boolean subscribed;

    private final BillingCallback callback;
    private final BillingClient billingClient;

    public BillingSubScribe(Context context, BillingCallback callback) {
        this.callback = callback;
        // Uses the application context, which outlives any activity passed in. setListener routes
        // the results of launchBillingFlow to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection is asynchronous. Until setup finishes, isReady is false and
        // launchPurchaseFlow only shows the unavailable toast.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // On a failed setup the flag keeps its earlier value, which is false in a fresh
                // process.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryActiveSubscription();
                }
            }

            // No reconnect is attempted; purchases need a new instance once the service drops.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * False until the startup query or an acknowledged purchase sets it.
     */
    public boolean isSubscriptionActive() {
        return subscribed;
    }

    /** Opens Play's purchase sheet for one of the three plans. */
    public void launchPurchaseFlow(Activity activity, String productId) {
        if (!billingClient.isReady()) {
            Toast.makeText(activity, "Google Play billing is not available", Toast.LENGTH_SHORT).show();
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()))
                .build();
        // Both UI actions below go through runOnUiThread, so they run on the main thread whatever
        // thread delivers this reply.
        billingClient.queryProductDetailsAsync(params, (result, detailsList) -> {
            ProductDetails details = null;
            // Only one product was asked for, so the first entry is that plan; an error or an
            // empty list leaves details null.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !detailsList.isEmpty()) {
                details = detailsList.get(0);
            }
            // The flow needs an offer token, so a plan without offers cannot be sold.
            if (details == null || details.getSubscriptionOfferDetails() == null
                    || details.getSubscriptionOfferDetails().isEmpty()) {
                activity.runOnUiThread(() -> Toast.makeText(activity, "This plan is not available", Toast.LENGTH_SHORT).show());
                return;
            }
            // The first offer Play lists for the plan is the one sold.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                            .build()))
                    .build();
            activity.runOnUiThread(() -> billingClient.launchBillingFlow(activity, flowParams));
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // Cancelled or failed results change nothing, and an earlier subscribed value stays.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // true marks these purchases as fresh, so the callback fires once each is
            // acknowledged.
            handlePurchase(purchase, true);
        }
    }

    /** Play's own list of owned subscriptions replaces whatever this process believed. */
    private void queryActiveSubscription() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    // On an error the flag is left as it was rather than cleared.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    boolean owned = false;
                    for (Purchase purchase : purchases) {
                        if (isOurs(purchase)) {
                            owned = true;
                            // false restores the flag for an existing subscription without telling
                            // the callback.
                            handlePurchase(purchase, false);
                        }
                    }
                    // Cleared only when Play answered and listed none of the three plans.
                    if (!owned) {
                        subscribed = false;
                    }
                });
    }

    /**
     * A purchased plan counts once acknowledged; Play refunds purchases left unacknowledged, so
     * one that is not yet acknowledged counts only after Play confirms the acknowledgement.
     */
    private void handlePurchase(Purchase purchase, boolean fresh) {
        if (!isOurs(purchase)) {
            return;
        }
        if (purchase.isAcknowledged()) {
            setSubscribed(fresh);
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // The flag is set only inside this callback, so a failed acknowledgement leaves it unset;
        // the next startup query finds the purchase again and retries.
        billingClient.acknowledgePurchase(params, ackResult -> {
            if (ackResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                setSubscribed(fresh);
            }
        });
    }

    private boolean isOurs(Purchase purchase) {
        // Pending purchases fail here, so they are neither counted nor acknowledged until Play
        // reports them purchased.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return false;
        }
        // A purchase may list several products; matching any one of the three is enough.
        for (String product : purchase.getProducts()) {
            if (PRODUCT_IDS.contains(product)) {
                return true;
            }
        }
        return false;
    }

    private void setSubscribed(boolean fresh) {
        subscribed = true;
        // The callback may be null, in which case only the flag changes.
        if (fresh && callback != null) {
            callback.onSubscriptionPurchased();
        }
    }
}
