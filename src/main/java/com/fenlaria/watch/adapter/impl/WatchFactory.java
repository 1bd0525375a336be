/*
 * Keeps a registry from model-name keys to watch adapter classes, filled by the static block, and
 * hands out one lazily built instance per key. get checks the instance cache first. On a miss it
 * looks up the class and calls its Context constructor by reflection, passing the context from
 * Ctx, then caches the result.
 */
package com.fenlaria.watch.adapter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.fenlaria.watch.Ctx;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.impl.appscom.L42a;
import com.fenlaria.watch.adapter.impl.appscom.P03A;
import com.fenlaria.watch.adapter.impl.appscom.S22;
import com.fenlaria.watch.adapter.impl.kct.KW09;
import com.fenlaria.watch.adapter.impl.kct.KW11;
import com.fenlaria.watch.adapter.impl.kct.KW13;
import com.fenlaria.watch.adapter.impl.kct.KW37;
import com.fenlaria.watch.adapter.impl.kct.KW37Pro;
import com.fenlaria.watch.adapter.impl.sk.X3;
import com.fenlaria.watch.adapter.impl.sxr.T3Pro;
import com.fenlaria.watch.adapter.impl.ute.KW41;
import com.fenlaria.watch.adapter.impl.ute.KW66;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class WatchFactory {

    /**
     * Cache of built adapters. An entry is added only after a successful construction.
     */
    private static final HashMap<String, AbstractWatch> INSTANCE_MAP = new HashMap<>();
    private static final HashMap<String, Class<? extends AbstractWatch>> WATCH_MAP = new HashMap<>();

    static {
        registerWatch("IOT_K13_W1", KW13.class);
        registerWatch("IOT_K37_C1", KW37.class);
        registerWatch("IOT_K37P_C1P",KW37Pro.class);
        registerWatch("IOT_L1_W2", L42a.class);
        registerWatch("IOT_P03A_P3", P03A.class);
        registerWatch("IOT_S22_S22", S22.class);
        registerWatch("IOT_U66_W1T", KW66.class);
        registerWatch("IOT_T3Pro_T3P", T3Pro.class);
        registerWatch("IOT_U41_U", KW41.class);
        registerWatch("IOT_K09_U", KW09.class);
        registerWatch("IOT_K11_U", KW11.class);
        registerWatch("IOT_X3_X3",X3.class);
    }

    /**
     * A later call with the same key replaces the class, but it does not change what get returns
     * once an instance for that key is cached.
     */
    public static void registerWatch(String name, Class<? extends AbstractWatch> watch){
        WATCH_MAP.put(name, watch);
    }

    public static synchronized AbstractWatch get(String name) {

        // TextUtils.isEmpty is true for both null and an empty string, so either one is rejected.
        if (TextUtils.isEmpty(name)) {
            throw new NullPointerException("name can't be null/name不能为空");
        }

        AbstractWatch watch = INSTANCE_MAP.get(name);

        if (watch != null) {
            return watch;
        }


        Class<?> clazz = WATCH_MAP.get(name);

        if (clazz == null) return null;

        try {
            // The class must declare a constructor that takes exactly one Context. setAccessible
            // lets a non-public constructor be used.
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            AbstractWatch instance = (AbstractWatch) constructor.newInstance(Ctx.get());
            INSTANCE_MAP.put(name, instance);
            return instance;

        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // A failure is logged and returns null without caching, so a later get for the same
            // key tries construction again.
            e.printStackTrace();
            return null;
        }
    }


}
