/*
 * Stand-in for the analytics service's purchase event.
 */
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapPurchasedEvent {
    private final String orderId;
    private final String productName;
    private final double amount;
    private final String currencyType;
    private final String paymentMethod;
    private final JSONObject properties;

    public TapTapPurchasedEvent(String orderId, String productName, double amount, String currencyType,
                                String paymentMethod, JSONObject properties) {
        this.orderId = orderId;
        this.productName = productName;
        this.amount = amount;
        this.currencyType = currencyType;
        this.paymentMethod = paymentMethod;
        this.properties = properties;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + " productName=" + productName + " amount=" + amount
                + " currencyType=" + currencyType + " paymentMethod=" + paymentMethod
                + " properties=" + properties;
    }
}
