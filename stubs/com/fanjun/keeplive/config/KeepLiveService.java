/*
 * Stand-in for KeepLive's KeepLiveService (com.fanjun.keeplive), which no registry serves: the
 * app's work, told when the keep-alive service runs and when it stops.
 */
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
