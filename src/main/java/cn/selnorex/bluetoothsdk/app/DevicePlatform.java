package cn.selnorex.bluetoothsdk.app;

/**
 * 当前设备 MAC（用户信息和透传命令读取这个名字），由 ConnectionManager 在连接时设置
 */
public class DevicePlatform {
    public static String sharedString;
}
