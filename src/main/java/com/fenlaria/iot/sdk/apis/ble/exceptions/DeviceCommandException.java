/*
 * Unchecked device exception subtype that adds no members to its parent.
 */
package com.fenlaria.iot.sdk.apis.ble.exceptions;

public class DeviceCommandException extends DeviceException {
}
