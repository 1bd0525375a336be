/*
 * A one-column picker over a list of items of type T, built on the pickerview library's
 * OptionsPickerView. The constructor builds the picker with this class as its selection listener
 * and hands it to the OptionsPickerDelegate base through setPickerView. setPicker keeps the list
 * reference for lookups. onOptionsSelect maps the chosen first-column index back to the item for
 * an OnSelectListener.
 */
package com.fenlaria.sport.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.OptionsPickerDelegate;

import java.util.List;

public class SinglePicker<T> extends OptionsPickerDelegate<T> implements OnOptionsSelectListener {

    private Context context;
    private List<T> options;
    private OnSelectListener<T> listener;

    public SinglePicker(Context context) {
        this.context = context;
        setPickerView(new OptionsPickerView<>(
                getDefaultPickerOptions()
        ));
    }

    /**
     * Needs the context field, which the constructor assigns before calling this. When the context
     * is an Activity, the picker is attached to that window's decor view; otherwise decorView is
     * left as PickerOptions sets it.
     */
    private PickerOptions getDefaultPickerOptions() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = context;
        pickerOptions.bgColorTitle = context.getResources().getColor(R.color.iot_white);
        pickerOptions.textColorConfirm = context.getResources().getColor(R.color.iot_color_main);
        pickerOptions.textColorCancel = Color.parseColor("#99000000");
        pickerOptions.optionsSelectListener = this;
        pickerOptions.lineSpacingMultiplier = 2.4f;
        pickerOptions.layoutRes = R.layout.iot_layout_pickerview_options;
        if (context instanceof Activity) {
            pickerOptions.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }

        return pickerOptions;
    }

    /**
     * Only the first index is used because the picker has one column: options1 = 2 picks the third
     * item of the list passed to setPicker. If the item is null or no listener is set, nothing is
     * reported.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        if (listener != null) {
            T t = options.get(options1);
            if (t != null) {
                listener.onItemSelected(t, v);
            }
        }
    }

    /**
     * The list is stored before the base receives it, so selections are resolved against the same
     * list.
     */
    @Override
    public void setPicker(List<T> options) {
        this.options = options;
        super.setPicker(options);
    }

    public void setListener(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    public void disable3d() {
    }

    private OptionsPickerBuilder getDefaultPickerBuilder(OnOptionsSelectListener listener) {

        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, listener)
                .setTitleBgColor(context.getResources().getColor(R.color.iot_white))
                .setSubmitColor(context.getResources().getColor(R.color.iot_color_main))
                .setCancelColor(Color.parseColor("#99000000"))
                .setCyclic(true, true, true)
                .setLineSpacingMultiplier(2.4f)
                .setContentTextSize(16)
                .setLayoutRes(R.layout.iot_layout_pickerview_options, null)
                .setItemVisibleCount(5)
                .setSubCalSize(15);

        if (context instanceof Activity) {
            pickerBuilder.setDecorView((ViewGroup)
                    ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content));
        }

        return pickerBuilder;

    }

    public interface OnSelectListener<T> {
        void onItemSelected(T t, View view);
    }
}
