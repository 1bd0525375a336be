/*
 * Process-wide store for the listeners the host app registers: share, auth, global, location and
 * scheme. Setters replace the stored listener. Every getter except the scheme one substitutes a
 * do-nothing listener when none is set, so callers can invoke the result directly. The scheme
 * getter may return null.
 */
package com.fenlaria.iot.sdk.impl;

import com.fenlaria.iot.sdk.interfaces.IAuthListener;
import com.fenlaria.iot.sdk.interfaces.ILocationListener;
import com.fenlaria.iot.sdk.interfaces.IOTOptionalListener;
import com.fenlaria.iot.sdk.interfaces.ISchemeListener;
import com.fenlaria.iot.sdk.interfaces.IShareListener;

class CallbackHolder {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile CallbackHolder mInstance;

    private ISchemeListener schemeListener;
    private IShareListener shareListener;
    private final IShareListener emptyShareListener = (context, wx) -> {
    };
    private IAuthListener authListener;
    private final IAuthListener emptyAuthListener = () -> {
    };

    private IOTOptionalListener globalListener;

    private ILocationListener locationListener;

    private CallbackHolder() {
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static CallbackHolder getInstance() {
        if (mInstance == null) {
            synchronized (CallbackHolder.class) {
                if (mInstance == null) {
                    mInstance = new CallbackHolder();
                }
            }
        }
        return mInstance;
    }

    public IShareListener getShareListener() {
        return shareListener == null ? emptyShareListener : shareListener;
    }

    public void setShareListener(IShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public IAuthListener getAuthListener() {
        return authListener == null ? emptyAuthListener : authListener;
    }

    public void setAuthListener(IAuthListener authListener) {
        this.authListener = authListener;
    }

    public void setGlobalListener(IOTOptionalListener listener) {
        this.globalListener = listener;
    }

    /**
     * When no listener is set, a fresh no-op IOTOptionalListenerImpl is created on every call
     * rather than cached.
     */
    public IOTOptionalListener getGlobalListener() {
        return globalListener == null ? new IOTOptionalListenerImpl() : globalListener;
    }

    public ILocationListener getLocationListener() {
        return locationListener == null ? (shareData -> {
        }) : locationListener;
    }

    public void setLocationListener(ILocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * No fallback here: this returns null until a scheme listener is set, so callers must check.
     */
    public ISchemeListener getSchemeListener() {
        return schemeListener;
    }

    public void setSchemeListener(ISchemeListener schemeListener) {
        this.schemeListener = schemeListener;
    }
}
