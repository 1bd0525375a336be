package com.fenlaria.sport.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.telecom.TelecomManager;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.BoundWatch;
import com.fenlaria.sport.ConnectedWatch;
import com.fenlaria.sport.persistence.bean.WeatherLocation;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.view.activity.AboutActivity;
import com.fenlaria.sport.view.activity.FindPhoneActivity;
import com.fenlaria.watch.adapter.impl.WatchFactory;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the wearer asks of the phone from the watch (the app's RemoteControl, which the watch
 * adapter calls): take a photo, find the phone, reject the call, send the weather.
 */
@Config(shadows = RemoteControlTest.PhoneCalls.class)
public class RemoteControlTest extends AppTest {

    /** The phone's telecom service: it ends the call in progress. */
    @Implements(TelecomManager.class)
    public static class PhoneCalls extends ShadowTelecomManager {
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    @Test
    public void watchTakesAPhotoFindsThePhoneRejectsTheCallAndGetsTheWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherLocation city = new WeatherLocation();
        city.setProvinceName("浙江省");
        city.setCityName("杭州市");
        IOTSPUtil.setWeatherLocation(city);
        IOTSPUtil.setFavWeather(true);
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        ConnectedWatch.signIn(server, "13900001601", "C0:11:22:33:99:01", ConnectedWatch.UTE);
        // the camera app in front listens for the shutter
        List<String> shutter = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shutter.add(intent.getAction());
            }
        }, new IntentFilter("com.ims.camera.take_picture"));

        SimulatedWatch.get().event(60);
        BoundWatch.await(driver, () -> shutter.size() == 1);

        // the user left the app: the phone rings through a full-screen notification
        Robolectric.buildActivity(AboutActivity.class).setup().pause().stop();
        SimulatedWatch.get().event(62);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BoundWatch.await(driver, () -> shadowOf(nm).getNotification(123) != null);
        Notification ring = shadowOf(nm).getNotification(123);
        assertEquals("com.fenlaria.sport.notification.find_phone", ring.getChannelId());
        Intent finder = shadowOf(ring.fullScreenIntent).getSavedIntent();
        assertEquals(FindPhoneActivity.class.getName(), finder.getComponent().getClassName());
        // opened as the app in front opens it (the watch's MAC is stored), the finder rings and vibrates at once
        ShadowMediaPlayer.setMediaInfoProvider(ringtone -> new ShadowMediaPlayer.MediaInfo());
        Robolectric.buildActivity(FindPhoneActivity.class, new Intent(app, FindPhoneActivity.class)).setup();
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        SimulatedWatch.get().event(59);
        BoundWatch.await(driver, () -> PhoneCalls.ended == 1);

        // the UTE watch asks for the weather through the adapter's remote listener, as Appscom and SXR do
        WatchFactory.get("IOT_U41_U").getRemoteListener().onRequestWeather();
        BoundWatch.await(driver, () -> SimulatedWatch.get().settings.containsKey("weather"));
        assertNotNull(SimulatedWatch.get().settings.get("weather"));
        assertEquals("浙江省 杭州市 ", ((SevenDayWeatherInfo) SimulatedWatch.get().settings.get("weather")).getCityName());
    }
}
