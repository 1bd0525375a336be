/*
 * Maps string container codes to the Fragment classes that show them, so a caller holding only a
 * code can look up which fragment to create. A static block fills one shared HashMap when the
 * class loads. register and get are the only ways to reach that map, and register can also add or
 * replace entries later. Several codes share a class: both home codes go to HomeFragment, both
 * watch codes go to WatchHomeFragment, and all ten scale detail codes, V1 and V2, go to
 * OneselfFragment.
 */
package com.fenlaria.sport.view.fragment;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class NativeContainers {
    public static final String CONTAINER_HOME_V2 = "C_TAB_HOME_V2";
    public static final String USER_SCHOOL2 = "UserSchool2";

    public static final String CONTAINER_HOME = "C_TAB_HOME_V2";
    public static final String CONTAINER_WATCH = "C_WATCH_V1";
    public static final String CONTAINER_WATCH2 = "C_WATCH_V2";
    public static final String CONTAINER_SCALES = "C_TAB_SCALES_V1";

    public static final String CONTAINER_SCALES2 = "C_TAB_SCALES_V2";

    public static final String CONTAINER_SCALES_SELF = "C_SCALE_SELF_V1";
    public static final String CONTAINER_SCALES_MATE = "C_SCALE_MATE_V1";
    public static final String CONTAINER_SCALES_CHILDREN = "C_SCALE_CHILDREN_V1";
    public static final String CONTAINER_SCALES_PARENT = "C_SCALE_PARENT_V1";
    public static final String CONTAINER_SCALES_OTHERS = "C_SCALE_OTHERS_V1";

    public static final String CONTAINER_SCALES_SELF2 = "C_SCALE_SELF_V2";
    public static final String CONTAINER_SCALES_MATE2 = "C_SCALE_MATE_V2";
    public static final String CONTAINER_SCALES_CHILDREN2 = "C_SCALE_CHILDREN_V2";
    public static final String CONTAINER_SCALES_PARENT2 = "C_SCALE_PARENT_V2";
    public static final String CONTAINER_SCALES_OTHERS2 = "C_SCALE_OTHERS_V2";
    //存储fragment与对应代码
    private static final Map<String, Class<? extends Fragment>> FRAGMENTS;

    static {
        FRAGMENTS = new HashMap<>();

        register(CONTAINER_HOME_V2, HomeFragment.class);
        // CONTAINER_HOME holds the same string as CONTAINER_HOME_V2, so this call overwrites the
        // entry just made with the same class, and the map ends with 15 entries from 16 calls.
        register(CONTAINER_HOME, HomeFragment.class);

        //watch
        register(CONTAINER_WATCH, WatchHomeFragment.class);
        register(CONTAINER_WATCH2, WatchHomeFragment.class);

        //scales 体重页
        register(CONTAINER_SCALES, WeighingScaleFragment.class);

        register(CONTAINER_SCALES2, WeighingScaleFragment.class);

        //scales 详情页
        register(CONTAINER_SCALES_SELF, OneselfFragment.class);
        register(CONTAINER_SCALES_MATE, OneselfFragment.class);
        register(CONTAINER_SCALES_CHILDREN, OneselfFragment.class);
        register(CONTAINER_SCALES_PARENT, OneselfFragment.class);
        register(CONTAINER_SCALES_OTHERS, OneselfFragment.class);

        register(CONTAINER_SCALES_SELF2, OneselfFragment.class);
        register(CONTAINER_SCALES_MATE2, OneselfFragment.class);
        register(CONTAINER_SCALES_CHILDREN2, OneselfFragment.class);
        register(CONTAINER_SCALES_PARENT2, OneselfFragment.class);
        register(CONTAINER_SCALES_OTHERS2, OneselfFragment.class);

    }

    public static void register(@NonNull String code, @NonNull Class<? extends Fragment> clazz) {
        FRAGMENTS.put(code, clazz);
    }

    /**
     * Returns null for an unknown code after logging it at error level, so callers must check the
     * result before creating a fragment from it.
     */
    public static Class<? extends Fragment> get(@NonNull String code) {
        Class<? extends Fragment> clazz = FRAGMENTS.get(code);
        if (clazz == null) {
            Log.e("NativeContainers: ", "Container \"" + code + "\" is not registered");
        }
        return clazz;
    }
}
