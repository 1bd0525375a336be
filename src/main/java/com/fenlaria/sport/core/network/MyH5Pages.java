/*
 * Builds H5 page URLs by combining the base-URL and query helpers inherited from H5Pages.
 */
package com.fenlaria.sport.core.network;

import android.content.Context;

import com.fenlaria.sport.config.network.H5Pages;

public class MyH5Pages extends H5Pages {

    private static final String USER_INFO = "index/user/message";

    public static String getUrl() {
        // Appends a fixed health-file route to getWYBaseUrl(), so the result depends on whatever
        // that helper returns at call time.
        return getWYBaseUrl() + "/health/USER_HEALTH_FILE/route/params/auth";
    }
    public static String userInfo() {
        // Passes the route URL and getUserPerfectMessage() to buildHealthFileUrl.
        return buildHealthFileUrl(getUrl(), getUserPerfectMessage());
    }

    public static String msgCenter(Context context) {
        return buildHealthFileUrl(getUrl(), getUserPerfectMessage());
    }
}
