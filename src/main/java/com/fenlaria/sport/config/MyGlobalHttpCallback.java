/*
 * Supplies the app-specific pieces that the shared HTTP layer asks for through GlobalHttpCallback
 * overrides: extra request headers, a token-refresh stream, a list of API paths and the token
 * field name. Headers are added on top of the map the base class returns, and refresh delegates to
 * TokenRepo. The path list repeats relative paths used in BasicApi, such as the refresh and
 * signout endpoints.
 */
package com.fenlaria.sport.config;

import com.blankj.utilcode.util.AppUtils;
import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.pelririx.base.http.callback.GlobalHttpCallback;
import com.pelririx.base.http.entity.AccessToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGlobalHttpCallback extends GlobalHttpCallback {

    @Override
    public HashMap<String, String> getCommonHeaders() {
        HashMap<String, String> commonHeaders = super.getCommonHeaders();
        commonHeaders.put("User-Agent", "hello wld_v2 android");

        // String concatenation turns the version code into a String for the header map.
        commonHeaders.put("versionCode", "" + AppUtils.getAppVersionCode());//版本号
        commonHeaders.put("versionName", "" + AppUtils.getAppVersionName());//版本名称
        commonHeaders.put("phoneType", "android");
        commonHeaders.put("appId", AppUtils.getAppPackageName());
        // The platform header takes the app code from IOTContext, under the same key as
        // AppConfig.PLATFORM.
        commonHeaders.put("platform", IOTContext.getAppCode());
        return commonHeaders;
    }

    @Override
    public Observable<AccessToken> getRefreshToken() {
        // Refresh goes through TokenRepo, and only the new access token is passed on.
        return TokenRepo.getInstance().refresh().map(new io.reactivex.functions.Function<TokenBean, AccessToken>() {
            @Override
            public AccessToken apply(TokenBean bean) throws Exception {
                // Each emitted TokenBean becomes one AccessToken that carries only the access
                // token; an error from refresh passes through map to the subscriber unchanged.
                return new AccessToken(bean.getAccessToken());
            }
        });
    }

    @Override
    public void onLoginError(Throwable e) {
        // This only delegates, so login errors get the base class handling.
        super.onLoginError(e);
    }


    @Override
    public List<String> getWhiteListApi() {
        // A fresh list is built on every call. It covers login, token refresh, third-party login,
        // SMS code, sign-out, an upgrade warning, and the static sport-config and version JSON
        // paths for both prod and test.
        List<String> list = new ArrayList<>();
        list.add("wld-v2/m/plateform/user/wldRegisterAndLogin");
        list.add("wld-v2/m/plateform/user/refreshToken");
        list.add("wld-v2/m/plateform/user/thirdLogin");
        /**发送验证码*/
        list.add("wld-v2/m/plateform/user/smsCode");
        list.add("third-interface/upgrade/warning");
        list.add("web-project/base-config/sport/test/sportConfig.json");
        list.add("web-project/base-config/sport/prod/sportConfig.json");
        list.add("web-project/off-line-web-sport/prod/version.json");
        list.add("web-project/off-line-web-sport/tst/version.json");
        list.add("sport/app-imagePackage/prod/version.json");
        list.add("sport/app-imagePackage/tst/version.json");
        list.add("wld-v2/m/plateform/user/signout");
        return list;
    }

    @Override
    public String getTokenFieldName() {
        return "access_token";
    }

}
