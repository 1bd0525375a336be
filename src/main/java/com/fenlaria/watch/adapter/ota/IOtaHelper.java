/*
 * Contract to start, retry and follow a firmware update on a device.
 */
package com.fenlaria.watch.adapter.ota;

public interface IOtaHelper {

    void startUpgrade(OtaBean otaBean, String deviceMacAddress);

    void setUpgradeListener(SimpleDfuListener progressListener);

    void retry();
}
