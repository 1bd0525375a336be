/*
 * Handler for a dynamic proxy that forwards calls to the wrapped object. When no token is cached,
 * the first IResultCallback argument receives error 1002 and the call returns null without
 * running.
 */
package com.fenlaria.sport.config.network;

import android.util.Log;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.persistence.TokenCache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ApiProxyHandler implements InvocationHandler {
    private final static String TAG = "ApiProxyHandler";
    private final Object object;

    public ApiProxyHandler(Object object) {
        this.object = object;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // 未登录时直接回调错误，不调用实际方法
        if (TokenCache.getInstance().isEmpty() && args != null) {
            Log.e(TAG, "invoke: 用户未登录");
            for (Object o : args) {
                if (o instanceof IResultCallback) {
                    ((IResultCallback) o).onError("1002", "用户尚未登录");
                    break;
                }
            }
            return null;
        }

        // Reached when a token is cached or the method takes no arguments, since the proxy passes
        // null args then; target exceptions arrive wrapped in InvocationTargetException.
        return method.invoke(object, args);
    }
}
