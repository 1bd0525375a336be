/*
 * Keeps a duplicate-free listener list and calls a Consumer on each listener in the order they
 * were added.
 */
package com.fenlaria.sport.utils;

import java.util.ArrayList;
import java.util.List;

public class ListenerWrapper<T> implements ListenerList<T> {

    private final List<T> listeners = new ArrayList<>();

    @Override
    public void addListener(T listener) {
        // Duplicates are detected with equals, so the same listener added twice is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(Consumer<T> consumer) {
        for (T callback : listeners) {
            try {
                consumer.accept(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clear() {
        listeners.clear();
    }
}
