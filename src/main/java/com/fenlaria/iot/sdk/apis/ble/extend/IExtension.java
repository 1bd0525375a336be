/*
 * Marker interface for device extensions, holding the two progress type tags that extensions pass
 * to their listeners: sync for device-side transfer and down for downloading.
 */
package com.fenlaria.iot.sdk.apis.ble.extend;

/**
 * Extension Function
 */

public interface IExtension {


    String TYPE_SYNC = "sync";
    String TYPE_DOWN = "down";
}
