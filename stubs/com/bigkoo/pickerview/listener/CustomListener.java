/*
 * Stand-in for Android-PickerView 4.1.x's CustomListener (com.bigkoo.pickerview), which no
 * registry serves: handed the picker's view once it is built, to bind custom parts.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
