// Stand-in for the KCT watch SDK's packet parser (com.kct.command.KCTBluetoothCommand), which no
// registry serves. A watch-to-app packet is a UTF-8 JSON array [type, status, values...] written by the
// simulated watch (com.kct.bluetooth.SimulatedWatch); values come back as Java objects: whole numbers as
// Integer (Long when larger), decimals as Float, text as String, arrays as ArrayList, objects as JsonObject.
package com.kct.command;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KCTBluetoothCommand {

    private static final KCTBluetoothCommand INSTANCE = new KCTBluetoothCommand();

    public static KCTBluetoothCommand getInstance() {
        return INSTANCE;
    }

    public void d2a_command_Parse(Context context, byte[] value, IReceiveCallback callback) {
        JsonArray packet = JsonParser.parseString(new String(value, StandardCharsets.UTF_8)).getAsJsonArray();
        Object[] objs = new Object[packet.size() - 2];
        for (int i = 0; i < objs.length; i++) {
            objs[i] = toObject(packet.get(i + 2));
        }
        callback.onReceive(packet.get(0).getAsInt(), packet.get(1).getAsBoolean(), objs);
    }

    private static Object toObject(JsonElement e) {
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(toObject(item));
            return list;
        }
        if (e.isJsonObject() || e.isJsonNull()) return e.isJsonNull() ? null : e;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        if (n.contains(".") || n.contains("e") || n.contains("E")) return p.getAsFloat();
        long l = p.getAsLong();
        return l == (int) l ? (Object) (int) l : (Object) l;
    }
}
