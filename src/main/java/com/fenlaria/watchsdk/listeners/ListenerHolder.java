/*
 * Keeps two lists: full callbacks that get the type code and errors, and plain consumers that get
 * the data only. On success every callback runs, in registration order, before any consumer;
 * registering an object already held, compared by equals, does nothing, and copy-on-write lists
 * allow registering during a dispatch.
 */
package com.fenlaria.watchsdk.listeners;

import androidx.core.util.Consumer;

import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把手表的单个回调分发给多个监听者。回调在手表 SDK 的线程上执行。
 */
public class ListenerHolder<T> implements IResultCallback<T> {
    private final List<IResultCallback<T>> callbacks = new CopyOnWriteArrayList<>();
    private final List<Consumer<T>> consumers = new CopyOnWriteArrayList<>();

    public void register(IResultCallback<T> callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    /**
     * 只接收数据, 不关心类型码和错误
     */
    public void register(Consumer<T> consumer) {
        if (!consumers.contains(consumer)) consumers.add(consumer);
    }

    @Override
    public void onSuccess(int resultType, T data) {
        for (IResultCallback<T> callback : callbacks) {
            callback.onSuccess(resultType, data);
        }
        for (Consumer<T> consumer : consumers) {
            consumer.accept(data);
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
        for (IResultCallback<T> callback : callbacks) {
            callback.onError(errCode, errMsg);
        }
    }
}
