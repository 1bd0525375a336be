/*
 * Abstract base for the device settings screens, giving a shared layout, a loading dialog and
 * picker builders with common colours, sizes and the activity's decor view as host. Its $ lookup
 * makes the fragment the click listener of each view it finds, and the check listener of each
 * SettingsItemComposeView it finds, so subclasses handle them in onClick and the check callback.
 * The fragment is also the default option-select listener, with an empty handler for subclasses to
 * override.
 */
package com.fenlaria.sport.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.LoadingDialog;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.pelririx.base.ui.fragment.LazyFragment;

public abstract class DeviceSettingsBaseFragment extends LazyFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {
    private static final String TAG = "DeviceSettingsBaseFragment";
    private LoadingDialog dialog = null;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every subclass gets this layout unless it overrides the method.
        return inflater.inflate(R.layout.iot_fragment_heartrate_detector, container, false);
    }

    /**
     * Both the option set and the builder read getActivity() for the decor view, so they must be
     * called while the fragment is attached.
     */
    protected PickerOptions getDefaultPickerOptions() {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = getContext();
        pickerOptions.bgColorTitle = getResources().getColor(R.color.iot_white);
        pickerOptions.textColorConfirm = getResources().getColor(R.color.iot_color_main);
        pickerOptions.textColorCancel = Color.parseColor("#99000000");
        // Selections go to this fragment's onOptionsSelect, which does nothing unless a subclass
        // overrides it.
        pickerOptions.optionsSelectListener = this;
        pickerOptions.decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        return pickerOptions;
    }

    protected OptionsPickerBuilder getDefaultPickerBuilder() {
        return getDefaultPickerBuilder(this);
    }

    /**
     * Callers can pass their own listener to handle one picker's selection apart from the
     * fragment-wide handler.
     */
    protected OptionsPickerBuilder getDefaultPickerBuilder(OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(getContext(), listener)
                .setTitleBgColor(getResources().getColor(R.color.iot_white))
                .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                .setCancelColor(Color.parseColor("#99000000"))
                .setCyclic(true, true, true)
                .setLineSpacingMultiplier(2.4f)
                .setContentTextSize(16)
                .setLayoutRes(R.layout.iot_layout_my_pickerview_options, null)
                .setItemVisibleCount(5)
                .setSubCalSize(15) //Button文字大小
                .setDecorView(((ViewGroup) getActivity().getWindow().getDecorView())); //对话框背景是窗口的图层内容。
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

    }

    @Override
    protected <T extends View> T $(int id) {
        View v = super.$(id);
        if (v instanceof SettingsItemComposeView) {
            ((SettingsItemComposeView) v).setOnCheckListener(this);
        }
        if (v != null) {
            v.setOnClickListener(this);
        }
        return (T) v;
    }


    /**
     * Unlike dismissLoading, this does not check isShowing, so repeated calls just show the same
     * dialog again.
     */
    protected void showLoading() {
        if (dialog == null) {
            dialog = new LoadingDialog(getContext());
        }
        dialog.show();
    }

    protected void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Copies the context, the two text colours, the title background and the decor view from
     * another option set into a new one of the given build type; the select listener and other
     * settings are not copied.
     */
    protected static class MyPickerOptions extends PickerOptions {
        MyPickerOptions(int buildType, PickerOptions pickerOptions) {
            super(buildType);
            context = pickerOptions.context;
            bgColorTitle = pickerOptions.bgColorTitle;
            textColorConfirm = pickerOptions.textColorConfirm;
            textColorCancel = pickerOptions.textColorCancel;
            decorView = pickerOptions.decorView;
        }
    }
}
