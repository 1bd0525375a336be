/*
 * Builds the app's default picker options: a white title bar, confirm text in the main colour and
 * translucent black cancel text.
 */
package com.fenlaria.sport.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.fenlaria.sport.sdk.R;

public class PickerUtil {

    public static PickerOptions getDefaultPickerOptions(Context context){
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = context;
        pickerOptions.bgColorTitle = context.getResources().getColor(R.color.iot_white);
        pickerOptions.textColorConfirm = context.getResources().getColor(R.color.iot_color_main);
        pickerOptions.textColorCancel = Color.parseColor("#99000000");
        // The picker is attached to the Activity's decor view; for any other context, decorView is
        // left at its default.
        if (context instanceof Activity){
            pickerOptions.decorView = (ViewGroup) ((Activity)context).getWindow().getDecorView();
        }



        return pickerOptions;
    }

}
