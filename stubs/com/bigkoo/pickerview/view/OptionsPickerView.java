/*
 * Stand-in for Android-PickerView 4.1.x's OptionsPickerView (com.bigkoo.pickerview), which no
 * registry serves: up to three wheels of options. setPicker links them (the second wheel shows the
 * list at the first wheel's index, the third the list at both indexes), setNPicker shows three
 * independent lists. Submit (or returnData) hands the wheels' indexes to the
 * OnOptionsSelectListener of the PickerOptions; submit and cancel both dismiss.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private final WheelView[] wheels = new WheelView[3];
    private boolean linked;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private List<T> nOptions2Items;
    private List<T> nOptions3Items;
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews(this);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {pickerOptions.label1, pickerOptions.label2, pickerOptions.label3};
        boolean[] cyclic = {pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            // Only text size, line spacing, visible count, centre text colour, cyclic and label
            // are taken from the options here, unlike the library's picker, which also applies
            // settings such as the divider colour and the colour of text off centre.
            wheel.setTextSize(pickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(pickerOptions.itemsVisibleCount);
            wheel.setTextColorCenter(pickerOptions.textColorCenter);
            wheel.setCyclic(cyclic[i]);
            wheel.setLabel(labels[i]);
            wheel.setVisibility(View.GONE);
            final int column = i;
            // A settled wheel only records its index and, when linked, refills the wheels; unlike
            // the library, no options-change listener is told of the new indexes.
            wheel.setOnItemSelectedListener(index -> {
                selected[column] = index;
                if (linked) fillWheels();
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        contentContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (pickerOptions.customListener != null) pickerOptions.customListener.customLayout(contentContainer);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fillWheels();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        this.options1Items = options1Items;
        nOptions2Items = options2Items;
        nOptions3Items = options3Items;
        fillWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        fillWheels();
    }

    private void fillWheels() {
        fill(0, options1Items);
        fill(1, linked ? at(options2Items, selected[0]) : nOptions2Items);
        fill(2, linked ? at(at(options3Items, selected[0]), selected[1]) : nOptions3Items);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fill(int column, List<T> items) {
        WheelView wheel = wheels[column];
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(selected[column]);
        selected[column] = wheel.getCurrentItem();
    }

    /**
     * Hands the current indexes to the select listener; a hidden wheel gives 0.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        int[] result = new int[3];
        for (int i = 0; i < wheels.length; i++) {
            result[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getCurrentItem() : 0;
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(result[0], result[1], result[2], clickView);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) returnData();
        dismiss();
    }
}
