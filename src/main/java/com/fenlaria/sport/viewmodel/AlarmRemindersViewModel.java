/*
 * Backs the alarm and reminder list and editor screens. setType chooses which WatchPrefs list is
 * used, loadData copies it into data with one SwitchItem row per clock, and edit or addNew copies
 * a clock into the AlarmRemind draft held in edit. save writes the draft back into a clock, calls
 * WatchPrefs.save and pushes every clock to the watch with WatchSDK.setAlarmClocks; delete and
 * renew follow the same persist-then-sync order. currentEdit carries the chosen index from edit to
 * save or delete, so positions must refer to the list read by the latest loadData.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.blankj.utilcode.util.TimeUtils;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.viewmodel.base.ObservableAndroidViewModel;
import com.fenlaria.sport.viewmodel.bean.AlarmRemind;
import com.fenlaria.sport.viewmodel.bean.RemindType;
import com.fenlaria.sport.viewmodel.bean.SwitchItem;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.callback.SingleResultCallback;
import com.fenlaria.watchsdk.WatchSDK;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmRemindersViewModel extends ObservableAndroidViewModel {

    private static final String TAG = "AlarmRemindersViewModel";

    public static final int TYPE_ALARM = 1;
    public static final int TYPE_REMINDER = 2;
    @IntDef({TYPE_ALARM, TYPE_REMINDER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    public final static int MAX_LENGTH = 15;
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    private final List<SwitchItem> items = new ArrayList<>();
    /**
     * Field initializers run after super(application), so getString already has the application
     * here. The array position is the repeat type code read by getInterval, so reordering the
     * entries changes which label each code shows.
     */
    private final String[] intervalTypes = new String[]{
            getString(R.string.iot_repeat_no_repeat),
            getString(R.string.iot_repeat_every_day),
            getString(R.string.iot_repeat_weekends),
            getString(R.string.iot_repeat_months),
            getString(R.string.iot_repeat_years)
    };

    private final String[] vibTypesStr = new String[]{
            getString(R.string.iot_vibration_once),
            getString(R.string.iot_vibration_twice)
    };

    /**
     * Index-aligned with vibTypesStr: code 1 shows the first label and code 2 the second.
     */
    private final List<Integer> vibrationTypes = Arrays.asList(1, 2);

    private final List<RemindType> remindTypes = new ArrayList<>();

    private List<AlarmClock> data = new ArrayList<>();

    private RemindType currentType;

    public final static int NEW_RECORD = -1;
    /**
     * Index into data of the clock being edited, or NEW_RECORD while the draft is a new entry.
     */
    private int currentEdit = NEW_RECORD;
    private int type = TYPE_ALARM;
    private int repeatType = 0;
    private UiConfig.AlarmRemindConfig config;
    private AlarmRemind edit;

    public AlarmRemindersViewModel(@NonNull Application application) {
        super(application);
        initRemindTypes();
    }

    private void initRemindTypes() {
        remindTypes.clear();
        // edit matches AlarmClock.getType against these codes. Because the codes are distinct, at
        // most one entry can match, and a clock whose code is not listed leaves currentType as it
        // was.
        remindTypes.add(new RemindType(0, R.string.iot_remind_eat, R.drawable.ic_iot_remind_eat));
        remindTypes.add(new RemindType(1, R.string.iot_remind_pills, R.drawable.ic_iot_remind_pills));
        remindTypes.add(new RemindType(2, R.string.iot_remind_drink, R.drawable.ic_iot_remind_drink));
        remindTypes.add(new RemindType(3, R.string.iot_remind_sleep, R.drawable.ic_iot_remind_sleep));
        remindTypes.add(new RemindType(5, R.string.iot_remind_sport, R.drawable.ic_iot_remind_sport));
        remindTypes.add(new RemindType(6, R.string.iot_remind_meet, R.drawable.ic_iot_remind_meet));
        remindTypes.add(new RemindType(8, R.string.iot_remind_bank, R.drawable.ic_iot_remind_bank));
    }

    public void setType(@Type int type) {
        Log.d(TAG, "setType: " + type + ", " + this);
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    /**
     * Both branches build the same rows; only the source list differs. data is replaced rather
     * than merged, so indices the view held before this call no longer apply.
     */
    public void loadData() {
        Log.d(TAG, "loadData: " + type + ", " + this);
        items.clear();
        if (type == TYPE_ALARM) {
            data = WatchPrefs.get().getClock();
            for (AlarmClock clock : data) {
                items.add(new SwitchItem(
                        getString(R.string.iot_hh_mm,
                                clock.getHour(),
                                clock.getMinute()),
                        getSummary(clock),
                        clock.isEnable()));
            }
        } else {
            data = WatchPrefs.get().getRemind();
            for (AlarmClock clock : data) {
                items.add(new SwitchItem(
                        getString(R.string.iot_hh_mm,
                                clock.getHour(),
                                clock.getMinute()),
                        getSummary(clock),
                        clock.isEnable()));
            }
        }
        notifyPropertyChanged(BR.items);
        notifyPropertyChanged(BR.data);
    }

    @Bindable
    public int getType() {
        return type;
    }

    @Bindable
    public List<SwitchItem> getItems() {
        return items;
    }

    @Bindable
    public List<AlarmClock> getData() {
        return data;
    }


    @Bindable
    public RemindType getCurrentType() {
        return currentType;
    }

    /**
     * Requires edit to be set, so it may only be called after edit or addNew. It also overwrites
     * the draft's title with the type's display name.
     */
    public void setCurrentType(RemindType currentType) {
        this.currentType = currentType;
        edit.setRemindType(currentType.getType());
        edit.setTitle(getString(currentType.getName()));
        notifyPropertyChanged(BR.currentType);
    }

    @Bindable
    public AlarmRemind getEdit() {
        return edit;
    }

    private void setEdit(AlarmRemind edit) {
        this.edit = edit;
        notifyPropertyChanged(BR.edit);
    }

    public void addNew() {
        edit(NEW_RECORD);
    }

    /**
     * Always starts a fresh AlarmRemind. For NEW_RECORD the values come from a default-constructed
     * AlarmClock; otherwise they come from data at that index.
     */
    public void edit(int position) {
        currentEdit = position;
        AlarmClock alarm;
        if (position == NEW_RECORD) {
            alarm = new AlarmClock();
        } else {
            alarm = data.get(position);
        }

        setEdit(new AlarmRemind());
        edit.setDate(alarm.getDate());
        edit.setTitle(alarm.getContent());
        String repeats = alarm.getRepeats();
        for (int i = 0; i < alarm.getSundayStartRepeat().length(); i++) {
            // Each character of the repeat string is one day flag.
            edit.setRepeat(i, repeats.charAt(i) == AlarmClock.REPEAT_ON);
        }
        edit.setHour(alarm.getHour());
        edit.setMin(alarm.getMinute());

        edit.setVibType(alarm.getVibType());
        edit.setRemindLater(alarm.getLaterTime());

        edit.setSchedule(alarm.getRepeatType());

        //未开启多类型时，提醒类型都设置为7
        if (!WatchSDK.get().getUiConfig().getRemindConfig().multiType()) {
            // This also changes the source clock, and for an existing record that object is the
            // one held in data, even if save is never called.
            alarm.setType(7);
            edit.setRemindType(7);
        } else {
            for (RemindType type : remindTypes) {
                if (alarm.getType() == type.getType()) {
                    setCurrentType(type);
                }
            }
        }
    }

    /**
     * A new record is built fresh and appended to data, while an existing one is updated in place
     * at currentEdit. The contains check keeps an existing clock from being added twice.
     */
    public void save() {
        AlarmClock time;
        if (currentEdit == NEW_RECORD) {
            time = new AlarmClock();
        } else {
            time = data.get(currentEdit);
        }
        if (!data.contains(time)) {
            data.add(time);
        }

        boolean[] repeats = edit.getRepeats();
        // Each flag becomes one character, so {true, false} becomes REPEAT_ON followed by
        // REPEAT_OFF, the same format edit reads back.
        char[] r = new char[repeats.length];
        for (int i = 0; i < repeats.length; i++) {
            r[i] = repeats[i] ? AlarmClock.REPEAT_ON : AlarmClock.REPEAT_OFF;
        }

        time.setDataType(type == TYPE_ALARM ? AlarmClock.TYPE_ALARM_CLOCK : AlarmClock.TYPE_SCHEDULE);
        time.setContent(edit.getTitle());
        time.setDate(edit.getDate());
        time.setHour(edit.getHour());
        time.setMinute(edit.getMin());
        time.setRepeats(new String(r));
        time.setRepeatType(edit.getSchedule());
        time.setVibType(edit.getVibType());
        time.setLaterTime(edit.getRemindLater());
        time.setType(edit.getRemindType());
        // Saving always switches the clock on, even if it was off before editing.
        time.setOn(true);
        WatchPrefs.get().save();

        // All clocks are sent, alarms and reminders together, not just the current list. The
        // callback only logs, so a failed sync still leaves the local save in place.
        WatchSDK.get().setAlarmClocks(
                WatchPrefs.get().getAllClocks(),
                new SingleResultCallback<Void>() {
                    @Override
                    public void onResult(boolean isSuccess, @Nullable Void data, String errCode, String errMsg) {
                        Log.d(TAG, "onResult() called with: success = [" + isSuccess + "], result = [" + data + "], errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
                    }
                }
        );

    }

    /**
     * The draft is cleared first so bound views drop it. Only a saved record (index 0 or more) is
     * removed: by index from data and by object from the matching WatchPrefs list, after which
     * currentEdit returns to NEW_RECORD. The sync to the watch runs in both cases.
     */
    public void delete() {
        setEdit(null);
        if (currentEdit > NEW_RECORD) {
            AlarmClock remove = data.remove(currentEdit);
            if (type == TYPE_ALARM) {
                WatchPrefs.get().getClock().remove(remove);
            } else {
                WatchPrefs.get().getRemind().remove(remove);
            }
            WatchPrefs.get().save();
            currentEdit = NEW_RECORD;
        }
        WatchSDK.get().setAlarmClocks(
                WatchPrefs.get().getAllClocks(),
                new SingleResultCallback<Void>() {
                    @Override
                    public void onResult(boolean isSuccess, @Nullable Void data, String errCode, String errMsg) {
                        Log.d(TAG, "onResult() called with: success = [" + isSuccess + "], result = [" + data + "], errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
                    }
                }
        );
    }


    /**
     * position indexes data from the last loadData. The change is persisted and sent to the watch
     * with no result callback.
     */
    public void renew(int position, boolean on) {
        AlarmClock alarm = data.get(position);
        Log.d(TAG, "renew: is on ? " + on);
        alarm.setOn(on);
        WatchPrefs.get().save();
        WatchSDK.get().setAlarmClocks(WatchPrefs.get().getAllClocks(), null);
    }

    public void setConfig(UiConfig.AlarmRemindConfig config) {
        this.config = config;
    }


    public String formatDate(Date date) {
        // A null date gives an empty string instead of a formatting error.
        if (date == null) return "";
        return sdf.format(date);
    }

    @NonNull
    private String getSummary(AlarmClock clock) {
        return Utils.getRemarkRepeatString(getApplication(),clock);
    }

    public String getDateString(Date date) {
        if (TimeUtils.isToday(date)) {
            return getString(R.string.iot_repeat_today);
        } else {
            return formatDate(date);
        }
    }

    /**
     * 读取重复闹钟字符串
     */
    public String getRepeatString(boolean[] repeats) {
        // Walks the flags from the last index down to 0, so labels come out in reverse array
        // order, each followed by a space: flags set at 0 and 6 give day 6, then day 0. With no
        // flag set, it returns the repeat-required label when config demands it and the no-repeat
        // label otherwise; a null config counts as not required.
        if (repeats == null) return "";
        StringBuilder repeat = new StringBuilder();
        for (int i = repeats.length - 1; i >= 0; i--) {
            if (repeats[i]) {
                repeat.append(getApplication().getResources().getStringArray(R.array.iot_day)[i]);
                repeat.append(" ");
            }
        }
        if (repeat.toString().trim().length() == 0) {
            if (config != null) {
                if (config.repeatRequired()) {
                    return getString(R.string.iot_repeat_required);
                }
            }
            return getString(R.string.iot_repeat_no_repeat);
        } else {
            return repeat.toString();
        }
    }

    public String getInterval(int repeatType) {
        // There is no range check, so a repeatType outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return intervalTypes[repeatType];
    }

    /**
     * 提醒方式的显示名称
     */
    public String[] getVibTypesStr() {
        return vibTypesStr;
    }

    public int vibIndexOf(int vib) {
        // Maps a vibration code to its position: 2 gives 1, and an unknown code such as 3 falls
        // back to 0.
        int i = vibrationTypes.indexOf(vib);
        if (i == -1) {
            return 0;
        } else {
            return i;
        }
    }

    public String getVibTypesStr(int position) {
        // The argument is a vibration code, not a position; it goes through vibIndexOf first.
        return vibTypesStr[vibIndexOf(position)];
    }

    public List<Integer> getVibrationTypes() {
        return vibrationTypes;
    }


    public List<RemindType> getRemindTypes() {
        return remindTypes;
    }

}
