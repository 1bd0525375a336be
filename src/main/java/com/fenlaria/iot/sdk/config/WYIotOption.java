/*
 * A single process-wide static switch named showUpgradeTips, false until something sets it.
 */
package com.fenlaria.iot.sdk.config;

public class WYIotOption {

    public static boolean showUpgradeTips;
}
