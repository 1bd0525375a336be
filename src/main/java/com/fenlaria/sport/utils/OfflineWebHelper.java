/*
 * Keeps a downloaded copy of the sport web pages under the app's files folder and tells H5Pages
 * which local index.html to open. checkAndUpdate fetches a version list and keeps the entries for
 * app web version 3.0.0. It picks one of them and compares it with the highest version folder on
 * disk, then either calls downloadOfflineWeb or publishes the local folder. downloadOfflineWeb
 * downloads a zip into a folder named after the chosen version, unpacks it, switches H5Pages to it
 * and deletes the previous folder. The two methods share newWebVersion and oldWebVersion, so
 * downloadOfflineWeb relies on checkAndUpdate having set newWebVersion first; every stage reports
 * its status through OfflineWebCallback.
 */
package com.fenlaria.sport.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.Gson;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.WebVersionInfo;
import com.syrotro.sdk.callback.OfflineWebCallback;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.download.DownloadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OfflineWebHelper {
    private static final String TAG = "OfflineWebHelper";
    private static OfflineWebHelper mInstance;
    private Context context;

    /**
     * Folder name of the highest installed version, set by checkAndUpdate and again after a
     * successful unpack; its folder is deleted once a newer one is unpacked, and it stays null
     * when no folder existed.
     */
    private String oldWebVersion;
    /**
     * Online entry picked by checkAndUpdate, or null when no entry matched; downloadOfflineWeb and
     * its callbacks read it.
     */
    private WebVersionInfo newWebVersion;
    private File baseFile;

    private OfflineWebHelper(Context context) {
        this.context = context;
        // Resolves to <files>/web; each child folder is named after a version and holds
        // sport/index.html once unpacked.
        baseFile = new File(this.context.getFilesDir(), "web");
    }

    /**
     * Created on the first call, so only the context given then is kept and later contexts are
     * ignored.
     */
    public static OfflineWebHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OfflineWebHelper(context);
        }
        return mInstance;
    }


    public void checkAndUpdate() {
        //检查是否更新
        OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,null, OfflineWebCallback.DownloadInfo.CHECK_FOR_UPDATES,"检查更新中"));
        // IOTContext.isDebug picks the tst or the prod version list.
        String url = IOTContext.isDebug()? "web-project/off-line-web-sport/tst/version.json":"web-project/off-line-web-sport/prod/version.json";
        // The timestamp query makes each request URL different from any earlier check.
        url += "?ddd="+System.currentTimeMillis();

        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where H5Pages and the callback are updated.
        IOTApiFactory.getConfigApi()
                .checkWebVersion(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<List<WebVersionInfo>>() {
                    @Override
                    protected void onSuccess(List<WebVersionInfo> response) {
                        List<WebVersionInfo> list = new ArrayList<>();
                        for (WebVersionInfo info : response) {
                            // Only entries whose app web version is exactly "3.0.0" are kept; an
                            // entry with a null value there is skipped, since TextUtils.equals
                            // treats null as unequal to a string.
                            if (TextUtils.equals("3.0.0",info.getAppWebVersion())){
                                list.add(info);
                            }
                        }
                        //遍历版本号，找到最新版本
                        if (!list.isEmpty()){
                            // Starts from the last entry and switches whenever
                            // versionComparison(pick, candidate) holds, the same test used below
                            // to decide on a download. When nothing matches, newWebVersion is
                            // cleared.
                            newWebVersion = list.get(list.size()-1);
                            for (int i = list.size()-1; i >= 0; i--) {
                                if (Utils.versionComparison(newWebVersion.getVersion(), list.get(i).getVersion())){
                                    newWebVersion = list.get(i);
                                }
                            }
                        } else {
                            newWebVersion = null;
                        }


                        //比较新版本和老版本，如果新版本高于老版本，下载新版本并把老版本删除
                        if (newWebVersion == null){
                            Log.e(TAG, "没有线上版本");
                            // With no matching online entry, NO_VERSION_ONLINE is reported and
                            // H5Pages is left unchanged.
                            OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,null, OfflineWebCallback.DownloadInfo.NO_VERSION_ONLINE,"线上没有任何版本"));
                            return;
                        }




                        // Each entry in the web folder counts as one installed version.
                        List<File> localVersions = FileUtils.listFilesInDir(baseFile);
                        // Nothing is installed yet, so the download starts without any comparison.
                        if (localVersions.isEmpty()){
                            Log.e(TAG, "本地没有，正在下载: "+new Gson().toJson(newWebVersion));
                            downloadOfflineWeb();
                            return;
                        }

                        // Takes the highest version name among the installed folders.
                        oldWebVersion = Utils.highestVersionName(localVersions);

                        Log.e(TAG, "本地版本: "+oldWebVersion);

                        // Downloads when Utils.versionComparison(local, online) is true, the same
                        // test used to pick the online entry; otherwise the installed folder is
                        // kept.
                        if (Utils.versionComparison(oldWebVersion,newWebVersion.getVersion())){
                            Log.e(TAG, "新版本: "+new Gson().toJson(newWebVersion));
                            downloadOfflineWeb();
                        }else {
                            Log.e(TAG, "没有更高版本");
                            String url = "file://"+baseFile.getPath()+"/"+oldWebVersion+"/sport/index.html#/";
                            H5Pages.updateOfflineUrl(url);

                            // NO_UPDATE carries the local version, with the URL as its message.
                            OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(oldWebVersion,null, OfflineWebCallback.DownloadInfo.NO_UPDATE,url));
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        Log.e(TAG, "onError: "+message );
                        // A failed check still points H5Pages at whatever is installed before the
                        // failure is reported.
                        publishLocalVersion();
                        OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,null, OfflineWebCallback.DownloadInfo.CHECK_FOR_UPDATES_FAIL,"检查更新失败"));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void downloadOfflineWeb() {
        // Both the version folder and the zip inside it are named from the online entry, so
        // newWebVersion must be non-null here.
        File newWebFile = new File(baseFile, newWebVersion.getVersion());
        File file = new File(baseFile, newWebVersion.getVersion()+"/sport.zip");
        // Rejects a version whose folder would not sit directly under baseFile, before anything is
        // written.
        if (!isVersionDir(newWebFile)) {
            Log.e(TAG, "版本号无效: " + newWebVersion.getVersion());
            OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,newWebVersion.getVersion(), OfflineWebCallback.DownloadInfo.DOWNLOAD_FAIL,"版本号无效"));
            return;
        }
        OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,newWebVersion.getVersion(), OfflineWebCallback.DownloadInfo.DOWNLOADING,"新版本下载中"));
        // Passes the entry's link, the zip path inside the version folder and the entry's
        // getEncryption value to the download helper.
        DownloadHelper.downloadVerifyMD5(newWebVersion.getLink(), file, newWebVersion.getEncryption(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                            // Download progress is scaled to 0–80; for example, 512 of 1024 bytes
                            // gives (int)(80*0.5) = 40.
                            int pro = (int)(80f*progress.currentBytes/progress.contentLength);
                            Log.e(TAG, progress.currentBytes+"/"+progress.contentLength);
                            OfflineWebCallback.getInstance().updateDownloadProgress(pro);
                        },
                        error -> {
                            Log.e(TAG, "新版本下载失败:" + error.getMessage());
                            // Removes the version folder along with any partial zip, then points
                            // H5Pages at the highest remaining folder.
                            FileUtils.delete(newWebFile);
                            publishLocalVersion();
                            OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,newWebVersion.getVersion(), OfflineWebCallback.DownloadInfo.DOWNLOAD_FAIL,error.getMessage()));
                        },
                        () -> {
                            Log.e(TAG, "新版本下载成功");
                            OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,newWebVersion.getVersion(), OfflineWebCallback.DownloadInfo.DOWNLOAD_OK,"新版本下载成功"));

                            try {
                                // Unpacks next to the zip, so the pages end up under
                                // web/<version>/sport/.
                                ZipUtils.unzipFile(file, newWebFile);
                                Log.e(TAG, "新版本解压成功");
                                String url = "file://"+newWebFile.getPath()+"/sport/index.html#/";
                                Log.e(TAG, "新连接: "+url);
                                // H5Pages is switched to the new folder before the old one is
                                // deleted, so it never points at a removed folder.
                                H5Pages.updateOfflineUrl(url);

                                if (oldWebVersion != null){
                                    FileUtils.delete(new File(baseFile,oldWebVersion));
                                }
                                // Once unpacking succeeds, only the unpacked files are kept.
                                FileUtils.delete(file);
                                // The new version becomes the old one, so a later download removes
                                // this folder.
                                oldWebVersion = newWebVersion.getVersion();
                                OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(oldWebVersion,oldWebVersion, OfflineWebCallback.DownloadInfo.UNZIP_OK,url));

                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, "新版本解压失败");
                                // On an unpack failure the new folder is removed, and H5Pages
                                // keeps its previous URL because nothing here updates it.
                                FileUtils.delete(newWebFile);
                                OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo(null,oldWebVersion, OfflineWebCallback.DownloadInfo.UNZIP_FAIL,e.getMessage()));
                            }

                        });

    }

    /**
     * Points H5Pages at the highest version folder on disk, if there is one.
     */
    private void publishLocalVersion() {
        List<File> list = FileUtils.listFilesInDir(baseFile);
        // Without any folder, H5Pages is left unchanged.
        if (list.isEmpty()) return;
        H5Pages.updateOfflineUrl("file://" + baseFile.getPath() + "/" + Utils.highestVersionName(list) + "/sport/index.html#/");
    }

    /**
     * Compares canonical paths, so a version such as 1.2.0 (parent is web) passes, while ../x or
     * a/b resolves elsewhere and fails; an IOException also counts as invalid.
     */
    private boolean isVersionDir(File dir) {
        try {
            File parent = dir.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(baseFile.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }
}
