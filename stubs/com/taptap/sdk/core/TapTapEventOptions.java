/*
 * Stand-in for the analytics service's event options, made by its builder.
 */
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapEventOptions {
    private final Builder builder;

    private TapTapEventOptions(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "channel=" + builder.channel + " autoIAPEventEnabled=" + builder.autoIAPEventEnabled
                + " overrideBuiltInParameters=" + builder.overrideBuiltInParameters
                + " properties=" + builder.properties
                + " disableAutoLogDeviceLogin=" + builder.disableAutoLogDeviceLogin;
    }

    public static class Builder {
        private String channel;
        private boolean autoIAPEventEnabled;
        private boolean overrideBuiltInParameters;
        private JSONObject properties;
        private boolean disableAutoLogDeviceLogin;

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder autoIAPEventEnabled(boolean autoIAPEventEnabled) {
            this.autoIAPEventEnabled = autoIAPEventEnabled;
            return this;
        }

        public Builder overrideBuiltInParameters(boolean overrideBuiltInParameters) {
            this.overrideBuiltInParameters = overrideBuiltInParameters;
            return this;
        }

        public Builder properties(JSONObject properties) {
            this.properties = properties;
            return this;
        }

        public Builder disableAutoLogDeviceLogin(boolean disableAutoLogDeviceLogin) {
            this.disableAutoLogDeviceLogin = disableAutoLogDeviceLogin;
            return this;
        }

        public TapTapEventOptions build() {
            return new TapTapEventOptions(this);
        }
    }
}
