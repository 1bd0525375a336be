/*
 * Turns Rx callbacks into one success hook and one coded-error hook. onNext forwards to onSuccess,
 * and onError maps each failure type to an ApiStatus code plus a message before calling
 * onError(code, msg). By default only the network-error code shows a toast. Subclasses change that
 * by overriding onError(code, msg) or isGlobalHandleMessage.
 */
package com.pelririx.base.http.base;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelririx.base.http.ApiStatus;
import com.pelririx.base.http.exception.ServerException;
import com.pelririx.base.ui.tool.ToastTool;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class RxSubscriber<T> extends DisposableObserver<T> {

    private final String UNKNOWN_MSG = "亲，网络异常，请稍后再试...";

    @Override
    protected void onStart() {
        // With no connection, the observer reports NETWORK_ERROR, calls onComplete and disposes
        // itself at subscription time, so no item is expected afterwards.
        if (!NetworkUtils.isConnected()) {
            onError(ApiStatus.NETWORK_ERROR, UNKNOWN_MSG);
            onComplete();
            dispose();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
        String error;
        if (e instanceof HttpException) {
            HttpException httpEx = (HttpException) e;
            ResponseBody response = httpEx.response().errorBody();
            int code = httpEx.code();
            // 401 is left out of this range, so a 401 or any code outside 400–505 goes on to the
            // body checks below. For example, a 401 with a JSON body reports the server's own code
            // and info.
            if (code == 400 || (code >= 402 && code <= 499)) {
                error = "服务器开小差...";
                onError(ApiStatus.SERVICE_ERROR, error);
            } else if (code >= 500 && code <= 505) {
                error = "服务器开小差...";
                onError(ApiStatus.SERVICE_ERROR, error);
            } else if (response == null) {
                error = UNKNOWN_MSG;
                onError(ApiStatus.HTTP_ERROR, error);
            } else {
                try {
                    Gson gson = new Gson();
                    // The error body is read with string(); a read failure or bad JSON lands in
                    // the catch as PARSE_ERROR.
                    com.pelririx.base.http.entity.Error errorRes = gson.fromJson(response.string(), com.pelririx.base.http.entity.Error.class);
                    if (errorRes == null || errorRes.getMessage() == null) {
                        onError(ApiStatus.PARSE_ERROR, UNKNOWN_MSG);
                    } else {
                        onError(errorRes.getMessage().getCode(), errorRes.getMessage().getInfo());
                    }
                } catch (IOException | JsonParseException e1) {
                    e1.printStackTrace();
                    error = UNKNOWN_MSG;
                    onError(ApiStatus.PARSE_ERROR, error);
                }
            }

        } else if (e instanceof ServerException) {
            ServerException serve = (ServerException) e;
            // Envelope failures raised in RxHelper keep their own code and message.
            onError(serve.getCode(), e.getMessage());
        } else {
            error = UNKNOWN_MSG;
            onError(ApiStatus.UNKNOWN, error);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    protected void onError(String errCode, String msg) {
        if (isGlobalHandleMessage(errCode)) ToastTool.showSingle(msg);

    }

    /**
     * The list is rebuilt on each call and holds one code, so this returns true only for
     * NETWORK_ERROR.
     */
    protected boolean isGlobalHandleMessage(String errCode) {
        List<String> errors = new ArrayList<>();
        errors.add(ApiStatus.NETWORK_ERROR);
        if (errors.contains(errCode)) return true;
        return false;
    }
}
