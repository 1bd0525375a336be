/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. No platform app is reached here: share()
 * reports the start to the listener, records the share (getLastShared()) and reports its result;
 * a share without a platform or media reports an error instead.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private static ShareAction lastShared;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null || media == null) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException(platform == null ? "no platform to share to" : "nothing to share"));
            }
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        synchronized (ShareAction.class) {
            lastShared = this;
        }
        Log.d("ShareAction", activity + " shared " + media.getClass().getSimpleName() + " " + media.getUrl() + " to " + platform);
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    /** The last share that was made, or null. */
    public static synchronized ShareAction getLastShared() {
        return lastShared;
    }
}
