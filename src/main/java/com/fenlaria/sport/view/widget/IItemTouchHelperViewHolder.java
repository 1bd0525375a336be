package com.fenlaria.sport.view.widget;

/**
 * Lets a view holder show and clear its active move state.
 */
public interface IItemTouchHelperViewHolder {
    /**
     * Called when the item becomes active for a move or swipe.
     */
    void onItemSelected();


    /**
     * Called when the move or swipe has ended and the active state should be cleared.
     */
    void onItemClear();
}
