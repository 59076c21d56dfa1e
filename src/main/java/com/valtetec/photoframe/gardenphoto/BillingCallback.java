package com.valtetec.photoframe.gardenphoto;

/**
 * Told once a subscription bought on this screen is confirmed.
 */
public interface BillingCallback {
    void onSubscriptionPurchased();
}
