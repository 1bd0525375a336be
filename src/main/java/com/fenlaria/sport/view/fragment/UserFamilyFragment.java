/*
 * Web fragment that loads the user-family page, built from the base web URL with the user's
 * profile parameters appended.
 */
package com.fenlaria.sport.view.fragment;

import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.utils.MyRouteUtil;

public class UserFamilyFragment extends WoYunWebFragment {

    public static String getUrl() {
        return H5Pages.getWYBaseUrl() + "/health/USER_FAMILY/route/params/auth";
    }

    @Override
    protected void loadUrl() {
        // url must be set before super.loadUrl() runs, since the parent loads whatever url holds.
        url = MyRouteUtil.with(IOTContext.get()).url(getUrl()).appendParameters(H5Pages.getUserPerfectMessage()).getUrl();
        super.loadUrl();
    }
}
