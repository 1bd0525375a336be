/*
 * Base OTA implementation that holds the status, listener, package bean and context. It forwards
 * progress and error callbacks to the registered listener and derives isUpgrading from the status.
 */
package com.fenlaria.watch.adapter.ota;

import android.content.Context;

public abstract class IOtaImpl implements IOta, OtaListener {
    private OtaListener listener;
    /**
     * Starts at Status.NORMAL. setOtaStatus stores any int without checking it against Status.
     */
    private int status = Status.NORMAL;
    private OtaBean otaBean;
    private Context context;


    public IOtaImpl(Context c) {
        this.context = c;
    }


    @Override
    public int getOtaStatus() {
        return this.status;
    }

    @Override
    public void setOtaStatus(int status) {
        this.status = status;
    }

    @Override
    public void setListener(OtaListener listener) {
        this.listener = listener;
    }

    @Override
    public OtaUpgradeChecker getUpgradeChecker() {
        return null;
    }

    public OtaListener getListener() {
        return listener;
    }

    @Override
    public void continueUnfinishedUpgrade() {

    }

    @Override
    public void onProgress(int type, int value) {
        // Events are dropped while no listener is set, so events sent before setListener are lost.
        if (listener != null) listener.onProgress(type, value);
    }

    @Override
    public void onError(int errCode) {
        if (listener != null) listener.onError(errCode);
    }

    public OtaBean getOtaBean() {
        return otaBean;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public IOtaImpl setOtaBean(OtaBean otaBean) {
        this.otaBean = otaBean;
        return this;
    }

    public boolean isUpgrading() {
        // BROKEN, the interim state between normal and upgrading, also counts as upgrading.
        return this.status == Status.UPGRADING || this.status == Status.BROKEN;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


}
