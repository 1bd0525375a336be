package com.qn.device.constant;

/**
 * The user's build, which with the goal picks the body-fat algorithm.
 */
public enum UserShape {
    SHAPE_NONE(0);

    private final int code;

    UserShape(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
