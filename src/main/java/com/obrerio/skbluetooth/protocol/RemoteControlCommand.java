/*
 * Decodes frames the device sends unprompted into a RemoteControlType value. onCommand switches on
 * the first byte as the command code. For call, find-phone, music and GPS frames it reads the
 * second byte as a sub-code, while take-photo and low-battery frames need only the first byte. Any
 * unmatched code, or a null or empty frame, yields UNKNOWN. For call, GPS and photo frames a
 * private hook is called before the matching value is returned.
 */
package com.obrerio.skbluetooth.protocol;

import com.obrerio.skbluetooth.bean.RemoteControlType;

/**
 * 主动交互指令
 */
public class RemoteControlCommand extends InactiveCommand {

    //音乐控制
    public static final byte CMD_MUSIC_CONTROL = (byte) 0x99;
    //拨打电话
    public static final byte CMD_CALL = (byte) 0x55;
    //查找手机
    public static final byte CMD_FIND_PHONE = (byte) 0x53;
    //拍照
    public static final byte CMD_TAKE_PHOTO = (byte) 0xa2;

    //请求GPS
    public static final byte CMD_REQUEST_GPS = (byte) 0x06;

    //总电量不足通知
    public static final byte CMD_LOW_BATTERY_REMIND = (byte) 0x72;

    /**
     * 总电量不足通知
     * bytes[0] = 0x72
     */

    /**
     * 拨打电话
     * bytes[0] = 0x55
     * bytes[1] = 0x01    挂断
     * 其他               接听
     */

    /**
     * 查找手机
     * bytes[0] = 0x53
     * bytes[1] = 0x01    开始
     * 其他               结束
     */

    /**
     * 拍照
     * bytes[0] = 0xa2
     */

    /**
     * 请求GPS
     * bytes[0] = 0x06
     * bytes[1] = 0x00    请求地址
     * 其他               请求经纬度
     */

    /**
     * 音乐控制
     * bytes[0] = 0x99
     * bytes[1] = 0x00    暂停
     * bytes[1] = 0x01    停止
     * bytes[1] = 0x02    播放
     * bytes[1] = 0x03    上一首
     * bytes[1] = 0x04    下一首
     * bytes[1] = 0x05    音量+
     * bytes[1] = 0x06    音量-
     */

    @Override
    public RemoteControlType onCommand(byte[] command) {
        // Default result, kept when the first byte matches no case.
        RemoteControlType remoteControlType = RemoteControlType.UNKNOWN;
        // Only a null or empty frame is guarded here. The call, find-phone, music and GPS branches
        // read command[1], so their frames must hold at least two bytes.
        if (command == null || command.length < 1) {
            return remoteControlType;
        }
        // The case labels are byte constants, so codes above 0x7F such as 0x99 and 0xa2 match the
        // signed byte directly without masking.
        switch (command[0]) {
            case CMD_CALL:
                remoteControlType = handleCall(command);
                break;
            case CMD_FIND_PHONE:
                // Sub-code 1 means start. Any other value, 0 included, gives FIND_PHONE_DISABLE.
                remoteControlType = handleFindPhone(command[1] == 1);
                break;
            case CMD_MUSIC_CONTROL:
                remoteControlType = handleMusicControl(command);
                break;
            case CMD_REQUEST_GPS:
                remoteControlType = handleGpsRequest(command);
                break;
            case CMD_TAKE_PHOTO:
                handleTakePhoto();
                remoteControlType = RemoteControlType.TAKE_PHOTO;
                break;
            // Low-battery frames carry no sub-code, so no second byte is read.
            case CMD_LOW_BATTERY_REMIND:
                remoteControlType = RemoteControlType.LOW_BATTERY_REMIND;
                break;
        }
        return remoteControlType;
    }

    private RemoteControlType handleGpsRequest(byte[] cmd) {
        // Masking with 0xff turns the signed byte into 0..255. Only 0x00 returns GPS_ADDRESS;
        // every other value returns GPS_LOCATION.
        if ((cmd[1] & 0xff) == 0x00) {
            requestAddress();
            return RemoteControlType.GPS_ADDRESS;
        } else {
            requestLocation();
            return RemoteControlType.GPS_LOCATION;
        }
    }

    private RemoteControlType handleMusicControl(byte[] cmd) {
        RemoteControlType remoteControlType = RemoteControlType.UNKNOWN;
        // Sub-codes 0x00 to 0x06 map in order, so for example 0x99 0x04 gives MUSIC_NEXT. A
        // sub-code of 0x07 or above leaves UNKNOWN.
        switch (cmd[1] & 0xff) {
            case 0x00:
                remoteControlType = RemoteControlType.MUSIC_PAUSE;
                break;
            case 0x01:
                remoteControlType = RemoteControlType.MUSIC_STOP;
                break;
            case 0x02:
                remoteControlType = RemoteControlType.MUSIC_PLAY;
                break;
            case 0x03:
                remoteControlType = RemoteControlType.MUSIC_PREV;
                break;
            case 0x04:
                remoteControlType = RemoteControlType.MUSIC_NEXT;
                break;
            case 0x05:
                remoteControlType = RemoteControlType.MUSIC_VOL_UP;
                break;
            case 0x06:
                remoteControlType = RemoteControlType.MUSIC_VOLUME_DOWN;
                break;
        }
        return remoteControlType;
    }

    private RemoteControlType handleFindPhone(boolean start) {
        return start ? RemoteControlType.FIND_PHONE_ENABLE : RemoteControlType.FIND_PHONE_DISABLE;
    }

    private RemoteControlType handleCall(byte[] cmd) {
        // Only sub-code 0x01 is a hang-up. For example, 0x55 0x00 and 0x55 0xFF both return
        // CALL_CONNECTED.
        if ((cmd[1] & 0xff) == 0x01) {
            idleCall();
            return RemoteControlType.CALL_REFUSE;
        } else {
            receiveCall();
            return RemoteControlType.CALL_CONNECTED;
        }
    }

    private void handleTakePhoto() {

    }

    private void requestAddress() {
    }

    private void requestLocation() {
    }

    private void idleCall() {
    }

    private void receiveCall() {
    }
}
