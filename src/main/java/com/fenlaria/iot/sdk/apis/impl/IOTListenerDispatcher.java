/*
 * Keeps listener groups keyed by listener interface and notifies every listener of one type
 * through a consumer. addEventListener lazily creates a MyListeners group per class,
 * removeListener checks each registered key that the listener's class implements, and notify looks
 * up exactly the given class, doing nothing when no group exists. A single instance is shared
 * through double-checked locking.
 */
package com.fenlaria.iot.sdk.apis.impl;

import com.fenlaria.iot.sdk.apis.ble.listeners.DeviceListener;
import com.fenlaria.iot.sdk.apis.ble.listeners.Listener;
import com.fenlaria.sport.utils.ListenerList;
import com.fenlaria.sport.utils.ListenerWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

class IOTListenerDispatcher {

    private final Map<Class<? extends Listener>,MyListeners<?>> listenersMap = new HashMap<>();// 包含了所有的监听器


    private static volatile IOTListenerDispatcher mInstance;

    private IOTListenerDispatcher() {
    }

    public static IOTListenerDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (IOTListenerDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new IOTListenerDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 将要监听的事件注册
     * @param clazz 监听类型
     * @param listener 监听器，不能为空
     * @param <T> 监听器类型
     */
    <T extends Listener> void addEventListener(@Nonnull Class<T> clazz, T listener) {

        // A null listener fails fast with a NullPointerException carrying this message, rather
        // than being stored.
        Objects.requireNonNull(listener,"listener cannot be null!");

        // The unchecked cast holds because addEventListener is the only place a group is put,
        // always under its own listener type.
        MyListeners<T> listeners = (MyListeners<T>) listenersMap.get(clazz);
        if (listeners == null){
            listeners = new MyListeners<>();
            this.listenersMap.put(clazz,listeners);
        }

        listeners.addListener(listener);
    }

    <T extends Listener> void removeListener(T listener){
        if (listener == null)
            return;

        Set<Class<? extends Listener>> classes = listenersMap.keySet();
        for (Class<? extends Listener> clazz : classes) {// 循环找出监听器对应的类型
            // A listener implementing DeviceListener is removed from the DeviceListener.class
            // group and from the group of any other registered supertype it implements.
            if (clazz.isAssignableFrom(listener.getClass())){
                //clazz.isAssignableFrom(listener.getClass()) 否是同一个类或者是其实现接口或子类
                MyListeners<T> listeners = (MyListeners<T>) listenersMap.get(clazz);
                if (listeners != null)
                    listeners.removeListener(listener);
            }
        }
    }


    public <T extends Listener> MyListeners<T> get(Class<T> clazz){
        return (MyListeners<T>) listenersMap.get(clazz);
    }

    /**
     * 通知监听
     * @param clazz 监听类型
     * @param consumer
     * @param <T> 监听器类型
     */
    public <T extends Listener> void notify(Class<T> clazz,ListenerList.Consumer<T> consumer){
        // Exact class lookup; listeners registered under a subtype or supertype of clazz are not
        // notified.
        MyListeners<T> listeners = get(clazz);
        if (listeners != null)
            listeners.notifyChanged(consumer);
    }


    void test(){
        MyListeners<DeviceListener> myListeners = get(DeviceListener.class);
        myListeners.notifyChanged(item -> {

        });
    }





    /**
     * Adds nothing to ListenerWrapper; it gives the map a private value type.
     */
    private static class MyListeners<T extends Listener> extends ListenerWrapper<T>{

    }

}
