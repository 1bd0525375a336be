/*
 * Contract to start, retry and observe a firmware update on a device.
 */
package com.fenlaria.watch.adapter.ota;

public interface IDfuHelper {

    void startUpgrade(OtaBean otaBean, String deviceMacAddress);

    void setUpgradeListener(SimpleDfuListener progressListener);

    void retry();
}
