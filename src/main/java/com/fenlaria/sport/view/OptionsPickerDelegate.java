/*
 * Wraps an OptionsPickerView and forwards each public call to it unchanged, returning the
 * library's own results. The wrapped view comes only through setPickerView, so that must run
 * before any public method is used. The delegate holds no state of its own beyond that single
 * reference.
 */
package com.fenlaria.sport.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OptionsPickerDelegate<T> {
    /**
     * Null until setPickerView runs, and every public method dereferences it directly, so calling
     * any of them first throws a NullPointerException.
     */
    private OptionsPickerView<T> pickerView;

    protected OptionsPickerView<T> getPickerView() {
        return pickerView;
    }

    /**
     * Replacing the view sends all later forwarded calls to the new one; nothing is copied over
     * from the previous view.
     */
    protected void setPickerView(OptionsPickerView<T> pickerView) {
        this.pickerView = pickerView;
    }

    public void setTitleText(String title) {
        pickerView.setTitleText(title);
    }

    /**
     * Indexes are passed through as they are, with no range check here; the overloads differ only
     * in how many wheels they preset.
     */
    public void setSelectOptions(int option1) {
        pickerView.setSelectOptions(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        pickerView.setSelectOptions(option1, option2);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        pickerView.setSelectOptions(option1, option2, option3);
    }

    public void setPicker(List<T> optionsItems) {
        pickerView.setPicker(optionsItems);
    }

    /**
     * The nested lists are handed over as they are; the library reads them as linked levels under
     * each first-level item, unlike setNPicker, whose three lists are independent.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        pickerView.setPicker(options1Items, options2Items);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        pickerView.setPicker(options1Items, options2Items, options3Items);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        pickerView.setNPicker(options1Items, options2Items, options3Items);
    }

    public void onClick(View v) {
        pickerView.onClick(v);
    }

    public void returnData() {
        pickerView.returnData();
    }

    public boolean isDialog() {
        return pickerView.isDialog();
    }

    public void show(View anchorView, boolean isRightMenu) {
        pickerView.show(anchorView, isRightMenu);
    }

    public void show(boolean touchable) {
        pickerView.show(touchable);
    }

    public void show(View anchorView) {
        pickerView.show(anchorView);
    }

    public void show() {
        pickerView.show();
    }

    public boolean isShowing() {
        return pickerView.isShowing();
    }

    public void dismiss() {
        pickerView.dismiss();
    }

    public void dismissImmediately() {
        pickerView.dismissImmediately();
    }

    /**
     * Returns the library's BasePickerView rather than this delegate, so any chained calls
     * continue on the wrapped view.
     */
    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        return pickerView.setOnDismissListener(onDismissListener);
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        pickerView.setKeyBackCancelable(isCancelable);
    }

    public void setDialogOutSideCancelable() {
        pickerView.setDialogOutSideCancelable();
    }

    public View findViewById(int id) {
        return pickerView.findViewById(id);
    }

    public void createDialog() {
        pickerView.createDialog();
    }

    public ViewGroup getDialogContainerLayout() {
        return pickerView.getDialogContainerLayout();
    }

    public Dialog getDialog() {
        return pickerView.getDialog();
    }

}
