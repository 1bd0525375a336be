/*
 * Serves as a retryWhen handler: each upstream error is mapped to a signal, where an emitted item
 * makes the request resubscribe and an error ends it. Only an HttpException with code 401 leads to
 * a retry, after a token refresh through the global callback. The static tokenChangedTime is
 * shared by all instances, so 401s arriving within 30 seconds of a stored token reuse that token
 * instead of refreshing again.
 */
package com.pelririx.base.http.base;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.pelririx.base.BaseContext;
import com.pelririx.base.utils.cache.AppCache;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class TokenExpire implements Function<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = "TokenExpire11";
    private static long tokenChangedTime = 0;
    /**
     * Seconds; the checks multiply by 1000L to compare against millisecond clock values.
     */
    private static final int REFRESH_TOKEN_VALID_TIME = 30;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                if (throwable instanceof HttpException) {
                    // 访问令牌过期
                    if (((HttpException) throwable).code() == 401) {
                        LogUtils.e("token过期或失效，重新获取");
                        // The stale token is dropped from the cache before a refresh runs,
                        // unless a token was stored within the window.
                        if (System.currentTimeMillis() - tokenChangedTime >= REFRESH_TOKEN_VALID_TIME * 1000L) {
                            AppCache.getInstance().removeCache(BaseContext.getGlobalCallBack().getTokenFieldName());
                        }
                        //刷新令牌
                        return refreshTokenWhenTokenInvalid();
                    } else {
                        return Observable.error(throwable);
                    }
                }
                // An exception we couldn't handle this request, just pass it forward.
                return Observable.error(throwable);
            }
        });
    }

    private Observable<?> refreshTokenWhenTokenInvalid() {
        // The lock covers choosing and building the observable; the refresh itself runs later,
        // when retryWhen subscribes to it.
        synchronized (TokenExpire.class) {
            // Example: with a token stored at 10000 ms and a 401 at 25000 ms, 15000 < 30000, so
            // the request just retries with the stored token; at 45000 ms it refreshes instead.
            if (System.currentTimeMillis() - tokenChangedTime < REFRESH_TOKEN_VALID_TIME * 1000L) {
                LogUtils.e("goto just trampoline");
                return Observable.just(true)
                        .subscribeOn(Schedulers.trampoline())
                        .observeOn(Schedulers.trampoline());
            }
            return BaseContext.getGlobalCallBack().getRefreshToken()
                    .subscribeOn(Schedulers.single())
                    .observeOn(Schedulers.single())
                    .doOnNext(accessToken -> {
                        Log.d(TAG, "getRefreshToken: callback="+Thread.currentThread());

                        // An empty token makes the handler stream fail, so the original request
                        // ends with this IllegalArgumentException.
                        if(TextUtils.isEmpty(accessToken.getToken()))throw new IllegalArgumentException("无效Token");
                        AppCache.getInstance().setCache(BaseContext.getGlobalCallBack().getTokenFieldName(), accessToken.getToken());
                        LogUtils.e("设置token成功");
                        tokenChangedTime = System.currentTimeMillis();
                    });
        }
    }
}
