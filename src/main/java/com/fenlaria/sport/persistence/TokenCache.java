/*
 * Holds the current IOTToken in memory and mirrors it into AppCache: the full token as JSON under
 * KEY_CACHE, and the access token alone under the field name supplied by the global callback. The
 * JSON is reloaded only once, when the singleton is created.
 */
package com.fenlaria.sport.persistence;

import com.google.gson.Gson;
import com.fenlaria.sport.persistence.bean.IOTToken;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.pelririx.base.BaseContext;
import com.pelririx.base.utils.cache.AppCache;

/**
 * TokenCache负责token的缓存与更新
 *
 */
public class TokenCache {
    private static final String TAG = "TokenRepo";

    private static final String CODE_FAILED = "-1";

    private IOTToken token;
    private static final String KEY_CACHE = "wld_sdk_token";

    private TokenCache() {
        // When nothing is cached, Gson returns null for a null string, so token starts as null and
        // isEmpty() is true.
        token = new Gson().fromJson(AppCache.getInstance().getCache(KEY_CACHE),
                IOTToken.class);
    }

    public static TokenCache getInstance() {
        return TokenCache.SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类单例模式（懒加载）
     */
    private static class SingletonHolder {
        private static final TokenCache INSTANCE = new TokenCache();
    }

    /**
     * Memory is updated first. A null argument removes both cache entries; otherwise the access
     * token goes through setCache and the JSON through commitCache.
     */
    private void saveTokenInfo(IOTToken info) {
        this.token = info;
        if (info == null) {
            AppCache.getInstance().removeCache(KEY_CACHE);
            AppCache.getInstance().removeCache(BaseContext.getGlobalCallBack().getTokenFieldName());
        } else {
            AppCache.getInstance().setCache(BaseContext.getGlobalCallBack().getTokenFieldName(), token.getAccessToken());
            AppCache.getInstance().commitCache(KEY_CACHE, new Gson().toJson(info));
        }
    }

    /**
     * 设置并缓存Token
     */
    public void setToken(IOTToken info) {
        saveTokenInfo(info);
    }

    /**
     * The stored IOTToken is returned under its TokenBean type.
     */
    public TokenBean getToken() {
        return token;
    }

    public String getAccessToken() {
        return token == null ? null : token.getAccessToken();
    }

    public String getUid() {
        return token == null ? null : token.getUid();
    }

    public String getRefreshToken() {
        return token == null ? null : token.getRefreshToken();
    }

    public void removeCache() {
        saveTokenInfo(null);
    }


    /**
     * True when there is no token or the current time in milliseconds is past tokenExpireTime,
     * e.g. with an expiry of 1000 and a time of 1001; equal values do not trigger a refresh.
     */
    public boolean shouldRefresh() {
        return token == null || System.currentTimeMillis() > token.getTokenExpireTime();
    }

    public boolean isEmpty() {
        return token == null;
    }
}
