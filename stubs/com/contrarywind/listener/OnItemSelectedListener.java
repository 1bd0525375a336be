/*
 * Stand-in for the item-selected listener of Android-PickerView's WheelView (com.contrarywind),
 * which no registry serves. Called with the index the wheel settled on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
