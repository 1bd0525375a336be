/*
 * Error consumer for RxJava that gives the subclass's handleError the first chance at each error.
 * Anything left unhandled goes to a fallback consumer, or to the current thread's uncaught
 * exception handler when there is none.
 */
package com.fenlaria.sport.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 该类为RxJava 的错误处理类
 */
public abstract class RxErrorHandler implements Consumer<Throwable> {

    private final Consumer<? super Throwable> consumer;

    public RxErrorHandler(Consumer<? super Throwable> consumer) {
        this.consumer = consumer;
    }

    public RxErrorHandler() {
        // Captures the global RxJava error handler as it stands at construction; the value is null
        // if none was set at that time.
        this.consumer = RxJavaPlugins.getErrorHandler();
    }

    /**
     * 对异常进行处理
     * @param throwable 异常
     * @return true 已处理，false未处理。
     */
    protected abstract boolean handleError(Throwable throwable);

    static void uncaught(Throwable error) {
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, error);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (handleError(throwable)){
            return;
        }
        // The check against this stops the handler from calling itself forever when this instance
        // is also the installed global handler.
        if (consumer == null || consumer == this){
            uncaught(throwable);
        }else{
            consumer.accept(throwable);
        }
    }
}
