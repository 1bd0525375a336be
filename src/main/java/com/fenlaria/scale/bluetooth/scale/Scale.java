/*
 * Contract shared by every scale and by ScaleController: init with a Context, start a scan
 * (optionally filtered), stop it and report a brand name, with readings sent to one
 * OnMeasureCallback.
 */
package com.fenlaria.scale.bluetooth.scale;

import android.bluetooth.le.ScanFilter;
import android.content.Context;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;

public interface Scale {

    /**
     * 返回秤品牌名称
     *
     * @return 品牌名称
     */
    String getName();

    void start(ScanFilter... filters);

    void start();

    void stop();

    /**
     * 给秤设置回调， 只能设置一个
     *
     */
    interface OnMeasureCallback {

        void onProgress(ScaleInfo scaleInfo);

        public void onFinish(ScaleInfo scaleInfo);

    }
    void init(Context context);

}
