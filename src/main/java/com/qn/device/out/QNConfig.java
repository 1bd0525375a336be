/*
 * SDK settings that an app fills through setters and then applies by calling save. save hands this
 * object to QNConfigHolder and builds a new scan configuration from its duplicate flag and
 * duration. Because that configuration is built from the values current at that moment, later
 * changes to those two fields reach scanning only after another save.
 */
package com.qn.device.out;

import com.qingniu.qnble.scanner.ScanConfig;
import com.qingniu.qnble.scanner.ScanConfigManager;
import com.qn.device.constant.CheckStatus;
import com.qn.device.constant.QNUnit;
import com.qn.device.listener.QNResultCallback;

import qnsdk.core.internal.config.QNConfigHolder;

/**
 * SDK settings: scanning (duplicates, duration in ms, 0 = until stopped, screen-on only), the
 * enhanced advertisement, the location check and the unit. save() puts them in force.
 */
public class QNConfig {
    private boolean allowDuplicates;
    /**
     * Scan duration in milliseconds; 0 means scanning runs until it is stopped.
     */
    private int duration;
    private boolean onlyScreenOn;
    private boolean enhanceBleBroadcast;
    private boolean notCheckGPS;
    /**
     * Defaults to kilograms; compare the value with the QNUnit constants.
     */
    private int unit = QNUnit.WEIGHT_UNIT_KG;

    public void save(QNResultCallback callback) {
        QNConfigHolder.getInstance().setConfig(this);
        // Only allowDuplicates and duration go into the scan configuration.
        ScanConfigManager.getInstance().setConfig(ScanConfig.builder()
                .allowDuplicates(allowDuplicates).durationMs(duration).build());
        // The callback is optional; when one is given it always receives OK, because nothing in
        // this method reports a failure.
        if (callback != null) {
            callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
        }
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnlyScreenOn(boolean onlyScreenOn) {
        this.onlyScreenOn = onlyScreenOn;
    }

    public boolean isEnhanceBleBroadcast() {
        return enhanceBleBroadcast;
    }

    public void setEnhanceBleBroadcast(boolean enhanceBleBroadcast) {
        this.enhanceBleBroadcast = enhanceBleBroadcast;
    }

    public boolean isNotCheckGPS() {
        return notCheckGPS;
    }

    public int getUnit() {
        return unit;
    }
}
