/*
 * Reuses the personal information card but sends the detail tap to a health-file web page built
 * from the IoT app id, carrying the message-center common parameters plus isUserInfor set to 1.
 */
package com.fenlaria.sport.view.fragment.wode;

import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.utils.MyRouteUtil;

public class WXJKPersonalInfoFragment extends PersonalInformationFragment {


    @Override
    protected void toDetail() {
        String personalInfo = "https://mobile.healthapp.example/health/" + IOTContext.getAppId() + "/user/health/file";
        MyRouteUtil.with(this)
                .url(personalInfo)
                .appendParameters(H5Pages.getMsgCenterFullCommon().add("isUserInfor", "1"))
                .go();
    }
}
