/*
 * Keeps an offline SVG package under the app's files directory in one folder per version, and
 * tells observers and WoYunSDK which folder to use. checkAndUpdate fetches the remote version
 * info, compares it with the highest local folder, and either downloads the newer package or
 * publishes the local one. downloadSvgPackage fetches the zip into the new version's folder,
 * unzips it, publishes that folder and deletes the old one and the zip. On network, download or
 * unzip failure, publishLocalVersion falls back to whatever is already on disk. oldSvgVersion and
 * newSVGVersion are shared state, so downloadSvgPackage relies on checkAndUpdate having stored
 * newSVGVersion first.
 */
package com.fenlaria.sport.utils;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.Gson;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.SVGVersionInfo;
import com.syrotro.sdk.WoYunSDK;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.download.DownloadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class OfflineSVGHelper {

    private static final String TAG = "OfflineSVGHelper";

    /**
     * Created lazily on the first getInstance call with the IOTContext application context.
     */
    private static OfflineSVGHelper mInstance;

    private Context context;

    private String oldSvgVersion;

    private SVGVersionInfo newSVGVersion;

    private File baseFile;

    /**
     * Emits the version folder that pages should load SVGs from.
     */
    public MutableLiveData<File> svgFileAddress = new SingleLiveEvent<>();

    private OfflineSVGHelper(Context context) {
        this.context = context;
        baseFile = new File(this.context.getFilesDir(), "svg");
    }

    public static OfflineSVGHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OfflineSVGHelper(IOTContext.get());
        }
        return mInstance;
    }

    public void checkAndUpdate() {
        Log.d(TAG, "检查更新中");
        // Debug builds read the test channel's version file and release builds read the production
        // one.
        String jsonUrl = IOTContext.isDebug() ?
                "https://svg-packages.example/sport/app-imagePackage/test/version.json" :
                "https://svg-packages.example/sport/app-imagePackage/prod/version.json";
        // Work runs on the io scheduler, while callbacks come back on the main thread, where
        // LiveData.setValue must be called.
        IOTApiFactory.getConfigApi().checkSVGVersion(jsonUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<SVGVersionInfo>() {
                    @Override
                    protected void onSuccess(final SVGVersionInfo response) {
                        newSVGVersion = response;
                        if (newSVGVersion == null) {
                            Log.d(TAG, "没有线上版本");
                            return;
                        }
                        // A missing or empty svg directory means nothing is cached yet, so the
                        // download starts without a comparison.
                        List<File> list = FileUtils.listFilesInDir(baseFile);
                        if (list.isEmpty()) {
                            // 没有本地版本，直接下载更新
                            Log.d(TAG, "本地没有，正在下载: " + new Gson().toJson(newSVGVersion));
                            downloadSvgPackage();
                            return;
                        }
                        oldSvgVersion = Utils.highestVersionName(list);

                        Log.d(TAG, "本地版本: " + oldSvgVersion);
                        // 检查是否是最新版本，如果不是，则下载更新
                        if (Utils.versionComparison(oldSvgVersion, newSVGVersion.getVersion())) {
                            Log.d(TAG, "新版本: " + new Gson().toJson(newSVGVersion));
                            downloadSvgPackage();
                        } else {
                            Log.d(TAG, "没有更高版本");
                            // The local folder is already current, so it is published as is.
                            File newFile = new File(baseFile.getPath(), oldSvgVersion);
                            svgFileAddress.setValue(newFile);
                            WoYunSDK.setSvgBaseFile(newFile);
                        }

                    }

                    @Override
                    protected void onError(final String errorCode, final String errorMsg) {
                        Log.d(TAG, "onError: " + errorMsg);
                        // If the version check fails, any package already on disk is still
                        // published so pages can render offline.
                        publishLocalVersion();
                    }
                });
    }


    public void downloadSvgPackage() {
        // Requires newSVGVersion to be set; the zip is written inside the version folder, so
        // deleting that folder on failure also removes a partial zip.
        File file = new File(baseFile, newSVGVersion.getVersion());
        File zipFile = new File(baseFile, newSVGVersion.getVersion() + "/svg.zip");
        // Passes the link and the version info's encryption field to
        // DownloadHelper.downloadVerifyMD5, which streams progress updates to the first consumer.
        DownloadHelper.downloadVerifyMD5(newSVGVersion.getLink(),
                zipFile,
                newSVGVersion.getEncryption(),
                true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> Log.d(TAG, progress.currentBytes + "/" + progress.contentLength), e -> {
                    Log.d(TAG, "新版本下载失败:" + e.getMessage());
                    // A failed download removes the new version folder so it cannot be taken for
                    // the highest local version later.
                    FileUtils.delete(file);
                    publishLocalVersion();
                }, () -> {
                    Log.d(TAG, "新版本下载成功");
                    try {
                        // Unzips next to the zip inside the version folder, which then becomes the
                        // published path.
                        ZipUtils.unzipFile(zipFile, file);
                        Log.d(TAG, "新版本解压成功");
                        Log.d(TAG, "新地址: " + file.getPath());
                        // 新版本下载好了，通知刷新页面
                        svgFileAddress.setValue(file);
                        // 新内容立即生效
                        WoYunSDK.setSvgBaseFile(file);
                        // 如果更新成功，则删除老的版本，节约内存
                        if (oldSvgVersion != null) FileUtils.delete(new File(baseFile, oldSvgVersion));
                        // 删除 zip包
                        FileUtils.delete(zipFile);
                        // Stores the new version as current so a later update deletes this folder
                        // instead of the one already removed.
                        OfflineSVGHelper.this.oldSvgVersion = newSVGVersion.getVersion();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.d(TAG, "新版本解压失败");
                        // A partial extract is removed before falling back to the local package.
                        FileUtils.delete(file);
                        publishLocalVersion();
                    }
                });
    }

    /**
     * Publishes the highest version folder found on disk, if there is one.
     */
    private void publishLocalVersion() {
        List<File> list = FileUtils.listFilesInDir(baseFile);
        // With no local folders nothing is published, and observers receive no value.
        if (list.isEmpty()) return;
        File localFile = new File(baseFile, Utils.highestVersionName(list));
        svgFileAddress.setValue(localFile);
        WoYunSDK.setSvgBaseFile(localFile);
    }


}
