package com.qn.device.listener;

/**
 * Implemented by an app that runs the Bluetooth link to the scale itself (QNBleProtocolHandler).
 */
public interface QNBleProtocolDelegate {
}
