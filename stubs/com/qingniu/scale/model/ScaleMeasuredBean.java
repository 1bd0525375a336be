// Stand-in for the QN scale SDK's measurement handed to a ResistanceAdjust: the data and its user.
package com.qingniu.scale.model;

public class ScaleMeasuredBean {
    private final BleScaleData data;
    private final BleUser user;

    public ScaleMeasuredBean(BleScaleData data, BleUser user) {
        this.data = data;
        this.user = user;
    }

    public BleScaleData getData() {
        return data;
    }

    public BleUser getUser() {
        return user;
    }
}
