/*
 * Stand-in for the host SDK's channel configuration: the values the channel package was built
 * with, loaded by the host from a properties file.
 */
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private final Properties config = new Properties();

    public static AppConfig getInstance() {
        return instance;
    }

    /** Replaces the configuration with the properties read from in; the host calls it once. */
    public void load(InputStream in) throws IOException {
        config.clear();
        config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public String getConfigValue(String key) {
        return config.getProperty(key, "");
    }

    /** The channel type, from the key channel_type; 0 when it is missing or not a number. */
    public int getChannelType() {
        try {
            return Integer.parseInt(getConfigValue("channel_type").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
