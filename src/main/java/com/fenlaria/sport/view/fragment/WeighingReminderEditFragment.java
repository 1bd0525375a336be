/*
 * Edits one weighing reminder held in the static field, which the list screen fills with a copy
 * before navigating here or leaves null to create a new reminder. initView either builds a fresh
 * daily reminder at the current time or shows the delete button, then fills the picker lists.
 * update renders the reminder's time, cycle and content into the three setting rows; it runs on
 * every resume and after each time pick. The time picker's wheel selection is joined into text and
 * parsed back into epoch milliseconds. Save switches the reminder on and passes it to
 * WeighingReminderApi, delete removes it, and both then go back.
 */
package com.fenlaria.sport.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlaria.sport.scale.api.WeighingReminderApi;
import com.fenlaria.sport.scale.bean.WeighingReminder;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.view.widget.SingleEditDialog;
import com.syrotro.sdk.utils.StatusBarUtil;
import com.pelririx.base.ui.fragment.LazyFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeighingReminderEditFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Static, so the list fragment can set it before navigating here and the cycle destination
     * reached from this screen lives beside it; its time is kept as epoch milliseconds in a
     * String.
     */
    public static WeighingReminder weighingReminder;
    private ImageView ivBack;
    private TextView tvOperating;
    private SettingsItemComposeView sivReminderTime;
    private SettingsItemComposeView sivRepetitionCycle;
    private SettingsItemComposeView sivReminderContent;
    private TextView tvDelete;
    /**
     * Set by update from the reminder's time; the time picker reads it to preselect its wheels, so
     * update (via onResume) must have run before the picker opens.
     */
    private Calendar calendar;
    /**
     * One "M月dd日 E" entry per day of the current year, January 1 first, so an index equals the
     * zero-based day of the year.
     */
    private List<String> dateList;
    private List<String> hourList;
    private List<String> minuteList;

    public static WeighingReminderEditFragment newInstance() {
        WeighingReminderEditFragment fragment = new WeighingReminderEditFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_weighing_reminder_edit, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setDarkModeOrColor(getActivity(), getResources().getColor(R.color.iot_half_transparent));
        StatusBarUtil.setPaddingTop(getContext(), view.findViewById(R.id.toolbar));
        ivBack = view.findViewById(R.id.iv_back);
        tvOperating = view.findViewById(R.id.tv_operating);
        sivReminderTime = view.findViewById(R.id.siv_reminderTime);
        sivRepetitionCycle = view.findViewById(R.id.siv_repetitionCycle);
        sivReminderContent = view.findViewById(R.id.siv_reminderContent);
        tvDelete = view.findViewById(R.id.tv_delete);
        ivBack.setOnClickListener(this);
        tvOperating.setOnClickListener(this);
        sivReminderTime.setOnClickListener(this);
        sivRepetitionCycle.setOnClickListener(this);
        sivReminderContent.setOnClickListener(this);
        // Null means "add": the id is the current time in whole seconds (1,700,000,000,123 ms
        // gives 1,700,000,000), the time is now in milliseconds and cycle "1" is the daily case in
        // update.
        if (weighingReminder == null) {
            tvDelete.setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            weighingReminder = new WeighingReminder((int) (System.currentTimeMillis() / 1000), calendar.getTimeInMillis() + "", "1");
        } else {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(this);
        }
        // The lists must exist before any tap on the time row, which indexes them with the
        // picker's selection.
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here redraws the rows when this screen becomes visible again, such as after
        // returning from the cycle destination.
        update();
    }

    /**
     * Picks a display pattern from the cycle code: daily shows only hour and minute, weekly adds
     * the weekday, monthly adds the day of month and weekday, and the monthly cycle label also
     * carries that day, e.g. a time on the 15th gives "每月(15号)".
     */
    public void update() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(weighingReminder.getTime()));
        String cycle = weighingReminder.getCycle();
        SimpleDateFormat sdf;
        String cycleStr = "";
        switch (cycle) {
            case "1": //每天
                sdf = new SimpleDateFormat("HH:mm");
                cycleStr = "每天";
                break;
            case "2": //每周
                cycleStr = "每周";
                sdf = new SimpleDateFormat("EHH:mm");
                break;
            case "3": //每月
                cycleStr = "每月(" + calendar.get(Calendar.DAY_OF_MONTH) + "号)";
                sdf = new SimpleDateFormat("dd号EHH:mm");
                break;
            default:
                sdf = null;
                break;
        }
        sivReminderTime.setRemark(sdf.format(calendar.getTimeInMillis()));
        sivRepetitionCycle.setRemark(cycleStr);
        // The content row shows the fixed default label while the reminder uses default content,
        // otherwise its own text.
        sivReminderContent.setRemark(weighingReminder.isDefRemindContent() ? "默认通知" : weighingReminder.getContent());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.siv_reminderTime) {
            // Three unlinked wheels over dateList, hourList and minuteList; the callback gets one
            // index per wheel.
            OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v1) -> {
                // This pattern matches the current year and a space, then a dateList entry
                // ("M月dd日 E") followed by a two-digit hour and minute. For example, a date entry
                // plus "08" plus "05" gives the "HHmm" part "0805".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy M月dd日 EHHmm");
                String date = Calendar.getInstance().get(Calendar.YEAR) + " " + dateList.get(options1) + hourList.get(options2) + minuteList.get(options3);
                try {
                    Date parse = sdf.parse(date);
                    // The parsed text carries the current year, so the weekday and month day line
                    // up with the picker list.
                    weighingReminder.setTime(parse.getTime() + "");
                    update();
                } catch (ParseException e) {
                    // On a parse failure the reminder keeps its previous time and the rows are not
                    // redrawn.
                    e.printStackTrace();
                }
            })
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setLayoutRes(R.layout.iot_layout_alarm_pickerview_options, null)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .build();
            pvNoLinkOptions.setNPicker(dateList, hourList, minuteList);
            Date date = new Date();
            date.setTime(calendar.getTimeInMillis());
            // "%tj" formats the day of year as three digits from 001, so subtracting 1 gives the
            // dateList index; February 1 gives "032", index 31, after the 31 January entries.
            int dayOfYear = Integer.parseInt(String.format("%tj", date)) - 1;
            // Hour and minute wheels start at "00", so their index equals the value itself.
            pvNoLinkOptions.setSelectOptions(dayOfYear, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            pvNoLinkOptions.show();
        } else if (id == R.id.siv_repetitionCycle) {
            Navigation.findNavController(v).navigate(R.id.action_list_to_cycle);
        } else if (id == R.id.siv_reminderContent) {
            // The dialog stays open when input is rejected: text is trimmed, then an empty result
            // or one shorter than 2 characters only shows a toast; valid text is stored, shown in
            // the row and the dialog is dismissed.
            SingleEditDialog dialog = new SingleEditDialog(getContext())
                    .setSubmit("保存", (dialog1, content) -> {
                        content = content.trim();
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(getContext(), "提醒内容不能为空", Toast.LENGTH_SHORT).show();
                        } else if (content.length() < 2) {
                            Toast.makeText(getContext(), "最少填2个字符", Toast.LENGTH_SHORT).show();
                        } else {
                            weighingReminder.setContent(content);
                            sivReminderContent.setRemark(content);
                            dialog1.dismiss();
                        }
                    });
            // Only custom text is prefilled; with default content the field starts empty.
            if (!weighingReminder.isDefRemindContent()) {
                dialog.setContent(weighingReminder.getContent());
            }
            dialog.show();
        } else if (id == R.id.tv_delete) {
            // Removes the reminder through the API and returns without waiting for any result.
            WeighingReminderApi.getInstance(getContext()).removeWeighingReminder(weighingReminder);
            getActivity().onBackPressed();
        } else if (id == R.id.tv_operating) {
            // Saving always switches the reminder on, so a reminder that was off in the list comes
            // back on after being saved here.
            weighingReminder.setSwitchX("1");
            WeighingReminderApi.getInstance(getContext()).updateOrAddWeighingReminder(weighingReminder);
            getActivity().onBackPressed();
        }
    }

    /**
     * Hour and minute entries are zero-padded to two digits so the "HHmm" part of the picker's
     * parse pattern reads exactly four digits, e.g. "08" and "05" give "0805".
     */
    private void initList() {
        dateList = new ArrayList<>();
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        // This must stay identical to the date part of the parse pattern in the time picker, or
        // parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 E");
        Calendar calendar = Calendar.getInstance();
        // Start from day 1 so switching months never rolls over into the next month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, i);
            // getActualMaximum uses the calendar's current year, so February yields 29 entries in
            // a leap year and 28 otherwise.
            int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= actualMaximum; day++) {
                calendar.set(Calendar.DAY_OF_MONTH, day);
                dateList.add(sdf.format(calendar.getTimeInMillis()));
            }
        }
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(i + "");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the shared reminder makes the next visit without a selection start a new one.
        // It is kept while the activity is only being recreated for a configuration change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            // Runs before super.onDestroy so the field is cleared even if later teardown fails.
            weighingReminder = null;
        }
        super.onDestroy();
    }
}
