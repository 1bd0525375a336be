// Stand-in for the KCT watch SDK's command packers (com.kct.command.BLEBluetoothManager), which no
// registry serves. Each packer builds one app-to-watch packet: a UTF-8 JSON array [name, payload]
// that the simulated watch (com.kct.bluetooth.SimulatedWatch) reads when
// KCTBluetoothManager.sendCommand_a2d hands it over.
package com.kct.command;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class BLEBluetoothManager {

    private static final Gson GSON = new Gson();

    static byte[] pack(String name, Object payload) {
        JsonArray packet = new JsonArray();
        packet.add(name);
        if (payload != null) packet.add(GSON.toJsonTree(payload));
        return packet.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    public static byte[] BLE_COMMAND_a2d_setBindDevice_pack() {
        return pack("bind", null);
    }

    /** Phone time in milliseconds. */
    public static byte[] BLE_COMMAND_a2d_settime_pack(Context context) {
        return pack("time", System.currentTimeMillis());
    }

    /** Phone language and 12/24-hour format. */
    public static byte[] BLE_COMMAND_a2d_setSystemData_pack(Context context) {
        return pack("systemData", obj("language", Locale.getDefault().getLanguage(),
                "is24Hour", DateFormat.is24HourFormat(context)));
    }

    /** Switches live reports on: 2 heart rate, 3 steps. */
    public static byte[] BLE_COMMAND_a2d_synRealData_pack(int kind) {
        return pack("realData", kind);
    }

    /** Records of one day: kind 1 sleep, 2 heart rate, 3 steps, 4 sports; date yyyy-MM-dd-HH-mm-ss. */
    public static byte[] BLE_COMMAND_a2d_synData_pack(int kind, String date) {
        return pack("data", obj("kind", kind, "date", date));
    }

    public static byte[] BLE_COMMAND_a2d_synBodyTemperature_pack(Calendar day) {
        return pack("bodyTemperature", day.getTimeInMillis());
    }

    public static byte[] BLE_COMMAND_a2d_getFirmwareData_pack() {
        return pack("firmware", null);
    }

    public static byte[] BLE_COMMAND_a2d_getBatteryStatus_pack() {
        return pack("battery", null);
    }

    public static byte[] BLE_COMMAND_a2d_getBraceletSet_pack() {
        return pack("braceletSet", null);
    }

    public static byte[] BLE_COMMAND_a2d_findDevice_pack() {
        return pack("find", null);
    }

    public static byte[] BLE_COMMAND_a2d_sendFactoryReset_pack() {
        return pack("factoryReset", null);
    }

    public static byte[] BLE_COMMAND_a2d_sendReset_pack() {
        return pack("reset", null);
    }

    /** 1 opens the watch's camera remote, 2 closes it. */
    public static byte[] BLE_COMMAND_a2d_setTakePhoto_pack(int mode) {
        return pack("takePhoto", mode);
    }

    public static byte[] BLE_COMMAND_a2d_sendNotificationData_pack(int mode, String text) {
        return pack("notification", obj("mode", mode, "text", text));
    }

    /** Asks the watch to restart into its firmware-upgrade (DFU) mode. */
    public static byte[] BLE_COMMAND_a2d_sendFirmwareUpdate_pack() {
        return pack("firmwareUpdate", null);
    }

    public static byte[] BLE_COMMAND_a2d_setInformation_pack(Context context, HashMap<String, Object> info) {
        return pack("information", info);
    }

    public static byte[] BLE_COMMAND_a2d_setAlarmClock_pack(ArrayList<HashMap<String, Object>> alarms) {
        return pack("alarmClock", alarms);
    }

    public static byte[] BLE_COMMAND_a2d_setAutoHeartData_pack(HashMap<String, Object> params) {
        return pack("autoHeart", params);
    }

    public static byte[] BLE_COMMAND_a2d_setDrink_pack(HashMap<String, Object> params) {
        return pack("drink", params);
    }

    public static byte[] BLE_COMMAND_a2d_setSedentary_pack(HashMap<String, Object> params) {
        return pack("sedentary", params);
    }

    public static byte[] BLE_COMMAND_a2d_setDisturb_pack(HashMap<String, Object> params) {
        return pack("disturb", params);
    }

    public static byte[] BLE_COMMAND_a2d_setGesture_pack(int type, boolean raise, boolean turn) {
        return pack("gesture", obj("type", type, "raise", raise, "turn", turn));
    }

    public static byte[] BLE_COMMAND_a2d_setBodyTemperatureMonitoringConf_pack(boolean enable, Date start,
                                                                               Date end, int interval) {
        return pack("bodyTemperatureConf", obj("enable", enable, "start", start.getTime(),
                "end", end.getTime(), "interval", interval));
    }
}
