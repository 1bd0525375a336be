/*
 * Stores the selected dial index, also read from lyWatchFaceIndex, a converted-dial flag and
 * custom dial data.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

public class WatchDialSettings {


    @SerializedName(value = "index", alternate = {"lyWatchFaceIndex"})
    public int index = 0;

    public boolean hasConvertedDial;
    /**
     * Marked transient, so Gson neither writes nor reads custom.
     */
    public transient Custom custom;

    public static class Custom {
        public String bgImg;
        public int[] funcs;
    }
}
