/*
 * Marker interface that declares no methods or constants.
 */
package com.fenlaria.sport.view.adapter;

public interface NeedToRefresh {
}
