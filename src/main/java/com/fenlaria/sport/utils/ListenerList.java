/*
 * Registry contract for listeners, plus a Consumer whose callback may throw checked exceptions.
 */
package com.fenlaria.sport.utils;

public interface ListenerList<T> {

    void addListener(T listener);

    void removeListener(T listener);

    void clear();

    interface Consumer<T> {
        void accept(T action) throws Exception;
    }
}
