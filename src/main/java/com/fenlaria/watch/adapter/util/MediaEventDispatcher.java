/*
 * Drives the system media player and music volume through AudioManager, for remote control of
 * playback and volume. Track and play commands become a key press: a down event, then an up event
 * 50 ms later. Volume is converted between a 0 to 100 progress scale and the music stream's own
 * index range.
 */
package com.fenlaria.watch.adapter.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音频管理操作类，用于异控时（媒体播放，音量设置、获取），调起系统控制
 */
public class MediaEventDispatcher {
    private final AudioManager mAudioManager;

    public MediaEventDispatcher(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @IntDef({
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaKey {
    }

    @IntDef({
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_RING,
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_ALARM,
            AudioManager.STREAM_NOTIFICATION,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }

    public void next() {
        dispatchMediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void prev() {
        dispatchMediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void playPause() {
        dispatchMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    // 增加音量
    public void volumeUp() {
        // FLAG_SHOW_UI makes the system show its volume panel for each change, here and in the
        // other volume methods.
        mAudioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI
        );
    }

    // 减少音量
    public void volumeDown() {
        mAudioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI
        );
    }

    // 设置音量
    public int setVolume(int progress) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps progress 0 to 100 onto the stream's index and truncates: with a maximum of 15,
        // progress 50 gives 7.5 and sets 7.
        int index = (int) (progress * 1.0f / 100 * max);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);
        // Returns the volume read back after setting, as an index rather than a percentage.
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // 获取音量进度[0,100]
    public int getVolume(@StreamType int streamType) {
        int max = mAudioManager.getStreamMaxVolume(streamType);
        int index = mAudioManager.getStreamVolume(streamType);
        // The inverse mapping also truncates: index 7 of 15 gives 46, so a set-then-get round trip
        // can differ from the progress given.
        return (int) (index * 100f / max);
    }

    // 切换静音，取消静音
    public void toggleMute() {
        // ADJUST_TOGGLE_MUTE needs API 23; below that the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioManager.adjustVolume(AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI);
        }
    }

    // 调度媒体按键
    public void dispatchMediaButton(@MediaKey int mediaKey) {

        mAudioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, mediaKey));

        try {
            // Blocks the calling thread for 50 ms between down and up, so a call from the main
            // thread pauses it.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mAudioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, mediaKey));
    }

    // 音乐是否在播放
    public boolean isMusicActive() {
        if (mAudioManager == null) return false;
        return mAudioManager.isMusicActive();
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }
}
