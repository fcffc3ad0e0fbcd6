/*
 * Stand-in for the analytics service's options: the client's id, token and region.
 */
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    private final String clientId;
    private final String clientToken;
    private final int region;
    private boolean disableReflectionOAID;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setDisableReflectionOAID(boolean disableReflectionOAID) {
        this.disableReflectionOAID = disableReflectionOAID;
    }

    @Override
    public String toString() {
        return "clientId=" + clientId + " clientToken=" + clientToken + " region=" + region
                + " disableReflectionOAID=" + disableReflectionOAID;
    }
}
