/*
 * Each method takes no arguments and returns nothing, so the listener learns only which remote
 * action was called.
 */
package cn.selnorex.bluetoothsdk.interfaces;

/**
 * 旧的遥控监听（音乐、拍照、找手机）
 */
public interface RemoteControlCommand {
    void checkMusicStatus();

    void setPhoneNextSong();

    void setPhonePreSong();

    void setPhonePlay();

    void setPhonePause();

    void startTakePhoto();

    void endTakePhoto();

    void startFindPhone();

    void endFindPhone();
}
