package com.fenlaria.scale.bluetooth.utils;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;

/**
 * Scan filter: returning true drops the scanned scale from the results.
 */
public interface Filter {
    /**
     * 过滤条件
     *
     * @param scaleInfo
     * @return true，会过滤; false 扫描到
     */
    boolean isFiltered(ScaleInfo scaleInfo);
}
