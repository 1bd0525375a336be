/*
 * Receives an update check result: whether an upgrade is available, and the package details.
 */
package com.fenlaria.watch.adapter.ota;

public interface QueryCallback {
    void onResult(boolean isUpgradable, OtaBean otaBean);
}
