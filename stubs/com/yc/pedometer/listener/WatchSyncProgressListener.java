// Stand-in for the UTE watch SDK's transfer-progress listener (com.yc.pedometer.listener), which no
// registry serves: percent of a dial transfer, 100 when done.
package com.yc.pedometer.listener;

public interface WatchSyncProgressListener {

    void onProgress(int percent);
}
