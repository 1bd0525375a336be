/*
 * Lazily created singleton that holds the latest offline-web DownloadInfo and a numeric progress,
 * and passes each to its own listener list. setDownloadInfo and updateDownloadProgress store the
 * new value first and then notify every registered listener. Adding a listener replays the current
 * value to it at once, so a listener that joins late still sees the present state. Lists are
 * created on first add, and removal before that is a no-op.
 */
package com.syrotro.sdk.callback;

import java.util.ArrayList;
import java.util.List;

public class OfflineWebCallback {
    private static OfflineWebCallback mInstance;
    /**
     * A listener added before any setDownloadInfo call receives this check-for-updates entry
     * straight away.
     */
    private DownloadInfo downloadInfo = new DownloadInfo(null, null, DownloadInfo.CHECK_FOR_UPDATES, "检查更新中");
    private List<DownloadProgressListener> downloadProgressListenerList;
    private List<UpdateProgressListener> updateProgressListenerList;
    /**
     * -1 means no progress has been reported yet, and addUpdateProgressListener skips the replay
     * in that case. For example, after updateDownloadProgress(40), a new listener immediately gets
     * 40.
     */
    public int currentProgress = -1;

    private OfflineWebCallback() {

    }

    public static OfflineWebCallback getInstance() {
        // Creation is unsynchronised; the instance exists from the first call on.
        if (mInstance == null) {
            mInstance = new OfflineWebCallback();
        }

        return mInstance;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // Listeners added later still get this value through the replay in
        // addDownloadProgressListener.
        if (downloadProgressListenerList != null && !downloadProgressListenerList.isEmpty()) {
            for (DownloadProgressListener downloadProgressListener : downloadProgressListenerList) {
                downloadProgressListener.onResult(downloadInfo);
            }
        }
    }

    public void updateDownloadProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        if (updateProgressListenerList != null && !updateProgressListenerList.isEmpty()) {
            for (UpdateProgressListener updateProgressListener : updateProgressListenerList) {
                updateProgressListener.onProgress(currentProgress);
            }
        }
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void addDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        if (downloadProgressListenerList == null) {
            downloadProgressListenerList = new ArrayList<>();
        }
        // downloadInfo is null only after setDownloadInfo(null) was called, and then no replay
        // happens.
        if (downloadInfo != null) {
            // The replay runs before the listener joins the list, so it is not notified twice for
            // the same value.
            downloadProgressListener.onResult(downloadInfo);
        }
        // Duplicates are not checked. Adding a listener twice doubles its notifications, and one
        // remove call drops only its first occurrence.
        downloadProgressListenerList.add(downloadProgressListener);
    }

    public void removeDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        if (downloadProgressListenerList == null || downloadProgressListenerList.isEmpty()) {
            return;
        }
        downloadProgressListenerList.remove(downloadProgressListener);
    }

    public void addUpdateProgressListener(UpdateProgressListener updateProgressListener) {
        if (updateProgressListenerList == null) {
            updateProgressListenerList = new ArrayList<>();
        }
        if (currentProgress != -1) {
            updateProgressListener.onProgress(currentProgress);
        }
        updateProgressListenerList.add(updateProgressListener);
    }

    public void removeUpdateProgressListener(UpdateProgressListener updateProgressListener) {
        if (updateProgressListenerList == null || updateProgressListenerList.isEmpty()) {
            return;
        }
        updateProgressListenerList.remove(updateProgressListener);
    }

    public interface DownloadProgressListener {
        void onResult(DownloadInfo downloadInfo);
    }

    public interface UpdateProgressListener {
        void onProgress(int progress);
    }

    /**
     * Status codes 1 to 9 describe the update and download stages. The class has no status field;
     * the constructor's third argument is stored in progress, as the initial instance above does
     * with CHECK_FOR_UPDATES.
     */
    public static class DownloadInfo {
        public static final int CHECK_FOR_UPDATES = 1; //检查更新中
        public static final int NO_UPDATE = 2;  //无更新
        public static final int CHECK_FOR_UPDATES_FAIL = 3; //检查更新失败
        public static final int DOWNLOADING = 4;    //下载中
        public static final int DOWNLOAD_FAIL = 5;
        public static final int DOWNLOAD_OK = 6;
        public static final int UNZIP_FAIL = 7;
        public static final int UNZIP_OK = 8;
        public static final int NO_VERSION_ONLINE = 9;

        public String availableVersion; //可用版本
        public String newVersion;       //最新版本
        public String msg;              //解释
        public int progress;            //进度，需要搭配状态码使用，从0到100

        public DownloadInfo(String availableVersion, String newVersion, int progress, String msg) {
            this.availableVersion = availableVersion;
            this.newVersion = newVersion;
            this.progress = progress;
            this.msg = msg;
        }

    }
}
