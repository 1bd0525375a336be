package com.fenlaria.iot.sdk.interfaces;

import com.fenlaria.sport.scheme.bean.LaunchArgs;

/**
 * 注册一个相关回调，如果在回调中返回false，则由SDK按默认的方式进行处理。反之SDK不会进行任何处理。
 */
public interface ISchemeListener {
    /**
     * 如果返回false，则由SDK按默认的方式进行处理。反之SDK不会进行任何处理。
     *
     * @param launchArgs scheme解析后的参数bean
     * @return 如果返回false，则由SDK按默认的方式进行处理。反之SDK不会进行任何处理。
     */
    boolean onScheme(LaunchArgs launchArgs);
}
