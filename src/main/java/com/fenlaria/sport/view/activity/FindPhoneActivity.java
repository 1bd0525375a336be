/*
 * Rings and vibrates the phone while a watch searches for it, until the user presses stop or an
 * EndFindPhone event arrives. init opens the bundled ringtone asset and calls applyRingAndVib.
 * That method prepares a looping MediaPlayer on the alarm stream, requests transient audio focus
 * and starts sound and vibration through replayRingAndVib. The focus listener pauses, resumes or
 * stops them as focus changes. stopRingAndVib releases the player and vibrator and nulls both
 * fields, so further calls to it do nothing. When launched from the notification, the activity
 * only cancels the search and closes.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;
import com.pelririx.base.http.download.IOUtil;
import com.pelririx.base.ui.BaseActivity;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>{name 寻找手机时的震动跟响铃}</p>
 *
 */

public class FindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 当通知栏点击寻找设备时进入本页面,该字段为标志字段
     */
    public static final String ARGS_KEY_SRC = "args_key_src";
    public static final String ARGS_VAL_SRC_NOTIFICATION = "args_val_src_notification";


    public final static String RINGTONE_NAME = "music/Alarm_Beep_03.ogg";
    /**
     * Vibrator pattern: wait 500 ms, then vibrate 500 ms. With repeat index 0 in replayRingAndVib,
     * the pair repeats until cancel is called.
     */
    private static final long[] VIBRATE_PATTERN = {500, 500};
    private static int RING_TONE_VOLUMN = 10;
    private MediaPlayer mMediaPlayer = null;            // 铃声播放器
    private AssetFileDescriptor mRingtoneDescriptor = null;  // 铃声文件描述符
    private Vibrator mVibrator = null;                  // 震动器
    private TextView tv_signal_source;
    private Button btn_stop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the notification check, so even the early-finish path is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        String findSrc = getIntent().getStringExtra(ARGS_KEY_SRC);
        // From the notification there is no ringing to show: the search on the watch is cancelled
        // and the activity closes before any layout is set.
        if (ARGS_VAL_SRC_NOTIFICATION.equals(findSrc)) {
            WatchManager.get().cancelFind();
            finish();
            return;
        }
        setContentView(R.layout.iot_dialog_find_phone);
        Log.i("TAG", "onCreate:onCreate ");
    }


    @Override
    protected void init() {
        tv_signal_source = findViewById(R.id.tv_signal_source);
        btn_stop = findViewById(R.id.btn_stop);
        WatchPreferences.get().getDeviceName();
        tv_signal_source.setText(getString(R.string.iot_signal_source, WatchSDK.get().getDevice().getName()));
        btn_stop.setOnClickListener(this);
        AssetManager am = getAssets();
        try {
            mRingtoneDescriptor = am.openFd(RINGTONE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Ringing depends on a stored MAC address; with null, applyRingAndVib returns without any
        // sound or vibration.
        applyRingAndVib(WatchPreferences.get().getMacAddress());
    }

    private void applyRingAndVib(String macAddress) {
        if (macAddress == null) {
            return;
        }

        // 铃声
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mRingtoneDescriptor.getFileDescriptor(), mRingtoneDescriptor.getStartOffset(), mRingtoneDescriptor.getLength());
            mMediaPlayer.setLooping(true);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The alarm stream is set to the current ringer volume, so playback on the alarm
            // stream is as loud as the ringer. For example, a ringer at 7 sets the alarm stream to
            // 7.
            RING_TONE_VOLUMN = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, RING_TONE_VOLUMN, 0);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            // On a player error the ringing and vibration stop. Returning false lets MediaPlayer
            // go on to call its completion listener, if one is set.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopRingAndVib();
                return false;
            });
            mMediaPlayer.prepare();
            audioManager.requestAudioFocus(mAudioListener, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            replayRingAndVib();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止铃声和震动
     */
    private void stopRingAndVib() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(mAudioListener);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * 重新开始铃声和震动
     */
    private void replayRingAndVib() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // Vibration begins here, with the first playback in applyRingAndVib and again on
        // AUDIOFOCUS_GAIN.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mVibrator.vibrate(VIBRATE_PATTERN, 0);
    }

    /**
     * 暂停铃声和震动
     */
    private void pauseRingAndVib() {
        // Pausing keeps the player and its position so replayRingAndVib can resume it. The
        // vibrator is cancelled and dropped, and replay fetches it again.
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The stop button also tells the watch to end its search, unlike onEndFindPhone, which
        // only stops the local ringing.
        if (v.getId() == R.id.btn_stop) {
            stopRingAndVib();
            WatchManager.get().cancelFind();
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndFindPhone(Event.EndFindPhone endFindPhone) {
        stopRingAndVib();
        finish();
    }

    AudioManager.OnAudioFocusChangeListener mAudioListener = (focusChange) -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                replayRingAndVib();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                pauseRingAndVib();
                break;
            case AudioManager.AUDIOFOCUS_NONE:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // NONE and GAIN_TRANSIENT end the ringing for good, since stopRingAndVib releases
                // the player and only applyRingAndVib creates a new one.
                stopRingAndVib();
                break;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRingAndVib();
        // The descriptor is closed only after stopRingAndVib has released the player reading from
        // it.
        IOUtil.closeIO(mRingtoneDescriptor);
        mRingtoneDescriptor = null;
        EventBus.getDefault().unregister(this);
    }
}
