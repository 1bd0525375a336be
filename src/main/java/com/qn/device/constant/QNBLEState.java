package com.qn.device.constant;

/**
 * The phone's Bluetooth state; callers compare ordinals.
 */
public enum QNBLEState {
    Unknown,
    Unsupported,
    Unauthiorized,
    PoweredOff,
    PoweredOn
}
