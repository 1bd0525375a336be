package com.qn.device.constant;

/**
 * Area whose formulas physiqueCalculation uses; any other code means the default formulas.
 */
public enum QNAreaType {
    AreaTypeAsia(1);

    private final int code;

    QNAreaType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
