/*
 * Streams an HTTP body into a file inside an Observable. The OkHttp call is created and executed
 * when the Observable is subscribed, and disposing cancels it. save() writes the file, optionally
 * emits progress, and checks the MD5 after the stream closes. Every IOException, including an MD5
 * mismatch, deletes the file before the error is delivered.
 */
package com.pelririx.base.http.download;

import android.text.TextUtils;

import com.pelririx.base.http.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载。完成（onComplete）时文件已写好；出错时删除写了一半的文件。
 */
public class DownloadHelper {

    private static OkHttpClient sClient;

    private DownloadHelper() {
    }

    /**
     * @param progress 为 true 时下载中发出进度（currentBytes/contentLength）
     */
    public static Observable<Progress> download(String url, File dest, boolean progress) {
        // Passing a null md5 skips the checksum.
        return downloadVerifyMD5(url, dest, null, progress);
    }

    /**
     * 下载后校验 MD5（十六进制，不分大小写），不一致时以错误结束；md5 为空时不校验
     */
    public static Observable<Progress> downloadVerifyMD5(String url, File dest, String md5, boolean progress) {
        return Observable.create(emitter -> {
            // call.execute() inside save blocks the subscribing thread, so subscribe on a
            // background scheduler.
            Call call = getClient().newCall(new Request.Builder().url(url).build());
            // Cancelling makes the blocked read throw, which leads to the catch below; tryOnError
            // then drops the error quietly because the stream is already disposed.
            emitter.setCancellable(call::cancel);
            try {
                save(call, dest, md5, progress, emitter);
                emitter.onComplete();
            } catch (IOException e) {
                dest.delete();
                emitter.tryOnError(e);
            }
        });
    }

    private static void save(Call call, File dest, String md5, boolean progress, ObservableEmitter<Progress> emitter) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败，HTTP " + response.code());
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            Progress p = new Progress();
            // ResponseBody reports -1 when the length is unknown.
            p.contentLength = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int len;
                int lastPercent = -1;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    digest.update(buffer, 0, len);
                    p.currentBytes += len;
                    // Progress is emitted only when the whole percent changes, so there are at
                    // most 101 events for a known length. For example, 8192 of 200000 bytes gives
                    // 4. With an unknown length, percent stays -1 and every chunk is emitted.
                    int percent = p.contentLength > 0 ? (int) (p.currentBytes * 100 / p.contentLength) : -1;
                    if (progress && (percent != lastPercent || percent == -1)) {
                        lastPercent = percent;
                        // A copy is sent because p keeps changing with each later chunk.
                        emitter.onNext(p.copy());
                    }
                }
                out.flush();
            } finally {
                IOUtil.closeIO(in, out);
            }
        }
        if (!TextUtils.isEmpty(md5)) {
            // BigInteger(1, …) keeps the value positive, and %032x pads it so leading zero bytes
            // are not lost.
            String actual = String.format("%032x", new BigInteger(1, digest.digest()));
            if (!md5.equalsIgnoreCase(actual)) {
                throw new IOException("MD5校验失败");
            }
        }
    }

    private static synchronized OkHttpClient getClient() {
        // Kept apart from RetrofitClient's client, so downloads use OkHttp's default timeouts.
        if (sClient == null) {
            // 下载地址不加公共参数，只按服务器设置改写
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new RetrofitClient.ServerInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * 下载进度
     */
    public static class Progress {
        public long currentBytes;
        public long contentLength;

        private Progress copy() {
            Progress p = new Progress();
            p.currentBytes = currentBytes;
            p.contentLength = contentLength;
            return p;
        }
    }
}
