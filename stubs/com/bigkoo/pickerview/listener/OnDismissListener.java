/*
 * Stand-in for Android-PickerView 4.1.x's OnDismissListener (com.bigkoo.pickerview), which no
 * registry serves: told when a picker goes away, with the picker itself.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
