package com.fenlaria.watch.adapter.callback;

/**
 * Groups the dial-sync progress and dial-info callbacks.
 */
public interface DialListener {

    interface DialSyncListener {
        void onProgress(int progress);
    }

    interface DialInfoListener {
        void onCall(int dialId);
    }

}
