/*
 * Enum singleton that holds the application Context and sets debug logging; getContext returns
 * null until init is called.
 */
package cn.selnorex.bluetooth;

import android.content.Context;

import cn.selnorex.bluetooth.util.LogUtil;

public enum BluetoothAppContext {
  INSTANCE;
  private Context context;

  public void init(Context context, boolean isOpenDebugLog) {
    this.context = context;
    LogUtil.setDebugEnabled(isOpenDebugLog);
  }

  public Context getContext() {
    return context;
  }
}
