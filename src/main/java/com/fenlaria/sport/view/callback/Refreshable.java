/*
 * A callback that triggers a refresh with any number of arguments.
 */
package com.fenlaria.sport.view.callback;

public interface Refreshable {
    void onRefresh(Object... params);
}
