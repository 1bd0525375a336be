// Stand-in for the QN scale SDK's NewUtils (encrypts what the SDK sends and decrypts what it
// reads). This stand-in has its own reversible wrapping, UTF-8 text in Base64 without line breaks;
// it reads only what it wrote itself, not the vendor's format.
package com.kitnew.ble.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class NewUtils {

    public static String jiam(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Returns null when the input is null or not in this stand-in's format.
     */
    public static String jiem(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
