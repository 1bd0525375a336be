// Stand-in for the UTE watch SDK's online-dial listener (com.yc.pedometer.listener.OnlineDialListener),
// which no registry serves. Status 1: the watch is ready for dial data; 0: the dial configuration was
// read into SPUtil.
package com.yc.pedometer.listener;

public interface OnlineDialListener {

    void onlineDialStatus(int status);
}
