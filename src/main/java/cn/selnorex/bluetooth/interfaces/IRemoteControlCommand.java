/*
 * Handler the app registers for events the watch starts itself: media, camera, find-phone, volume,
 * calls, replies, sensor frames, NFC, SOS and workout updates. No method here takes a MAC, so an
 * event does not say which device sent it.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * 手表发给手机的遥控事件
 */
public interface IRemoteControlCommand {
    void checkMusicStatus();

    void setPhoneNextSong();

    void setPhonePreSong();

    void setPhonePlay();

    void setPhonePause();

    void startTakePhoto();

    void endTakePhoto();

    void startFindPhone();

    void endFindPhone();

    void measureRealHeartRateFail();

    void controlAVI(boolean open);

    void requestSyncData();

    void rectifyHour();

    void rectifyMin();

    void endRectify();

    void requestSyncWeather();

    void requestAGPSData();

    /**
     * Passes an absolute level, while the two step methods below carry no value.
     */
    void setPhoneVolumes(int volume);

    void setPhoneVolumesIncrease();

    void setPhoneVolumesReduce();

    /**
     * @param callResponseType 0 接听，其他 拒接
     */
    void setIncomeCallResponse(int callResponseType);

    void sendReply(int sendType, String packageName, int type, byte mode, int frequency, Object data);

    void sendReplyContent(int sendType, int packageNameId, String packageName);

    /**
     * @param data 整帧 18 字节，5..16 为六个 16 位值
     */
    void getThreeAxesSensorData(byte[] data);

    void uploadNFCData(byte[] data);

    void getSOSSignal(long cmd);

    void deviceActiveResponse(int dataSyncType, int errorCode);

    void onWorkOutEventHandled(int callType, long latitude, long longitude, long totalDst, long currentSpeed);
}
