package com.fenlaria.watch.adapter.ota;

/**
 * Implementations deliver their result through the callback rather than a return value.
 */
public interface OtaUpgradeChecker {

    /**
     * 执行检测
     *
     * @param callback 检测结果回调
     */
    void doCheck(QueryCallback callback);
}
