/*
 * Maps the watch's two customizable buttons to a fixed set of functions. crowns_map keys each
 * function code to its display entry. applyFromWatch turns the watch's button list into the
 * btnFun1 and btnFun2 selections, and applyFromUser turns the current selections back into a
 * button list sent through WatchManager. The setters notify data binding so bound views refresh.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.viewmodel.base.ObservableAndroidViewModel;
import com.fenlaria.sport.viewmodel.bean.CustomCrown;
import com.fenlaria.watch.adapter.bean.settings.CustomizeButton;
import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomCrownViewModel extends ObservableAndroidViewModel {

    private final int defAddIcon = R.drawable.iot_ic_timing_add;
    /**
     * A LinkedHashMap keeps insertion order, so getMap iterates 26, 27, 24, 25, 20.
     */
    private final Map<Integer, CustomCrown> crowns_map = new LinkedHashMap<>();
    private CustomCrown btnFun1 = null;
    private CustomCrown btnFun2 = null;

    public CustomCrownViewModel(@NonNull Application application) {
        super(application);
        crowns_map.clear();
        crowns_map.put(26, new CustomCrown(26, R.drawable.iot_ic_cc_volum_up, getString(R.string.iot_cc_volum_up), getString(R.string.iot_cc_volum_up_desc)));
        crowns_map.put(27, new CustomCrown(27, R.drawable.iot_ic_cc_volum_down, getString(R.string.iot_cc_volum_down), getString(R.string.iot_cc_volum_down_desc)));
        crowns_map.put(24, new CustomCrown(24, R.drawable.iot_ic_cc_prev, getString(R.string.iot_cc_prev), getString(R.string.iot_cc_prev_desc)));
        crowns_map.put(25, new CustomCrown(25, R.drawable.iot_ic_cc_next, getString(R.string.iot_cc_next), getString(R.string.iot_cc_next_desc)));
        crowns_map.put(20, new CustomCrown(20, R.drawable.iot_ic_cc_calendar, getString(R.string.iot_cc_calendar), getString(R.string.iot_cc_calendar_desc)));
    }

    public void applyFromWatch(List<CustomizeButton> list) {

        // When the watch reports no buttons, both slots are cleared.
        if (Utils.isListEmpty(list)) {
            setBtnFun1(null);
            setBtnFun2(null);
            return;
        }

        // 按键0对应功能1，按键2对应功能2
        for (CustomizeButton button : list) {
            if (button.buttonID == 0) {
                // A function code missing from crowns_map yields null, which clears that slot.
                // Buttons with other IDs are ignored, and a slot absent from the list keeps its
                // earlier value.
                setBtnFun1(crowns_map.get(button.function));
                continue;
            }
            if (button.buttonID == 2) {
                setBtnFun2(crowns_map.get(button.function));
            }
        }
    }


    public void applyFromUser(IResultCallback<Void> callback) {
        List<CustomizeButton> list = new ArrayList<>();
        // Empty slots are left out, so with both slots null an empty list is sent.
        if (btnFun1 != null) {
            list.add(new CustomizeButton(0, btnFun1.getFunId()));
        }
        if (btnFun2 != null) {
            list.add(new CustomizeButton(2, btnFun2.getFunId()));
        }
        WatchManager.getWatch().setCustomizeButton(list, callback);
    }

    @Bindable
    public CustomCrown getBtnFun1() {
        return btnFun1;
    }

    @Bindable
    public CustomCrown getBtnFun2() {
        return btnFun2;
    }

    public int getDefAddIcon() {
        return defAddIcon;
    }

    public int getIconOrDef(int iconResId) {
        // Zero stands for no icon and is replaced by the add icon.
        return iconResId == 0 ? defAddIcon : iconResId;
    }

    public void setBtnFun1(CustomCrown btnFun1) {
        this.btnFun1 = btnFun1;

        notifyPropertyChanged(BR.btnFun1);
    }

    public void setBtnFun2(CustomCrown btnFun2) {
        this.btnFun2 = btnFun2;
        notifyPropertyChanged(BR.btnFun2);
    }

    public Map<Integer, CustomCrown> getMap() {
        return crowns_map;
    }
}
