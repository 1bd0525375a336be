package com.fenlaria.iot.sdk.apis.ble;

import com.fenlaria.iot.sdk.apis.ble.bean.ScaleBean;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.scale.bluetooth.utils.Calculator;

/**
 * 描述：体脂秤
 */
public interface IScaleDevice extends IDevice {
    /**
     * 通过秤和用户信息解析数据
     *
     * @param scale           {@link ScaleBean}
     * @param age             年龄
     * @param weight          体重
     * @param height          身高
     * @param isFemale        是否是女性
     * @return {@link Calculator}
     */
    Calculator fetchResult(ScaleBean scale, int age, float weight, float height, boolean isFemale);

    /**
     * 称
     */
    void start(IResultCallback<ScaleBean> callback);

    /**
     * 停止称
     */
    void stop();
}
