package com.fenlaria.watch.adapter.util;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class BleUtils {

    /**
     * Starts pairing with the device through its class's createBond(); true when it started.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method createBond = btClass.getMethod("createBond");
        return (Boolean) createBond.invoke(device);
    }

    /**
     * Forgets the pairing through the device class's hidden removeBond().
     */
    public static boolean removeBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method removeBond = btClass.getMethod("removeBond");
        return (Boolean) removeBond.invoke(device);
    }
}
