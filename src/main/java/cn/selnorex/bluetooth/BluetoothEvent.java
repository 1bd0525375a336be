/*
 * Carries an action string and, optionally, the MAC of the device it concerns; mac stays null when
 * the one-argument constructor is used.
 */
package cn.selnorex.bluetooth;

/**
 * SDK 通过 EventBus 发出的事件（连接状态另以字符串发出）
 */
public class BluetoothEvent {
    public String action;
    public String mac;

    public BluetoothEvent(String action) {
        this.action = action;
    }

    public BluetoothEvent(String action, String mac) {
        this.action = action;
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "BluetoothEvent{action='" + action + "', mac='" + mac + "'}";
    }
}
