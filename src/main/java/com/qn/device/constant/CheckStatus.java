/*
 * Result codes the SDK reports, each paired with a Chinese message; callers hand getCode and
 * getMsg to a QNResultCallback, as QNConfig.save does with OK. The failure codes are grouped by
 * their hundreds: 10xx for setup and arguments, 11xx for the phone's Bluetooth and permissions,
 * 12xx for listeners and devices, and 13xx for user data.
 */
package com.qn.device.constant;

/**
 * Result of an SDK call, reported as code and message through QNResultCallback.
 */
public enum CheckStatus {
    /**
     * 0 is the only success code, and the result callback treats it as success; every other
     * constant here marks a failure.
     */
    OK(0, "成功"),
    ERROR_NOT_INIT_SDK(1001, "SDK未初始化"),
    ERROR_INVALIDATE_APP_ID(1002, "appId无效"),
    ERROR_PACKAGE_NAME(1003, "包名与配置文件不符"),
    ERROR_INIT_FILE(1004, "配置文件内容异常"),
    ERROR_FIRST_DATA_FILE_URI(1005, "配置文件地址错误"),
    ERROR_ILLEGAL_ARGUMENT(1006, "参数错误"),
    ERROR_BLUETOOTH_UNSUPPORTED(1101, "手机不支持蓝牙BLE"),
    ERROR_BLUETOOTH_CLOSED(1102, "蓝牙未开启"),
    ERROR_LOCATION_PERMISSION(1103, "没有定位权限"),
    ERROR_MISS_DISCOVERY_LISTENER(1201, "未设置扫描监听"),
    ERROR_MISS_DATA_LISTENER(1202, "未设置数据监听"),
    ERROR_DEVICE_TYPE(1203, "设备类型不支持此操作"),
    ERROR_REGISTER_DEVICE(1204, "设备注册失败"),
    ERROR_WIFI_PARAMS(1205, "WiFi参数错误"),
    ERROR_USER_ID_EMPTY(1301, "用户id为空"),
    ERROR_USER_GENDER(1302, "用户性别错误"),
    ERROR_USER_BIRTHDAY(1303, "用户生日错误"),
    ERROR_USER_ATHLETE_TYPE(1304, "用户模式错误"),
    ERROR_USER_SHAPE_GOAL_TYPE(1305, "用户体型与目标不匹配"),
    ERROR_USER_INDEX(1306, "用户坑位错误"),
    ERROR_USER_SECRET(1307, "用户密钥错误"),
    ERROR_WSP_USER_INDEX(1308, "wsp用户坑位错误"),
    ERROR_WSP_USER_SECRET(1309, "wsp用户密钥错误");

    private final int code;
    private final String msg;

    CheckStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
