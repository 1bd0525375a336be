// Stand-in for the UTE watch SDK's service-status callback (com.yc.pedometer.sdk.ServiceStatusCallback),
// which no registry serves. Status 39: the SDK is ready to connect.
package com.yc.pedometer.sdk;

public interface ServiceStatusCallback {

    void OnServiceStatuslt(int status);
}
