/*
 * One background thread, so submitted tasks run one at a time, in order.
 */
package com.fenlaria.watch.adapter.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {

    public final static Executor IO = Executors.newSingleThreadExecutor();
}
