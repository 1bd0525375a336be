/*
 * Turns string codes into Fragments, either components or containers, for the given
 * FragmentManager. It also opens a page by code and reports the outcome through IResultCallback.
 */
package com.fenlaria.iot.sdk.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;

public interface IViewManager {
    Fragment getComponentByCode(String code, FragmentManager manager);
    Fragment getContainerByCode(String code, FragmentManager manager);
    void openPage(String code, IResultCallback<Void> resultCallback);
}
