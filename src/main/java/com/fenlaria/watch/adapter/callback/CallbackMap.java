/*
 * Queues operation callbacks and result callbacks under integer keys so that they come back in
 * first-in, first-out order. push appends a callback to its key's list, and shift removes and
 * returns the oldest callback, or null when none is queued. The two kinds live in separate maps,
 * each with its own lock.
 */
package com.fenlaria.watch.adapter.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallbackMap {

    private Map<Integer, List<IResultCallback<?>>> resultCallbackMap = new HashMap<>();
    private Map<Integer, List<IOperationCallback>> operationCallbackMap = new HashMap<>();

    /**
     * opLock guards only operation callbacks and resultLock only result callbacks, so the two
     * kinds never block each other.
     */
    private final Object opLock = new Object();
    private final Object resultLock = new Object();

    /**
     * Creates the key's list on first use; duplicates are kept, so a callback pushed twice is
     * shifted twice.
     */
    public void pushOp(int key, IOperationCallback callback) {
        synchronized (opLock) {
            List<IOperationCallback> callbackList = operationCallbackMap.get(key);
            if (callbackList == null) {
                callbackList = new ArrayList<>();
                operationCallbackMap.put(key, callbackList);
            }
            callbackList.add(callback);
        }
    }

    public IOperationCallback shiftOp(int key) {
        IOperationCallback callback = null;
        synchronized (opLock) {
            List<IOperationCallback> callbackList = operationCallbackMap.get(key);
            // remove(0) gives FIFO order, so pushing A then B shifts A first. A drained list stays
            // in the map under its key.
            if (callbackList != null && callbackList.size() != 0) {
                callback = callbackList.remove(0);
            }
        }
        return callback;
    }

    public void pushResult(int key, IResultCallback<?> callback) {
        synchronized (resultLock) {
            List<IResultCallback<?>> callbackList = resultCallbackMap.get(key);
            if (callbackList == null) {
                callbackList = new ArrayList<>();
                resultCallbackMap.put(key, callbackList);
            }
            callbackList.add(callback);
        }
    }

    /**
     * Follows the same FIFO and null rules as shiftOp; the wildcard type means callers must cast
     * to the data type they expect.
     */
    public IResultCallback<?> shiftResult(int key) {
        IResultCallback<?> callback = null;
        synchronized (resultLock) {
            List<IResultCallback<?>> callbackList = resultCallbackMap.get(key);
            if (callbackList != null && callbackList.size() != 0) {
                callback = callbackList.remove(0);
            }
        }
        return callback;
    }
}
