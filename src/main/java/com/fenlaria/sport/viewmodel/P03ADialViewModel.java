/*
 * Lists the watch's built-in dial faces for selection and keeps the chosen one in sync with both
 * the watch and local preferences. On construction it asks the watch for its current dial. When
 * the reported index matches a dial id, that dial is selected locally without being sent back. A
 * user choice through setDial(dial) saves the index to WatchPrefs, then pushes the same settings
 * object to the watch, with loading shown until the SDK answers.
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
import com.fenlaria.sport.viewmodel.bean.P03ADial;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.SingleResultCallback;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.List;

public class P03ADialViewModel extends ObservableAndroidViewModel {

    /**
     * The first item is an Integer -1 marker that the matching loop skips, followed by fifteen
     * dials with ids 0 to 14. The instance initializer fills this list before the constructor body
     * runs, so playBack always sees all of it.
     */
    private final List<Object> DATA = new ArrayList<>();
    {
        {// init
            DATA.clear();
            DATA.add(-1);  // 表头
            DATA.add(new P03ADial(0, R.mipmap.iot_ic_sys_dial_p03a_0));
            DATA.add(new P03ADial(1, R.mipmap.iot_ic_sys_dial_p03a_1));
            DATA.add(new P03ADial(2, R.mipmap.iot_ic_sys_dial_p03a_2));
            DATA.add(new P03ADial(3, R.mipmap.iot_ic_sys_dial_p03a_3));
            DATA.add(new P03ADial(4, R.mipmap.iot_ic_sys_dial_p03a_4));
            DATA.add(new P03ADial(5, R.mipmap.iot_ic_sys_dial_p03a_5));
            DATA.add(new P03ADial(6, R.mipmap.iot_ic_sys_dial_p03a_6));
            DATA.add(new P03ADial(7, R.mipmap.iot_ic_sys_dial_p03a_7));
            DATA.add(new P03ADial(8, R.mipmap.iot_ic_sys_dial_p03a_8));
            DATA.add(new P03ADial(9, R.mipmap.iot_ic_sys_dial_p03a_9));
            DATA.add(new P03ADial(10, R.mipmap.iot_ic_sys_dial_p03a_10));
            DATA.add(new P03ADial(11, R.mipmap.iot_ic_sys_dial_p03a_11));
            DATA.add(new P03ADial(12, R.mipmap.iot_ic_sys_dial_p03a_12));
            DATA.add(new P03ADial(13, R.mipmap.iot_ic_sys_dial_p03a_13));
            DATA.add(new P03ADial(14, R.mipmap.iot_ic_sys_dial_p03a_14));
        }
    }

    private P03ADial dial;

    public P03ADialViewModel(Application application) {
        super(application);
        // playBack can use loading here even though that field is declared further down, because
        // all field initializers finish before the constructor body runs.
        playBack();
    }

    private void playBack() {
        loading.setValue(true);
        WatchSDK.get().getCustomDial(new SingleResultCallback<WatchDialSettings>() {
            @Override
            public void onResult(boolean success, WatchDialSettings watchDialSettings, String errCode, String errMsg) {
                loading.setValue(false);
                // If the watch returns no settings, or no dial's id equals the reported index,
                // dial stays null.
                if (watchDialSettings == null) return;
                for (Object data : DATA) {
                    if (!(data instanceof P03ADial)) {
                        continue;
                    }
                    if (watchDialSettings.index == ((P03ADial) data).getId()) {
                        setDial((P03ADial) data, false);
                        break;
                    }
                }
            }
        });
    }

    @Bindable
    public P03ADial getDial() {
        return dial;
    }

    public void setDial(P03ADial dial) {
        setDial(dial, true);
    }

    /**
     * dial must be non-null because its id is read. The index is written into the settings object
     * held by WatchPrefs and saved before the optional send, so prefs reflect the choice even when
     * set is false or the watch call fails.
     */
    public void setDial(P03ADial dial, boolean set) {
        this.dial = dial;
        notifyPropertyChanged(BR.dial);

        WatchDialSettings settings = WatchPrefs.get().getWatchDialSettings();
        settings.index = dial.getId();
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

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
