/*
 * Keeps one process-wide instance that holds the watch's settings object, persists it as Gson JSON
 * in AppCache under the TAG key, and exposes it both through getters and through LiveData. refresh
 * loads the cache, or builds defaults, and then initData republishes every setting to its
 * LiveData. Setters change the settings in memory and post the new value, but nothing is persisted
 * until save, which writes the cache, pushes the notice and sedentary reminders to the watch, and
 * uploads the JSON to the server. applyConfig replaces the cache with server JSON and reloads it,
 * while clear drops both the instance and the cache.
 */
package com.fenlaria.sport.persistence.prefs;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.WatchSettings;
import com.fenlaria.sport.persistence.request.DeviceConfReq;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.bean.settings.VibrationSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.utils.cache.AppCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制手表相关配置，不需要是静态的，加载一次即可
 */
public class WatchPrefs {

    /**
     * Also serves as the AppCache key for the settings JSON, so changing it leaves previously
     * saved data unread.
     */
    private static final String TAG = "watch_prefs";
    /**
     * Volatile, so the unsynchronised null check in get sees a fully published instance.
     */
    private static transient volatile WatchPrefs instance;

    /**
     * Double-checked lazy creation; refresh takes the same lock again, which is allowed because
     * Java monitors are reentrant.
     */
    public static WatchPrefs get() {
        if (null == instance) {
            synchronized (WatchPrefs.class) {
                if (null == instance) {
                    refresh();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the current value of each setting to its LiveData. postValue can run on any thread and
     * delivers on the main thread later, so observers may not see the values at once.
     */
    private void initData() {

        screenLive.postValue(getScreenSettings());
        bodyTemperatureLive.postValue(getBodyTemperature());
        heartLive.postValue(getHeartRateDetector());
        dndLive.postValue(getDoNotDisturb());
        drinkLive.postValue(getDrinkingReminder());
        sedentaryLive.postValue(getSedentaryReminder());
        noticeLive.postValue(getMsgReminder());
        sleepLive.postValue(getSleepSettings());
        target.postValue(getTarget());
        vibration.postValue(getVibration());

        // 监听目标变化
        if (targetObserved) {
            return;
        }
        // Set before observing so that a refresh which reuses this instance never adds a second
        // observer; the observer itself only logs.
        targetObserved = true;
        getLiveTarget().observeForever(new Observer<Goals>() {
            @Override
            public void onChanged(Goals goals) {
                Log.d(TAG, "onChanged() called with: goals = [" + goals + "]" + getLiveTarget());
            }
        });
    }

    public VibrationSettings getVibration() {
        return settings.getVibration();
    }

    public static void refresh() {
        Log.d(TAG, "refresh: ");
        synchronized (WatchPrefs.class) {
            // The cached JSON holds only the settings field, since Gson skips static and transient
            // fields.
            String json = AppCache.getInstance().getCache(TAG);

            // No cache, as on first run or after clear, gives a default instance with a new
            // Settings object.
            if (TextUtils.isEmpty(json)) {
                instance = new WatchPrefs();
            } else {
                // 已有实例时只替换其中的配置
                WatchPrefs watchPrefs = GSON.fromJson(json, WatchPrefs.class);
                if (null == instance) {
                    instance = watchPrefs;
                } else {
                    // Reusing the existing instance keeps its LiveData objects, so observers that
                    // are already registered keep receiving the republished values.
                    instance.settings = watchPrefs.settings;
                }
            }
            // Runs for new and reused instances alike, so every LiveData reflects the settings
            // just loaded.
            instance.initData();
        }

    }

    /**
     * Writes the cache first, so the local copy survives a failed upload; of all the settings,
     * only the notice and sedentary reminders are passed to WatchSDK in this call.
     */
    public synchronized void save() {
        AppCache.getInstance().setCache(TAG, GSON.toJson(instance));
        // 同时更新手表配置
        WatchSDK.get().readRemindSetting(getMsgReminder(), getSedentaryReminder());
        upload();
    }

    /**
     * Date fields inside the settings are written and parsed in this pattern, so cached and
     * uploaded JSON must use it.
     */
    private static final transient Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * The only serialised field; refresh may replace it as a whole, so sub-objects taken earlier
     * from getters can be stale after a refresh.
     */
    private WatchSettings.Settings settings = new WatchSettings.Settings();

    /**
     * LiveData mirrors of individual settings; transient keeps them out of the JSON, and final
     * means refresh never swaps the objects that observers hold.
     */
    private final transient MutableLiveData<ScreenSettings> screenLive = new MutableLiveData<>();
    private final transient MutableLiveData<HeartRateDetector> heartLive = new MutableLiveData<>();
    private final transient MutableLiveData<BodyTemperatureSettings> bodyTemperatureLive = new MutableLiveData<>();
    private final transient MutableLiveData<DoNotDisturb> dndLive = new MutableLiveData<>();
    private final transient MutableLiveData<DrinkingReminder> drinkLive = new MutableLiveData<>();
    private final transient MutableLiveData<SedentaryReminder> sedentaryLive = new MutableLiveData<>();
    private final transient MutableLiveData<NoticeSettings> noticeLive = new MutableLiveData<>();
    private final transient MutableLiveData<SleepSettings> sleepLive = new MutableLiveData<>();
    private final transient MutableLiveData<Goals> target = new MutableLiveData<>();
    private final transient MutableLiveData<VibrationSettings> vibration = new MutableLiveData<>();
    /**
     * Per-instance guard for the single logging observer added in initData.
     */
    private transient boolean targetObserved;

    public NoticeSettings getMsgReminder() {
        return settings.getNotify();
    }

    /**
     * 通知提醒设置
     */
    public WatchPrefs setMsgReminder(NoticeSettings msgReminder) {
        // Setters change memory and post to LiveData but persist nothing, so call save afterwards;
        // each setter returns this, so several can be chained before one save.
        settings.setNotify(msgReminder);
        noticeLive.postValue(msgReminder);
        return this;
    }

    /**
     * 久坐提醒设置
     */
    public SedentaryReminder getSedentaryReminder() {
        return settings.getSit();
    }

    public WatchPrefs setSedentaryReminder(SedentaryReminder sedentaryReminder) {
        settings.setSit(sedentaryReminder);
        sedentaryLive.postValue(sedentaryReminder);
        return this;
    }

    /**
     * 勿扰模式选项
     */
    public DoNotDisturb getDoNotDisturb() {
        return settings.getDisturb();
    }

    public WatchPrefs setDoNotDisturb(DoNotDisturb doNotDisturb) {
        settings.setDisturb(doNotDisturb);
        dndLive.postValue(doNotDisturb);
        return this;
    }

    /**
     * 体温
     */
    public BodyTemperatureSettings getBodyTemperature() {
        return settings.getBodyTemperature();
    }

    public WatchPrefs setBodyTemperature(BodyTemperatureSettings bodyTemperature) {
        settings.setBodyTemperature(bodyTemperature);
        bodyTemperatureLive.postValue(bodyTemperature);
        return this;

    }

    /**
     * 心率
     */
    public HeartRateDetector getHeartRateDetector() {
        return settings.getRate();
    }

    public WatchPrefs setHeartRateDetector(HeartRateDetector heartRateDetector) {
        settings.setRate(heartRateDetector);
        heartLive.postValue(heartRateDetector);
        return this;
    }

    /**
     * 屏幕
     */
    public ScreenSettings getScreenSettings() {
        return settings.getLight();
    }

    public WatchPrefs setScreenSettings(ScreenSettings screenSettings) {
        settings.setLight(screenSettings);
        screenLive.postValue(screenSettings);
        return this;
    }

    /**
     * 饮水提醒
     */
    public DrinkingReminder getDrinkingReminder() {
        return settings.getDrink();
    }

    public WatchPrefs setDrinkingReminder(DrinkingReminder drinkingReminder) {
        settings.setDrink(drinkingReminder);
        drinkLive.postValue(drinkingReminder);
        return this;
    }

    /**
     * 表盘选项
     */
    public WatchDialSettings getWatchDialSettings() {
        return settings.getWatchFace();
    }

    /**
     * 获取闹钟列表<br>
     * 如果类型为闹钟，需要手动设置闹钟类型，因为对应的提醒会设置类型
     */
    public List<AlarmClock> getClock() {
        // Overwrites the data type of each stored alarm before returning the list held by
        // settings.
        for (AlarmClock alarmClock : settings.getClock()) {
            alarmClock.setDataType(AlarmClock.TYPE_ALARM_CLOCK);// 强制更新为闹钟类型
        }
        return settings.getClock();
    }

    /**
     * 根据类型获取提醒或者闹钟数据，类型为0返回闹钟，其他返回提醒
     *
     * @param type 数据类型
     * @return 闹钟或提醒列表
     */
    public List<AlarmClock> getClockByType(int type) {
        List<AlarmClock> clocks;
        // Any type other than TYPE_ALARM_CLOCK, including unknown values, returns the reminder
        // list.
        if (type == AlarmClock.TYPE_ALARM_CLOCK) {
            clocks = getClock();
        } else {
            clocks = getRemind();
        }
        return clocks;
    }

    /**
     * Unlike most setters, clocks, reminders and the watch dial have no LiveData, so nothing is
     * posted here.
     */
    public WatchPrefs setClock(List<AlarmClock> clock) {
        settings.setClock(clock);
        return this;
    }

    /**
     * 获取提醒列表，强制更新类型
     */
    public List<AlarmClock> getRemind() {
        for (AlarmClock clock : settings.getRemind()) {
            clock.setDataType(AlarmClock.TYPE_SCHEDULE);
        }
        return settings.getRemind();
    }

    /**
     * 获取所有闹钟提醒数据
     *
     * @return 所有闹钟提醒数据
     */
    public List<AlarmClock> getAllClocks() {
        // Builds a new list with alarms first and reminders after; a null list is skipped, and
        // both getters retag the data types along the way.
        List<AlarmClock> clocks = new ArrayList<>();
        if (null != settings.getClock()) {
            clocks.addAll(getClock());
        }
        if (null != settings.getRemind()) {
            clocks.addAll(getRemind());
        }
        return clocks;
    }

    public WatchPrefs setRemind(List<AlarmClock> remind) {
        settings.setRemind(remind);
        return this;
    }

    public WatchPrefs setWatchDialSettings(WatchDialSettings watchDialSettings) {
        settings.setWatchFace(watchDialSettings);
        return this;
    }

    /**
     * 睡眠提醒设置
     */
    public SleepSettings getSleepSettings() {
        return settings.getSleep();
    }

    public WatchPrefs setSleepSettings(SleepSettings sleepSettings) {
        settings.setSleep(sleepSettings);
        sleepLive.postValue(sleepSettings);
        return this;
    }

    /**
     * 目标设置
     */
    public Goals getTarget() {
        return settings.getTarget();
    }

    public WatchPrefs setTarget(Goals target) {
        settings.setTarget(target);
        this.target.postValue(target);
        return this;
    }

    public WatchPrefs setVibration(VibrationSettings vibrationSettings) {
        settings.setVibration(vibrationSettings);
        vibration.postValue(vibrationSettings);
        return this;
    }

    public LiveData<ScreenSettings> getLiveScreen() {
        return screenLive;
    }

    public LiveData<BodyTemperatureSettings> getLiveBodyTemperature() {
        return bodyTemperatureLive;
    }

    public LiveData<HeartRateDetector> getLiveRate() {
        return heartLive;
    }

    public LiveData<DoNotDisturb> getLiveDnd() {
        return dndLive;
    }

    public LiveData<DrinkingReminder> getLiveDrink() {
        return drinkLive;
    }

    public LiveData<SedentaryReminder> getLiveSedentary() {
        return sedentaryLive;
    }

    public LiveData<NoticeSettings> getLiveNotice() {
        return noticeLive;
    }

    public LiveData<SleepSettings> getLiveSleep() {
        return sleepLive;
    }

    public LiveData<Goals> getLiveTarget() {
        return target;
    }

    /**
     * 应用配置，更新手表配置
     *
     * @param wldSettings 序列化的json数据
     */
    public void applyConfig(String wldSettings) {
        Log.d(TAG, "applyConfig1: " + wldSettings);

        // Empty or null input is ignored and leaves the current settings unchanged.
        if (!TextUtils.isEmpty(wldSettings)) {
            try {
                // 设置到整个对象中
                WatchSettings watchSettings = GSON.fromJson(wldSettings, WatchSettings.class);
                // Re-serialising the parsed WatchSettings means only JSON that parsed is cached;
                // refresh then reads it back as WatchPrefs, so only its settings member is picked
                // up.
                AppCache.getInstance().setCache(TAG, GSON.toJson(watchSettings));
                // 重新加载缓存
                refresh();
            } catch (JsonSyntaxException e) {
                // Only JSON syntax errors are caught, and the cache and settings stay as they
                // were; nothing is uploaded or sent to the watch in this method.
                Log.e(TAG, "applyConfig3: 配置出错", e);
            }
        }
    }

    /**
     * 上传最新的配置到服务器，多次调用，返回结果不一定同一个线程
     */
    public void upload() {
        // Without a bound watch nothing is uploaded, since the request is keyed by the watch's MAC
        // address.
        DeviceInfoBean infoBean = DeviceViewModel.getDefault().getWatchInfo();
        if (null == infoBean) {
            return;
        }
        // Fire-and-forget: the result is only logged, with no retry, and the subscription is not
        // kept.
        ApiFactory.getBasicApiService()
                .setDeviceSetting(new DeviceConfReq(infoBean.mac, GSON.toJson(instance)))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d(TAG, "onSuccess: 上传成功");
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        Log.i(TAG, "onError: 上传出错--" + msg);
                    }
                });

    }

    /**
     * 返回所有已经启动的提醒
     *
     * @return 提醒列表
     */
    public List<AlarmClock> getActiveReminds() {
        // Filters the stored reminders by isEnable into a new list; unlike getRemind, it does not
        // retag data types, and null or empty lists give an empty result.
        List<AlarmClock> reminds = new ArrayList<>();
        if (null != settings.getRemind() && 0 != settings.getRemind().size()) {
            for (AlarmClock alarmClock : settings.getRemind()) {
                if (alarmClock.isEnable()) {
                    reminds.add(alarmClock);
                }
            }
        }
        return reminds;
    }

    /**
     * 返回所有已经启动的闹钟
     *
     * @return 闹钟列表
     */
    public List<AlarmClock> getActiveClocks() {
        // Same filter for alarms; a null or empty stored list gives an empty result.
        List<AlarmClock> activeClocks = new ArrayList<>();
        if (null != settings.getClock() && 0 != settings.getClock().size()) {
            for (AlarmClock alarmClock : settings.getClock()) {
                if (alarmClock.isEnable()) {
                    activeClocks.add(alarmClock);
                }
            }
        }
        return activeClocks;
    }

    /**
     * After this, get rebuilds a default instance from the empty cache, and observers of the old
     * instance's LiveData get no further updates.
     */
    public void clear() {
        instance = null;
        AppCache.getInstance().removeCache(TAG);
    }

}
