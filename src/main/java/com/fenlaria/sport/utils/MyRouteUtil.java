/*
 * Wraps RouteUtil builders so every route carries the same user-agent entries. Unless a withNoSrc
 * variant is used, each route also gets an originCode query parameter set to "app_" plus the app
 * code. getLinkSrc returns that same pair as Params for callers who build links by hand.
 */
package com.fenlaria.sport.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenlaria.iot.sdk.impl.IOTContext;
import com.syrotro.sdk.utils.RouteUtil;
import com.pelririx.base.utils.io.Params;

import java.util.Arrays;
import java.util.List;

public class MyRouteUtil {

    public static final String APP_WEB_VERSION = "3.0.0";

    /**
     * Built once when the class loads, so later changes to the IOTContext values are not reflected
     * here.
     */
    public static List<String> user_agent = Arrays.asList("fenlaria_platform=" + IOTContext.getAppCode(), "app_web_version=" + APP_WEB_VERSION, "version=" + IOTContext.getVersionCode());

    private static final String KEY_SOURCE_CODE = "originCode";
    /**
     * With an app code of X, this gives "app_X".
     */
    private static final String VAL_SOURCE_CODE =  "app_" + IOTContext.getAppCode();

    public static RouteUtil.RequestBuilder with(Context context) {
        return RouteUtil.with(context).withAgents(user_agent).appendParameter(KEY_SOURCE_CODE, VAL_SOURCE_CODE);
    }

    public static RouteUtil.RequestBuilder with(Fragment fragment) {
        return RouteUtil.with(fragment).withAgents(user_agent).appendParameter(KEY_SOURCE_CODE, VAL_SOURCE_CODE);
    }

    /**
     * 不附带来源参数
     */
    public static RouteUtil.RequestBuilder withNoSrc(Fragment fragment) {
        return RouteUtil.with(fragment).withAgents(user_agent);
    }

    /**
     * 不附带来源参数
     */
    public static RouteUtil.RequestBuilder withNoSrc(Context context) {
        return RouteUtil.with(context).withAgents(user_agent);
    }

    /**
     * Gives the same originCode pair that with() appends, for links built outside RouteUtil.
     */
    public static Params getLinkSrc() {
        return Params.get().add(KEY_SOURCE_CODE, VAL_SOURCE_CODE);
    }
}
