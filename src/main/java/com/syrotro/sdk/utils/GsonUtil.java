/*
 * Shares one Gson instance across the SDK; Gson is thread-safe, so it can be reused.
 */
package com.syrotro.sdk.utils;

import com.google.gson.Gson;

/**
 * SDK 共用的 Gson
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
