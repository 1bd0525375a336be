/*
 * Fluent HashMap of string pairs: add and addAll return the same map, so calls chain as
 * Params.get().add("a", "1").add("b", "2").
 */
package com.pelririx.base.utils.io;

import java.util.HashMap;
import java.util.Map;

public class Params extends HashMap<String, String> {

    public Params add(String k, String v) {

        put(k, v);
        return this;
    }

    public Params addAll(Map<String, String> map) {
        putAll(map);
        return this;
    }

    public static Params get() {
        return new Params();
    }

    public static Params from(Map<String, String> map) {
        return new Params().addAll(map);
    }
}
