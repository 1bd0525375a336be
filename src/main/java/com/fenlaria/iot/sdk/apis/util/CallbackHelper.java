/*
 * Builds error text as the message, then code and raw message in brackets: map("fail", "E1",
 * "timeout") gives "fail [E1][timeout]".
 */
package com.fenlaria.iot.sdk.apis.util;

public class CallbackHelper {

    public static String map(String msg, String code, String rawMsg) {
        return msg + " " + map(code, rawMsg);
    }

    public static String map(String code, String rawMsg) {
        return String.format("[%s][%s]", code, rawMsg);
    }
}
