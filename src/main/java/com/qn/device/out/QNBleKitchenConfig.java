package com.qn.device.out;

/**
 * Settings for kitchen scales, kept by KitchenConfigManager.
 */
public class QNBleKitchenConfig {
}
