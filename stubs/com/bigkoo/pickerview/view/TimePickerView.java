/*
 * Stand-in for Android-PickerView 4.1.x's TimePickerView (com.bigkoo.pickerview), which no registry
 * serves: wheels for year, month, day, hour, minute and second, shown as PickerOptions.type says.
 * Years, months and days stay inside the range date (default 1900-01-01 to 2100-12-31); the fields
 * of hidden wheels keep the values of the date given to setDate (or now). Submit hands the chosen
 * date to the OnTimeSelectListener; submit and cancel both dismiss.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /** The value at index 0 of each wheel (months counted from 1). */
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;
    private Calendar selected;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews(this);
        start = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : dateOf(1900, 0, 1);
        end = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : dateOf(2100, 11, 31);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(pickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(pickerOptions.itemsVisibleCount);
            wheel.setTextColorCenter(pickerOptions.textColorCenter);
            // Only visibility comes from the options here: these wheels get no labels and no
            // cyclic flag, unlike the library's TimePickerView, which applies the labels and the
            // cyclic setting from PickerOptions to its wheels.
            boolean shown = pickerOptions.type != null && i < pickerOptions.type.length && pickerOptions.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(column, index));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        contentContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        selected = (Calendar) date.clone();
        fillWheels();
    }

    private void onWheelSelected(int column, int index) {
        int value = firstValue[column] + index;
        if (column == 1) value -= 1;
        if (column == 0 || column == 1) {
            // keep the day inside the new month
            Calendar probe = (Calendar) selected.clone();
            probe.set(Calendar.DAY_OF_MONTH, 1);
            probe.set(FIELDS[column], value);
            int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (selected.get(Calendar.DAY_OF_MONTH) > maxDay) selected.set(Calendar.DAY_OF_MONTH, maxDay);
        }
        selected.set(FIELDS[column], value);
        fillWheels();
    }

    private void fillWheels() {
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year, "%d");
        fill(1, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, month, "%02d");
        fill(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH), "%02d");
        fill(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY), "%02d");
        fill(4, 0, 59, selected.get(Calendar.MINUTE), "%02d");
        fill(5, 0, 59, selected.get(Calendar.SECOND), "%02d");
    }

    private void fill(int column, int from, int to, int value, String format) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) items.add(String.format(Locale.getDefault(), format, v));
        firstValue[column] = from;
        wheels[column].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[column].setCurrentItem(value - from);
    }

    /**
     * Hands the chosen date to the select listener.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) returnData();
        dismiss();
    }
}
