package com.fenlaria.sport.utils;

import com.google.gson.Gson;

/**
 * One shared Gson (it is thread-safe) for the app's caches.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
