/*
 * Refreshes and stores login tokens without holding a token of its own: every read and write goes
 * through TokenCache. refresh() wraps the blocking refreshSync in an Observable. refreshSync
 * serializes on the class lock and reuses the cached token when a refresh succeeded less than 3 s
 * ago and the token has not expired; otherwise it calls the refresh endpoint, retrying once. When
 * refreshing gives up, onError tells the SDK that login expired and clears the cache.
 */
package com.fenlaria.sport.persistence;

import android.text.TextUtils;
import android.util.Log;

import com.fenlaria.iot.sdk.apis.impl.ApiSdkImpl;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.bean.IOTToken;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.callback.TokenCallback;
import com.fenlaria.sport.persistence.exception.TokenExpireException;
import com.fenlaria.sport.persistence.request.RefreshTokenReq;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.http.exception.ServerException;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * TokenRepo负责token的缓存与更新
 *
 */
public class TokenRepo implements TokenCallback {
    private static final String TAG = "TokenRepo";

    private static final String CODE_FAILED = "-1";

    private static final String KEY_CACHE = "token_info";

    /**
     * A counter shared across calls, not kept per call. It reaches 2 after two failed attempts and
     * stays there, so later refreshes fail at once until a success or setTokenInfo resets it.
     */
    private int retryCount = 0;//刷新重试次数

    /**
     * Starts at construction time, so a call within 3 s of first use also returns the cached token
     * if it has not expired.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    private TokenRepo() {
    }

    public static TokenRepo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类单例模式（懒加载）
     */
    private static class SingletonHolder {
        private static final TokenRepo INSTANCE = new TokenRepo();
    }

    public Observable<TokenBean> refresh() {
        // refreshSync blocks, so the scheduler this is subscribed on decides which thread makes
        // the network call.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(refreshSync());
                emitter.onComplete();
            } catch (TokenExpireException e) {
                // On the give-up path, the login-expired callback and the cache clear both happen
                // before the error reaches the subscriber.
                onError();
                emitter.onError(e);
            }
        });
    }

    private TokenBean refreshSync() throws TokenExpireException {
        // With a class-level lock, a second caller waits and then usually takes the 3 s shortcut
        // with the token the first caller just stored. The recursive retry re-enters this same
        // lock, which Java permits.
        synchronized (TokenRepo.class) {
            Log.d(TAG, "refreshSync: retry = " + retryCount);
            if (retryCount >= 2) {
                throw new TokenExpireException("Token刷新失败");
            }
            String refreshToken = getRefreshToken();
            if (isEmpty() || TextUtils.isEmpty(refreshToken)) {
                throw new TokenExpireException("参数为空Token刷新失败");
            }

            // The shortcut needs both conditions: the last successful refresh is under 3000 ms old
            // and the token has not expired.
            if (System.currentTimeMillis() - lastUpdateTime < 3 * 1000 && !shouldRefresh()) {
                return getToken();
            } else {
                try {
                    Response<ResNewData<LoginVo>> res = ApiFactory.getBasicApiService()
                            .refreshTokenSync(new RefreshTokenReq(getAccessToken(), refreshToken))
                            .execute();
                    ResNewData<LoginVo> response = res.body();
                    // A null body, for example on an HTTP error status, becomes ServerException
                    // "1002" carrying the HTTP message.
                    if (response == null) {
                        throw new ServerException("1002", res.message());
                    } else if (!response.success()) {
                        // Server code "-1" maps to TokenExpireException; any other failure code
                        // maps to ServerException with the server's code and info.
                        if (CODE_FAILED.equals(response.getMessage().getCode())) {
                            throw new TokenExpireException();
                        }
                        throw new ServerException(response.getMessage().getCode(), response.getMessage().getInfo());
                    }
                    retryCount = 0;
                    setTokenFromLogin(response.getData());
                    lastUpdateTime = System.currentTimeMillis();
                    return getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                    retryCount++;
                    if (retryCount >= 2) {
                        throw new TokenExpireException("Token刷新失败");
                    }
                    Log.e(TAG, "refreshToken: 发起重试，重试次数=" + retryCount);
                    return refreshSync();
                }
            }

        }
    }

    /**
     * 通过登录结果设置Token
     */
    public void setTokenFromLogin(LoginVo loginVo) {
        // Copies only the four fields the token needs; loginVo must not be null.
        TokenBean tokenBean = new TokenBean();
        tokenBean.setTokenExpireTime(loginVo.tokenExpireTime);
        tokenBean.setRefreshToken(loginVo.refreshToken);
        tokenBean.setAccessToken(loginVo.accessToken);
        tokenBean.setUid(loginVo.uid);
        setTokenInfo(tokenBean);
    }

    /**
     * 直接设置Token
     */
    public void setTokenInfo(TokenBean tokenBean) {
        // Saving the token and resetting retryCount also re-enables refresh after an earlier
        // give-up.
        onRefresh(tokenBean);
        retryCount = 0;
    }

    /**
     * A null bean clears the cache; otherwise the bean is wrapped as an IOTToken, which TokenCache
     * stores in memory and persists.
     */
    private void saveTokenInfo(TokenBean tokenBean) {
        Log.d(TAG, "saveTokenInfo: " + (tokenBean == null ? "null" : "set"));
        if (tokenBean == null) {
            TokenCache.getInstance().removeCache();
        } else {
            TokenCache.getInstance().setToken(IOTToken.wrap(tokenBean));
        }
    }

    public TokenBean getToken() {
        return TokenCache.getInstance().getToken();
    }

    public String getAccessToken() {
        return TokenCache.getInstance().getAccessToken();
    }

    public String getRefreshToken() {
        return TokenCache.getInstance().getRefreshToken();
    }

    @Override
    public void onRefresh(TokenBean tokenBean) {
        saveTokenInfo(tokenBean);
    }

    @Override
    public void onError() {
        ApiSdkImpl.getInstance().onLoginExpired();
        removeCache();
    }

    public void removeCache() {
        saveTokenInfo(null);
    }


    private boolean shouldRefresh() {
        return TokenCache.getInstance().shouldRefresh();
    }

    private boolean isEmpty() {
        return TokenCache.getInstance().isEmpty();
    }
}
