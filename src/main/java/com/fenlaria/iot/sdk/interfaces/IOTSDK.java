/*
 * Public SDK contract: initialize with a context, an app key and an oversea flag, then register
 * the listeners and fetch the user and view managers.
 */
package com.fenlaria.iot.sdk.interfaces;

import android.content.Context;

public interface IOTSDK {
    void init(Context context, String appKey, boolean isOversea);
    void setShareListener(IShareListener shareListener);
    void setAuthListener(IAuthListener authListener);
    void setGlobalListener(IOTOptionalListener optionalListener);
    IUserManager getUserManager();
    IViewManager getViewManager();
}
