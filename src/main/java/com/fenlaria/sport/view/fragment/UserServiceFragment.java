/*
 * Web fragment that loads the user-service page with the user's profile parameters appended. It
 * uses its own service web layout instead of the parent's.
 */
package com.fenlaria.sport.view.fragment;

import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.utils.MyRouteUtil;

public class UserServiceFragment extends WoYunWebFragment {

    public static String getUrl() {
        return H5Pages.getWYBaseUrl() + "/health/USER_SERVICE/route/params/auth";
    }

    @Override
    protected void loadUrl() {
        url = MyRouteUtil.with(IOTContext.get()).url(getUrl()).appendParameters(H5Pages.getUserPerfectMessage()).getUrl();
        super.loadUrl();
    }

    /**
     * Overrides the parent layout with the service-specific web layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_web;
    }
}
