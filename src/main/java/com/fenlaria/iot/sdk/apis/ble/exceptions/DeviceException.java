/*
 * Root device exception; extending RuntimeException means callers need not declare or catch it.
 */
package com.fenlaria.iot.sdk.apis.ble.exceptions;

public class DeviceException extends RuntimeException {
}
