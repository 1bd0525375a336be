/*
 * Offers the watch's preset dials grouped under section headers and keeps the chosen one in sync
 * with the watch and WatchPrefs. DATA mixes string resource ids, used as headers, with S22Dial
 * entries. Matching and saving use each dial's getWatchId value rather than its position in the
 * list. The constructor reads the watch's current dial and selects the matching entry locally,
 * while setDial(dial) saves the new index and sends the settings to the watch.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;

import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.base.ObservableAndroidViewModel;
import com.fenlaria.sport.viewmodel.bean.S22Dial;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.SingleResultCallback;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class S22DialViewModel extends ObservableAndroidViewModel {

    /**
     * Header entries are Integer string resources, and the instanceof check in playBack skips
     * them. Two consecutive sections reuse the same header string. Watch ids run from 0 to 13 in
     * list order.
     */
    private final List<Object> DATA = new ArrayList<>();
    {
        {// init
            DATA.clear();
            DATA.add(R.string.iot_s21_time_battery);  // 表头
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_01_01, 0, 0, R.string.iot_s_12_hours, 0, 2));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_01_02, 1, 0, R.string.iot_s_24_hours, 0, 1));

            DATA.add(R.string.iot_s21_date);  // 表头
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_02_01, 2, 1, R.string.iot_s_mm_dd, 5, 0));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_02_02, 3, 1, R.string.iot_s_dd_mm, 6, 0));

            DATA.add(R.string.iot_s21_date_battery);  // 表头
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_03_01, 4, 2, R.string.iot_s_mm_dd, 5, 0));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_03_02, 5, 2, R.string.iot_s_dd_mm, 6, 0));

            DATA.add(R.string.iot_s21_weeks_date_battery);  // 表头
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_04_01, 6, 3, R.string.iot_s_yy_mm_dd, 1, 0));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_04_02, 7, 3, R.string.iot_s_dd_mm_yy, 2, 0));

            DATA.add(R.string.iot_s21_weeks_date_battery);  // 表头
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_05_01, 8, 4, R.string.iot_s_mm_dd, 5, 0));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_05_02, 9, 4, R.string.iot_s_dd_mm, 6, 0));

            DATA.add(R.string.iot_s21_time_battery_date_bluetooth);  // 表头
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_06_01, 10, 5, R.string.iot_s_12_hours_yy_mm_dd, 1, 2));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_06_02, 11, 5, R.string.iot_s_24_hours_yy_mm_dd, 1, 1));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_06_03, 12, 5, R.string.iot_s_12_hours_dd_mm_yy, 2, 2));
            DATA.add(new S22Dial(R.mipmap.iot_ic_sys_dial_s22_06_04, 13, 5, R.string.iot_s_24_hours_dd_mm_yy, 2, 1));
        }
    }

    private S22Dial dial;

    public S22DialViewModel(Application application) {
        super(application);
        // Runs after the instance initializer and all field initializers, so DATA is filled and
        // loading exists when the request starts.
        playBack();
    }

    private void playBack() {
        loading.setValue(true);
        WatchSDK.get().getCustomDial(new SingleResultCallback<WatchDialSettings>() {
            @Override
            public void onResult(boolean success, WatchDialSettings watchDialSettings, String errCode, String errMsg) {
                loading.setValue(false);
                if (watchDialSettings == null) return;
                for (Object data : DATA) {
                    if (!(data instanceof S22Dial)) {
                        continue;
                    }
                    // The first entry whose getWatchId equals the reported index wins. With no
                    // match, or with null settings, dial stays null.
                    if (watchDialSettings.index == ((S22Dial) data).getWatchId()) {
                        setDial((S22Dial) data, false);
                        break;
                    }
                }
            }
        });
    }

    @Bindable
    public S22Dial getDial() {
        return dial;
    }

    public void setDial(S22Dial dial) {
        setDial(dial, true);
    }

    /**
     * Shares the settings object held by WatchPrefs: its index is overwritten and saved before any
     * send, and the same instance is then handed to setCustomDial. dial must be non-null. Passing
     * false, as playBack does, stores the choice without writing it back to the watch.
     */
    public void setDial(S22Dial dial, boolean set) {
        this.dial = dial;
        notifyPropertyChanged(BR.dial);

        WatchDialSettings settings = WatchPrefs.get().getWatchDialSettings();
        settings.index = dial.getWatchId();
        WatchPrefs.get().save();

        // 不需要设置到手环
        if (!set) return;

        loading.postValue(true);
        WatchSDK.get().setCustomDial(settings, new SingleResultCallback<Void>() {
            @Override
            public void onResult(boolean success, Void aVoid, String errCode, String errMsg) {
                loading.postValue(false);
            }
        });
    }

    public List<Object> getData() {
        return DATA;
    }

    /**
     * True only when the default locale's language code is exactly "zh", whatever the region.
     */
    public boolean isCN() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
