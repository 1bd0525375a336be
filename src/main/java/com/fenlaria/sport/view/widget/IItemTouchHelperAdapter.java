/*
 * Receives item move, dismiss and stop events given as adapter positions.
 */
package com.fenlaria.sport.view.widget;

public interface IItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemStop();
}
