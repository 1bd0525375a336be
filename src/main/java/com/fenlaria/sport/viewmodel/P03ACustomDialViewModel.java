/*
 * Builds a custom watch face from three inputs: one of five slot layouts, functions from a fixed
 * list placed into that layout's slots, and an optional bitmap background. It then sends the
 * result to the watch. The constructor fills the function list and the layouts, then selects the
 * first layout, which resizes the selected slots to match it. nextFunction toggles functions in
 * and out of the selected array, and setBackground saves the image to app storage on a background
 * executor. applyToWatch turns the selected array and the saved file path into settings for the
 * watch SDK. The loading LiveData is shared by the disk save and the watch call.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.base.ObservableAndroidViewModel;
import com.fenlaria.sport.viewmodel.bean.P03ADial;
import com.fenlaria.sport.viewmodel.bean.P03AGatling;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.SingleResultCallback;
import com.fenlaria.watchsdk.AppExecutors;
import com.fenlaria.watchsdk.WatchSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class P03ACustomDialViewModel extends ObservableAndroidViewModel {

    private static final String TAG = "P03ACustomDialViewModel";

    private static final String BG_PATH_BASE = "wyiot/dial/p03a";

    private Drawable background;

    /**
     * True while a background save or a watch update is pending. Both paths write it with
     * postValue, so it can be updated from the disk-IO thread and from the SDK callback.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Entry 0 is the wallpaper entry. Throughout the class it is compared by identity and treated
     * like an empty slot, so a slot holding it counts as free in nextFunction, trim and
     * selectedCount.
     */
    private final List<P03ADial> functions = new ArrayList<>();

    /**
     * Runs from the constructor after the field initializers, so selected already holds five null
     * slots and gatlings is an empty five-element array when the layouts are filled in. Ending
     * with setGatling(gatlings[0]) resizes selected to the first layout's slot count.
     */
    private void initFunctions() {
        functions.clear();
        functions.add(new P03ADial(0, R.string.iot_dial_wallpaper, R.drawable.iot_ic_dial_func_bg, R.color.iot_transparent));
        functions.add(new P03ADial(1, R.string.iot_dial_heart_rate, R.drawable.iot_ic_dial_func_heart_rate, R.drawable.iot_ic_dial_func_heart_rate1));
        functions.add(new P03ADial(2, R.string.iot_dial_step, R.drawable.iot_ic_dial_func_step, R.drawable.iot_ic_dial_func_step1));
        functions.add(new P03ADial(3, R.string.iot_dial_calorie, R.drawable.iot_ic_dial_func_calorie, R.drawable.iot_ic_dial_func_calorie1));
        functions.add(new P03ADial(4, R.string.iot_dial_distance, R.drawable.iot_ic_dial_func_distance, R.drawable.iot_ic_dial_func_distance1));
        functions.add(new P03ADial(5, R.string.iot_dial_duration, R.drawable.iot_ic_dial_func_duration, R.drawable.iot_ic_dial_func_duration1));
        functions.add(new P03ADial(6, R.string.iot_dial_date, R.drawable.iot_ic_dial_func_calendar, R.drawable.iot_ic_dial_func_calendar1));
        functions.add(new P03ADial(7, R.string.iot_dial_weather, R.drawable.iot_ic_dial_func_weather, R.drawable.iot_ic_dial_func_weather1));
        functions.add(new P03ADial(8, R.string.iot_dial_battery, R.drawable.iot_ic_dial_func_battery, R.drawable.iot_ic_dial_func_battery1));

        gatlings[0] = new P03AGatling(0);
        gatlings[1] = new P03AGatling(225, 135);
        gatlings[2] = new P03AGatling(270, 0, 90);
        gatlings[3] = new P03AGatling(270, 0, 90, 180);
        gatlings[4] = new P03AGatling(288, 0, 72, 144, 216);

        setGatling(gatlings[0]);
    }

    public void apply() {
        applyToWatch();
    }

    public List<P03ADial> getFunctions() {
        return functions;
    }

    /**
     * Identity check against the current slots. Only the exact instances held in functions match,
     * so a P03ADial built elsewhere with the same values is not found.
     */
    public boolean contains(P03ADial dial) {
        return contains(selected, dial);
    }

    public boolean contains(P03ADial[] selected, P03ADial function) {
        for (P03ADial v : selected) {
            if (v == function) return true;
        }
        return false;
    }

    @Bindable
    public P03AGatling getGatling() {
        return gatling;
    }

    private P03AGatling gatling;

    /**
     * Stores the layout object and calls trim, so selected matches the new slot count before
     * observers hear about either property.
     */
    public void setGatling(P03AGatling gatling) {
        this.gatling = gatling;
        trim();
        notifyPropertyChanged(BR.gatling);
    }

    /**
     * Resizes selected to the layout's slot count. When shrinking, a bubble pass first moves null
     * and wallpaper slots to the end so the real ones survive. Example: [null, A, wallpaper, B, C]
     * with count 3 becomes [A, B, C].
     */
    private void trim() {
        int count = gatling.getCount();
        P03ADial[] temp = new P03ADial[count];
        if (count < selected.length) { // 排到最后
            for (int i = 0; i < selected.length - 1; i++) {
                for (int j = 0; j < selected.length - i - 1; j++) {
                    if (selected[j] == null || selected[j] == functions.get(0)) {
                        P03ADial swap = selected[j];
                        selected[j] = selected[j + 1];
                        selected[j + 1] = swap;
                    }
                }
            }
        }
        // When the new layout has more slots, the copy keeps every existing slot and leaves the
        // extra ones null; for example, [A, B] with count 4 becomes [A, B, null, null]. selected
        // is replaced with a new array, so a reference taken earlier from getSelected no longer
        // reflects later edits.
        System.arraycopy(selected, 0, temp, 0, Math.min(selected.length, count));
        selected = temp;
        notifyPropertyChanged(BR.selected);
    }

    /**
     * Picks a layout by index, and out-of-range values fall back to index 0, so -1 or 5 both
     * select the first layout. Only the gatling property is notified here, and selected keeps its
     * current length.
     */
    public void setGatling(int gatling) {
        if (gatling < 0 || gatling >= gatlings.length) {
            gatling = 0;
        }
        this.gatling = gatlings[gatling];
        notifyPropertyChanged(BR.gatling);
    }

    /**
     * Toggles a function. If it already sits in a slot, that slot is set to the wallpaper entry,
     * which counts as empty; otherwise the function goes into the first null or wallpaper slot. If
     * every slot holds a real function, nothing changes. Example: [A, null, wallpaper] with B
     * gives [A, B, wallpaper], and with A gives [wallpaper, null, wallpaper].
     */
    public void nextFunction(P03ADial function) {
        boolean contains = false;
        int firstNull = -1;
        for (int i = 0; i < selected.length; i++) {
            // firstNull is only recorded for slots scanned before a match. That is enough, because
            // it is used only when no match is found, and in that case the loop runs to the end.
            if (firstNull == -1 && (selected[i] == functions.get(0) || selected[i] == null)) {
                firstNull = i;
            }

            if (selected[i] == function) {
                contains = true;
                selected[i] = functions.get(0);
                break;
            }
        }
        if (!contains) {
            if (firstNull != -1) {
                selected[firstNull] = function;
            }
        }
        notifyPropertyChanged(BR.selected);
    }

    @Bindable
    public Drawable getBackground() {
        // With no background set, this returns a drawable made from the default dial background
        // color. The field itself stays null, so isShowReset still reports no custom background.
        return background == null ? ContextCompat.getDrawable(getApplication(), R.color.iot_color_dial_bg) : background;
    }

    private final P03AGatling[] gatlings = new P03AGatling[5];

    /**
     * Sends the saved background and the function in each slot (0 for an empty one); the layout is
     * not part of these settings. Loading shows until the watch answers.
     */
    public void applyToWatch() {
        WatchDialSettings settings = new WatchDialSettings();
        settings.custom = new WatchDialSettings.Custom();
        // bgFileName is null until setBackground runs and again after reset; in either case no
        // image path is sent.
        settings.custom.bgImg = bgFileName == null ? null : getBgFile().getPath();
        settings.custom.funcs = new int[selected.length];
        for (int i = 0; i < selected.length; i++) {
            // Empty slots are sent as 0, while wallpaper-entry slots are sent with that entry's
            // own id.
            settings.custom.funcs[i] = selected[i] == null ? 0 : selected[i].getId();
        }
        loading.postValue(true);
        WatchSDK.get().setCustomDial(settings, new SingleResultCallback<Void>() {
            @Override
            public void onResult(boolean success, Void aVoid, String errCode, String errMsg) {
                // Loading is cleared on both success and failure.
                loading.postValue(false);
            }
        });
    }

    private void setBackgroundDrawable(Drawable background) {
        this.background = background;
        notifyPropertyChanged(BR.background);
    }

    /**
     * saveBitmap sets bgFileName synchronously before the drawable is shown, while the PNG itself
     * is written later on the disk-IO executor.
     */
    public void setBackground(Bitmap background) {
        saveBitmap(background);
        setBackgroundDrawable(new BitmapDrawable(getApplication().getResources(), background));
    }

    private String bgFileName;

    /**
     * Counts unfinished saves so that overlapping saves keep loading true until the last one ends.
     * Two quick calls raise it to 2; the first to finish drops it to 1 with loading still true,
     * and the second drops it to 0 and posts false.
     */
    private final AtomicInteger savesRunning = new AtomicInteger();

    private void saveBitmap(Bitmap background) {
        // The timestamp gives each save a new file name, so earlier images stay in the directory
        // until clearCache deletes it.
        bgFileName = "custom_dial_" + System.currentTimeMillis() + ".png";
        File bgFile = getBgFile();
        savesRunning.incrementAndGet();
        loading.postValue(true);
        AppExecutors.getDefault().diskIO().execute(() -> {
            ImageUtils.save(background, bgFile, Bitmap.CompressFormat.PNG);
            if (savesRunning.decrementAndGet() == 0) {
                loading.postValue(false);
            }
        });
    }

    /**
     * Recomputed whenever selected or background is notified. True when a bitmap background is set
     * or at least one slot holds a function other than the wallpaper entry.
     */
    @Bindable({"selected", "background"})
    public boolean isShowReset() {
        return background != null ||
                selectedCount() > 0;
    }

    /**
     * Starts from the slot count and subtracts null and wallpaper slots; for example, [A, null,
     * wallpaper] gives 1.
     */
    private int selectedCount() {
        int count = selected.length;
        for (P03ADial slot : selected) {
            if (slot == null || slot == functions.get(0))
                count--;
        }
        return count;
    }

    public void clearCache() {
        FileUtils.delete(getBasePath());
    }

    public File getBasePath() {
        return getApplication().getExternalFilesDir(BG_PATH_BASE);
    }

    private File getBgFile() {
        return new File(getBasePath(), bgFileName);
    }

    @Bindable
    public P03ADial[] getSelected() {
        return selected;
    }

    public P03AGatling[] getGatlings() {
        return gatlings;
    }

    private P03ADial[] selected = new P03ADial[5];

    /**
     * Returns a transparent color for an out-of-range index, an empty slot, or an entry whose id
     * is not above 0. Otherwise it returns that function's image resource.
     */
    public int getSelectedFuncImage(P03ADial[] editSelected, int index) {
        int imageRes = R.color.iot_transparent;
        if (index < 0 || index >= editSelected.length) {
            imageRes = R.color.iot_transparent;
        } else {
            P03ADial f = editSelected[index];
            if (f != null && f.getId() > 0) {
                imageRes = f.getImgSrc();
            } else {
                imageRes = R.color.iot_transparent;
            }
        }
        return imageRes;
    }


    /**
     * Keeps the current slot count but empties every slot, and drops both the background name and
     * the drawable. Saved PNG files remain on disk until clearCache runs.
     */
    public void reset() {
        selected = new P03ADial[selected.length];
        notifyPropertyChanged(BR.selected);
        bgFileName = null;
        setBackgroundDrawable(null);
    }

    public P03ACustomDialViewModel(Application application) {
        super(application);
        initFunctions();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
