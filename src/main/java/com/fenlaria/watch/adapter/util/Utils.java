package com.fenlaria.watch.adapter.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless helpers shared by the watch adapters.
 */
public class Utils {

    private static final String TAG = "Utils";
    /**
     * Longest notification text sent to a watch, in UTF-16 chars.
     */
    private static final int MAX_LENGTH_NOTICE = 64;
    private static final GBUtils GB_UTILS = new GBUtils();

    /**
     * A null list counts as empty.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null becomes ""; longer text is cut to MAX_LENGTH_NOTICE chars.
     */
    public static String subMsgStr(String msg) {
        if (msg == null) {
            return "";
        }
        return msg.length() > MAX_LENGTH_NOTICE ? msg.substring(0, MAX_LENGTH_NOTICE) : msg;
    }

    /**
     * Base 2 to int: "1010" gives 10.
     */
    public static int binaryToDecimal(String binarySource) {
        return new BigInteger(binarySource, 2).intValue();
    }

    /**
     * The address a watch takes in its upgrade (DFU) mode: the last byte plus one, without carry,
     * so "AA:BB:CC:DD:EE:09" gives "AA:BB:CC:DD:EE:0A" and "...:FF" gives "...:00".
     */
    public static String getNewMac(String oldMac) {
        String prefix = oldMac.substring(0, oldMac.length() - 2);
        int last = (Integer.parseInt(oldMac.substring(oldMac.length() - 2), 16) + 1) & 0xFF;
        return prefix + String.format("%02X", last);
    }

    /**
     * For logging: the object's getters (its class and superclasses) as a JSON object, keyed by the
     * getter name without "get". Returns "null" when the object cannot be read.
     */
    public static String getterToJson(Object object) {
        try {
            List<Method> methods = new ArrayList<>();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                methods.addAll(Arrays.asList(c.getDeclaredMethods()));
            }
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            StringBuilder sb = new StringBuilder("{");
            for (Method m : methods) {
                if (!m.getName().startsWith("get") || m.getParameterTypes().length > 0
                        || m.getReturnType() == void.class) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    if (sb.length() > 1) sb.append(',');
                    sb.append('"').append(m.getName().substring(3)).append("\":")
                            .append(gson.toJson(m.invoke(object)));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.d(TAG, "getterToJson: " + m.getName() + " " + e.getMessage());
                }
            }
            return sb.append('}').toString();
        } catch (RuntimeException e) {
            Log.d(TAG, "getterToJson: " + e.getMessage());
            return "null";
        }
    }

    public static GBUtils getGBUtils() {
        return GB_UTILS;
    }

    public static class GBUtils {
        /**
         * "0A4b" gives {0x0A, 0x4B}; null or empty gives an empty array, and an odd last digit is
         * dropped.
         */
        public byte[] hexStringToBytes(String hex) {
            if (hex == null) {
                return new byte[0];
            }
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }
}
