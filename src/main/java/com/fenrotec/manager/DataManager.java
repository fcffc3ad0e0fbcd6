/*
 * One process-wide map from string keys to values, shared through getInstance; setting a key again
 * replaces its value.
 */
package com.fenrotec.manager;

import java.util.HashMap;

/**
 * The SDK's shared values, such as the logged-in user under "userInfo".
 */
public final class DataManager {
    private static final DataManager instance = new DataManager();

    private final HashMap<String, Object> data = new HashMap<>();

    public static DataManager getInstance() {
        return instance;
    }

    public Object getData(String key) {
        // Returns null both for a missing key and for a key stored as null.
        return data.get(key);
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }
}
