/*
 * Lets the user choose how often a weighing reminder repeats: daily, weekly or monthly. It reads
 * and writes the static WeighingReminderEditFragment.weighingReminder, so that object must be set
 * before this view is built. Changes stay in that object, and nothing is saved here. initView
 * builds the weekly and monthly titles from the reminder's time. Each row click stores a cycle
 * code and calls initSwitchs again to redraw the checked state.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.syrotro.sdk.utils.StatusBarUtil;
import com.pelririx.base.ui.fragment.LazyFragment;

import java.util.Calendar;

public class WeighingReminderCycleFragment extends LazyFragment implements View.OnClickListener {

    /**
     * One row per cycle; initSwitchs keeps at most one of them checked.
     */
    private SettingsItemComposeView sivEveryDay,sivWeekly,sivPerMonth;

    private ImageView ivBack;

    public static WeighingReminderCycleFragment newInstance() {
        WeighingReminderCycleFragment fragment = new WeighingReminderCycleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_weighing_reminder_cycle, container, false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Makes the window draw under the status bar, then pads the toolbar down so it is not
        // covered.
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setDarkModeOrColor(getActivity(), getResources().getColor(R.color.iot_half_transparent));
        StatusBarUtil.setPaddingTop(getContext(), rootView.findViewById(R.id.toolbar));

        ivBack = rootView.findViewById(R.id.iv_back);
        sivEveryDay = rootView.findViewById(R.id.siv_everyDay);
        sivWeekly = rootView.findViewById(R.id.siv_weekly);
        sivPerMonth = rootView.findViewById(R.id.siv_perMonth);

        Calendar calendar = Calendar.getInstance();
        // getTime must hold epoch milliseconds as decimal text; Long.parseLong throws on anything
        // else.
        calendar.setTimeInMillis(Long.parseLong(WeighingReminderEditFragment.weighingReminder.getTime()));
        // The titles show the reminder's own weekday and day of month; a time on a Wednesday gives
        // DAY_OF_WEEK 4, so the weekly title uses the label for 4.
        sivWeekly.setTitle("每周的(" + getWeek(calendar.get(Calendar.DAY_OF_WEEK)) + ")");
        sivPerMonth.setTitle("每月(" + calendar.get(Calendar.DAY_OF_MONTH) + "号)");


        // Called after the titles are set, so the checked state matches the stored cycle code when
        // the page opens.
        initSwitchs();

        ivBack.setOnClickListener(this);
        sivEveryDay.setOnClickListener(this);
        sivWeekly.setOnClickListener(this);
        sivPerMonth.setOnClickListener(this);
    }

    private void initSwitchs(){
        // The cycle is a string code: "1" daily, "2" weekly, "3" monthly; any other value leaves
        // all three rows as they were.
        switch (WeighingReminderEditFragment.weighingReminder.getCycle()){
            case "1":{
                sivEveryDay.setChecked(true);
                sivWeekly.setChecked(false);
                sivPerMonth.setChecked(false);
                break;
            }
            case "2":{
                sivEveryDay.setChecked(false);
                sivWeekly.setChecked(true);
                sivPerMonth.setChecked(false);
                break;
            }
            case "3":{
                sivEveryDay.setChecked(false);
                sivWeekly.setChecked(false);
                sivPerMonth.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.siv_everyDay) {
            // Writes the code to the shared reminder first, so initSwitchs reads the new value
            // when it redraws.
            WeighingReminderEditFragment.weighingReminder.setCycle("1");
            initSwitchs();
        } else if (id == R.id.siv_weekly) {
            WeighingReminderEditFragment.weighingReminder.setCycle("2");
            initSwitchs();
        } else if (id == R.id.siv_perMonth) {
            WeighingReminderEditFragment.weighingReminder.setCycle("3");
            initSwitchs();
        }
    }

    // Maps Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday) to a weekday label
    private String getWeek(int week){
        String result = "星期";
        // A value outside 1 to 7 matches no case, and only the bare prefix is returned.
        switch (week){
            case 7:{
                result += "六";
                break;
            }
            case 1:{
                result += "天";
                break;
            }
            case 2:{
                result += "一";
                break;
            }
            case 3:{
                result += "二";
                break;
            }
            case 4:{
                result += "三";
                break;
            }
            case 5:{
                result += "四";
                break;
            }
            case 6:{
                result += "五";
                break;
            }
        }

        return result;
    }

}
