/*
 * Lists reminder repeat modes, each pairing a display label with an integer code, and maps either
 * a code or a label back to its constant.
 */
package com.fenlaria.watch.adapter.bean.settings;

public enum RemindRepeat {
    REPEAT_TYPE_NO_REPEAT("永不", 0),
    REPEAT_TYPE_DAY("每天", 1),
    REPEAT_TYPE_WEEK("每周", 2),
    REPEAT_TYPE_MONTH("每月", 3),
    REPEAT_TYPE_YEAR("每年", 4);

    private String name;
    private int value;

    RemindRepeat(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in turn; an unknown code such as 7 falls back to REPEAT_TYPE_NO_REPEAT
     * instead of throwing.
     */
    public static RemindRepeat valueOf(int value) {
        for (RemindRepeat e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return REPEAT_TYPE_NO_REPEAT;
    }

    /**
     * Needs an exact, case-sensitive label match; a null or unmatched name also falls back to
     * REPEAT_TYPE_NO_REPEAT.
     */
    public static RemindRepeat nameOf(String name) {
        for (RemindRepeat e : values()) {
            if (e.getName().equals(name)) {
                return e;
            }
        }
        return REPEAT_TYPE_NO_REPEAT;
    }
}
