/*
 * Process-wide holder for the kitchen scale settings. It is created eagerly and reached through
 * getInstance.
 */
package com.qn.device.out;

/**
 * Holds the kitchen scale settings the app set.
 */
public class KitchenConfigManager {
    private static final KitchenConfigManager INSTANCE = new KitchenConfigManager();

    /**
     * Null until setConfig is first called.
     */
    private QNBleKitchenConfig config;

    public static KitchenConfigManager getInstance() {
        return INSTANCE;
    }

    public QNBleKitchenConfig getConfig() {
        return config;
    }

    public void setConfig(QNBleKitchenConfig config) {
        this.config = config;
    }
}
