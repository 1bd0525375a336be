/*
 * Relays events pushed by the connected device to app listeners. The single enum instance holds
 * one optional ResultCallBack per feature plus an optional RemoteControlCommand, and the setters
 * only store references. registerRemoteControl gives the Bluetooth layer one anonymous
 * IRemoteControlCommand. Each of its handlers reads whichever listener is stored when the event
 * arrives, so listeners can be set or replaced before or after registration. Music, photo and
 * find-phone events reach both the RemoteControlCommand and the matching ResultCallBack; the other
 * forwarded events reach only a ResultCallBack, with any payload wrapped in an Object array, and
 * an event whose listener is null is dropped.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.util.ByteUtil;

/**
 * 设备遥控命令管理
 */
public enum RemoteControlManager {
    /**
     * INSTANCE is the only value, so every caller shares one set of listeners, and calling a
     * setter replaces the listener for all callers.
     */
    INSTANCE;

    //音乐播放状态控制回调
    private ResultCallBack musicCallBack;

    //拍照功能控制回调
    private ResultCallBack takePhotoCallBack;

    //寻找手机功能控制回调
    private ResultCallBack findPhoneCallBack;

    //音量功能控制回调
    private ResultCallBack volumeCallBack;

    //来电响应状态回调
    private ResultCallBack incomeCallCallBack;

    //三轴体感传感器数据
    private ResultCallBack threeAxesCallBack;

    //nfc回调
    private ResultCallBack nfcCallBack;

    //sos数据回调
    private ResultCallBack sosCallBack;

    //设备主动响应回调
    private ResultCallBack deviceActiveCallBack;

    //消息类数据回调
    private ResultCallBack replyCallBack;
    /**
     * Receives replies with sendType 1, while replyCallBack receives sendType 0. Both are fed from
     * sendReply (text replies) and sendReplyContent (id replies).
     */
    private ResultCallBack replyContentCallBack;

    //天气请求，天气数据回调
    private ResultCallBack weatherCallBack;

    //户外跑步回调
    private ResultCallBack workOutCallBack;

    /**
     * The layer that registerRemoteControl hands its handler to, fixed to MBluetooth.INSTANCE when
     * the enum is initialised.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    //遥控命令监听
    private RemoteControlCommand remoteControlCommand;

    /**
     * 设置遥控控制监听
     */
    public void setRemoteControlCommand(RemoteControlCommand remoteControlCommand) {
        // Passing null stops only the forwarding to this listener; the ResultCallBack routes for
        // the same events keep working.
        this.remoteControlCommand = remoteControlCommand;
    }

    /**
     * 设置音乐播放状态监听
     */
    public void setMusicCallBack(ResultCallBack musicCallBack) {
        this.musicCallBack = musicCallBack;
    }

    /**
     * 设置拍照控制回调
     */
    public void setTakePhotoCallBack(ResultCallBack takePhotoCallBack) {
        this.takePhotoCallBack = takePhotoCallBack;
    }

    /**
     * 设置找手机控制回调
     */
    public void setFindPhoneCallBack(ResultCallBack findPhoneCallBack) {
        this.findPhoneCallBack = findPhoneCallBack;
    }

    /**
     * 设置音量调节回调
     */
    public void setVolumeCallBack(ResultCallBack volumeCallBack) {
        this.volumeCallBack = volumeCallBack;
    }

    /**
     * 设置来电控制回调
     */
    public void setIncomeCallCallBack(ResultCallBack incomeCallCallBack) {
        this.incomeCallCallBack = incomeCallCallBack;
    }


