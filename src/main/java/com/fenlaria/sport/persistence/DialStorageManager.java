/*
 * Maps each dial to a file path built only from its id, so any two DialVo objects with the same id
 * share one cached file. hasCache, delete and download all find that path through getCachedBin.
 */
package com.fenlaria.sport.persistence;

import android.text.TextUtils;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.pelririx.base.http.download.DownloadHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

/**
 * 已下载的表盘文件：每个表盘按 id 存一个 bin 文件。下载先写临时文件，完成后才改名为缓存文件，
 * 所以 hasCache 只对下载完整的表盘成立。
 */
public class DialStorageManager {

    private DialStorageManager() {
    }

    /**
     * Both the bin file and the tmp file live in this folder, so the final rename never crosses
     * directories.
     */
    private static File getDir() {
        return new File(IOTContext.get().getFilesDir(), "dial");
    }

    public static File getCachedBin(DialVo dial) {
        return new File(getDir(), dial.getId() + ".bin");
    }

    public static boolean hasCache(DialVo dial) {
        return getCachedBin(dial).isFile();
    }

    public static void delete(DialVo dial) {
        getCachedBin(dial).delete();
    }

    /**
     * 在 io 线程下载，进度和结果回到主线程；完成（onComplete）时缓存文件已就绪
     */
    public static Observable<DownloadHelper.Progress> download(DialVo dial) {
        // A null or empty downloadUrl falls back to url.
        String url = TextUtils.isEmpty(dial.getDownloadUrl()) ? dial.getUrl() : dial.getDownloadUrl();
        File bin = getCachedBin(dial);
        File tmp = new File(getDir(), dial.getId() + ".tmp");
        return DownloadHelper.download(url, tmp, true)
                .doOnComplete(() -> {
                    // A failed rename deletes the partial tmp file, and the thrown IOException
                    // turns completion into onError, so subscribers never see success without a
                    // bin file.
                    if (!tmp.renameTo(bin)) {
                        tmp.delete();
                        throw new IOException("表盘文件保存失败");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
