// Stand-in for the Play Billing client's SkuDetails: one product the store lists, with its price.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