    /**
     * 设置消息回复监听
     */
    public void setReplyCallBack(ResultCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    /**
     * 设置自定义消息内容回复监听
     */
    public void setReplyContentCallBack(ResultCallBack replyContentCallBack) {
        this.replyContentCallBack = replyContentCallBack;
    }

    /**
     * 设置nfc回调监听
     */
    public void setNfcCallBack(ResultCallBack nfcCallBack) {
        this.nfcCallBack = nfcCallBack;
    }


    /**
     * sos接收数据回调监听
     */
    public void setSosCallBack(ResultCallBack resultCallBack) {
        this.sosCallBack = resultCallBack;
    }

    /**
     * 设置三轴传感器数据
     */
    public void setThreeAxesCallBack(ResultCallBack resultCallBack) {
        this.threeAxesCallBack = resultCallBack;
    }

    /**
     * 设置户外跑步回调
     */
    public void setWorkOutCallBack(ResultCallBack workOutCallBack) {
        this.workOutCallBack = workOutCallBack;
    }

    /**
     * 设置天气请求、天气数据回调
     */
    public void setWeatherCallBack(ResultCallBack weatherCallBack) {
        this.weatherCallBack = weatherCallBack;
    }

    /**
     * 设置设备主动响应回调
     */
    public void setDeviceActiveCallBack(ResultCallBack deviceActiveCallBack) {
        this.deviceActiveCallBack = deviceActiveCallBack;
    }

    /**
     * 注册远端手环按键
     */
    public void registerRemoteControl() {
        // Each call builds and registers a new handler object. In the music, photo and find-phone
        // handlers, the RemoteControlCommand is notified before the ResultCallBack, and each side
        // is skipped independently when null.
        bluetoothCall.registerRemoteControl(new IRemoteControlCommand() {
            @Override
            public void checkMusicStatus() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.checkMusicStatus();
                }
                if (musicCallBack != null) {
                    musicCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_CHECK_MUSIC_STATUS, null);
                }
            }

            @Override
            public void setPhoneNextSong() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.setPhoneNextSong();
                }
                if (musicCallBack != null) {
                    musicCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_NEXT_SONG, null);
                }
            }

            @Override
            public void setPhonePreSong() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.setPhonePreSong();
                }
                if (musicCallBack != null) {
                    musicCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_PRE_SONG, null);
                }
            }

            @Override
            public void setPhonePlay() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.setPhonePlay();
                }
                if (musicCallBack != null) {
                    musicCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_PLAY_SONG, null);
                }
            }

            @Override
            public void setPhonePause() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.setPhonePause();
                }
                if (musicCallBack != null) {
                    musicCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_PAUSE_SONG, null);
                }
            }

            @Override
            public void startTakePhoto() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.startTakePhoto();
                }
                if (takePhotoCallBack != null) {
                    takePhotoCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_START_TAKE_PHOTO, null);
                }
            }

            @Override
            public void endTakePhoto() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.endTakePhoto();
                }
                if (takePhotoCallBack != null) {
                    takePhotoCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_END_TAKE_PHOTO, null);
                }
            }

            @Override
            public void startFindPhone() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.startFindPhone();
                }
                if (findPhoneCallBack != null) {
                    findPhoneCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_START_FIND_PHONE, null);
                }
            }

            @Override
            public void endFindPhone() {
                if (remoteControlCommand != null) {
                    remoteControlCommand.endFindPhone();
                }
                if (findPhoneCallBack != null) {
                    findPhoneCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_END_FIND_PHONE, null);
                }
            }

            @Override
            public void measureRealHeartRateFail() {

            }

            @Override
            public void controlAVI(boolean b) {

            }

            @Override
            public void requestSyncData() {

            }

            @Override
            public void rectifyHour() {

            }

            @Override
            public void rectifyMin() {

            }

            @Override
            public void endRectify() {

            }

            @Override
            public void requestSyncWeather() {
                // A weather request carries no data, so the callback gets null as its argument
                // array.
                if (weatherCallBack != null) {
                    weatherCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SYNC_WEATHER, null);
                }
            }

            @Override
            public void requestAGPSData() {

            }

            @Override
            public void setPhoneVolumes(int volume) {
                if (volumeCallBack != null) {

                    // The volume is boxed as an Integer at index 0, while the increase and reduce
                    // events below carry no payload.
                    volumeCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME, new Object[]{volume});
                }
            }

            @Override
            public void setPhoneVolumesIncrease() {
                if (volumeCallBack != null) {
                    volumeCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME_INCREASE, null);
                }
            }

            @Override
            public void setPhoneVolumesReduce() {
                if (volumeCallBack != null) {
                    volumeCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME_REDUCE, null);
                }
            }

            // The type is chosen even when no listener is set. Any value other than 0x00 counts as
            // a reject: 0x00 gives TYPE_DEVICE_ACCEPT_CALL, while 0x01 or -1 give
            // TYPE_DEVICE_REJECT_CALL.
            @Override
            public void setIncomeCallResponse(int callResponseType) {
                // 0x00: 接听, 其他: 拒接
                int type = callResponseType == 0x00 ?
                        ResultCallBack.TYPE_DEVICE_ACCEPT_CALL :
                        ResultCallBack.TYPE_DEVICE_REJECT_CALL;
                if (incomeCallCallBack != null) {
                    incomeCallCallBack.onSuccess(type, null);
                }
            }

            @Override
            public void sendReply(int sendType, String packageName, int type, byte mode, int frequency, Object data) {
                // 0: 普通消息, 1: 自定义消息
                if (sendType == 0) {
                    // For sendType 0, data is cast to String, so a non-String object throws
                    // ClassCastException. For sendType 1, String.valueOf turns a null into the
                    // text "null". Any other sendType is ignored.
                    replyWithText(packageName, type, mode, frequency, (String) data);
                } else if (sendType == 1) {
                    replyContentWithText(packageName, type, mode, frequency, String.valueOf(data));
                }
            }

            @Override
            public void sendReplyContent(int sendType, int packageNameId, String packageName) {
                // 0: 普通消息, 1: 自定义消息
                if (sendType == 0) {
                    // Id-based replies route like text replies: sendType 0 gives an SMS customize
                    // event and 1 gives a social customize event, each with {id, packageName};
                    // other values are ignored.
                    replyWithId(packageNameId, packageName);
                } else if (sendType == 1) {
                    replyContentWithId(packageNameId, packageName);
                }
            }


            private void replyWithText(String packageName, int type, byte mode, int frequency, String data) {
                if (replyCallBack != null) {
                    // The array order is packageName, type, mode, frequency, data, with type and
                    // frequency boxed as Integer and mode as Byte; listeners index into it by
                    // position.
                    replyCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SMS_REPLY_DEFAULT, new Object[]{packageName, type, mode, frequency, data});
                }
            }

            private void replyWithId(int typeId, String packageName) {
                if (replyCallBack != null) {
                    replyCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SMS_REPLY_CUSTOMIZE, new Object[]{typeId, packageName});
                }
            }

            private void replyContentWithText(String packageName, int type, byte mode, int frequency, String data) {
                if (replyContentCallBack != null) {
                    replyContentCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SOCIAL_REPLY_DEFAULT, new Object[]{packageName, type, mode, frequency, data});
                }
            }

            private void replyContentWithId(int typeId, String data) {
                if (replyContentCallBack != null) {
                    replyContentCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SOCIAL_REPLY_CUSTOMIZE, new Object[]{typeId, data});
                }
            }

            @Override
            public void getThreeAxesSensorData(byte[] data) {
                if (threeAxesCallBack != null) {
                    // Only 18-byte frames are decoded, and frames of any other length are dropped
                    // without notice. Bytes 5 to 16 hold six 16-bit fields read in the pairs
                    // (5,6), (7,8) … (15,16).
                    if (data.length == 18) {
                        long accXL = ByteUtil.bytesToLong(data, 5, 6);
                        long accYL = ByteUtil.bytesToLong(data, 7, 8);
                        long accZL = ByteUtil.bytesToLong(data, 9, 10);
                        long accXG = ByteUtil.bytesToLong(data, 11, 12);
                        long accYG = ByteUtil.bytesToLong(data, 13, 14);
                        long accZG = ByteUtil.bytesToLong(data, 15, 16);

                        // 无符号16位转有符号
                        accXL = accXL >= 0x8000 ? accXL-0x10000 : accXL;
                        // This applies to each of the six fields, as for X above. A raw 0xFFFE
                        // (65534) is at least 0x8000, so it becomes 65534 − 65536 = −2. A raw
                        // 0x7FFF stays 32767, so the results lie in −32768..32767.
                        accYL = accYL >= 0x8000 ? accYL-0x10000 : accYL;
                        accZL = accZL >= 0x8000 ? accZL-0x10000 : accZL;
                        accXG = accXG >= 0x8000 ? accXG-0x10000 : accXG;
                        accYG = accYG >= 0x8000 ? accYG-0x10000 : accYG;
                        accZG = accZG >= 0x8000 ? accZG-0x10000 : accZG;

                        // After sign conversion the values fit an int, so the casts lose nothing.
                        // The order is X, Y, Z of the L group, then X, Y, Z of the G group.
                        threeAxesCallBack.onSuccess(ResultCallBack.TYPE_SENSOR_DATA, new Object[]{(int) accXL, (int) accYL, (int) accZL, (int) accXG, (int) accYG, (int) accZG});
                    }
                }
            }

            @Override
            public void uploadNFCData(byte[] data) {
                if (nfcCallBack != null) {
                    // A byte[] is not an Object[], so the whole array arrives as the single
                    // element at index 0 rather than being spread out.
                    nfcCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_UPLOAD_NFC_DATA, new Object[]{data});
                }
            }

            @Override
            public void getSOSSignal(long cmd) {
                if (sosCallBack != null) {
                    // The signal value arrives unchanged as a Long at index 0.
                    sosCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SEND_SOS_SIGNAL, new Object[]{cmd});
                }
            }

            @Override
            public void deviceActiveResponse(int dataSyncType, int errorcode) {
                // -1 marks a dataSyncType the switch does not know. Such events are dropped even
                // when deviceActiveCallBack is set.
                int type = -1;
                Object state = null;

                switch (dataSyncType) {
                    case 0x00:
                        type = ResultCallBack.TYPE_DEVICE_SCREEN_TEST_RESULT;
                        // Both test cases report a Boolean that is true only when errorcode is 0,
                        // while low battery passes the raw errorcode as an Integer. For example,
                        // (0x00, 0x00) gives screen test true, (0x01, 5) gives low battery 5, and
                        // (0x03, 0) is dropped.
                        state = errorcode == 0x00;
                        break;
                    case 0x01:
                        type = ResultCallBack.TYPE_DEVICE_LOW_BATTERY_WARNING;
                        state = errorcode;
                        break;
                    case 0x02:
                        type = ResultCallBack.TYPE_DEVICE_KEY_TEST_RESULT;
                        state = errorcode == 0x00;
                        break;
                }
                if (type == -1) {
                    return;
                }
                if (deviceActiveCallBack != null)
                    deviceActiveCallBack.onSuccess(type, new Object[]{state});
            }

            @Override
            public void onWorkOutEventHandled(int callType, long latitude, long longitude, long totalDst, long currentSpeed) {
                // The values are passed on as received, with no unit or scale conversion, in the
                // order callType, latitude, longitude, totalDst, currentSpeed.
                if (workOutCallBack != null)
                    workOutCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_WORKOUT_GPS, new Object[]{callType, latitude, longitude, totalDst, currentSpeed});
            }
        });
    }

}
