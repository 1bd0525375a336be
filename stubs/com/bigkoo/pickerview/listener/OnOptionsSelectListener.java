/*
 * Stand-in for Android-PickerView 4.1.x's OnOptionsSelectListener (com.bigkoo.pickerview), which
 * no registry serves: receives the indexes chosen on the (up to three) wheels and the view passed
 * to show(View).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
