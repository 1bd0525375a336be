package com.fenlaria.watch.adapter.adapter;

/**
 * 手环数据适配器
 */
public interface WatchDataAdapter<R, T> {
    //将手环数据源数据转换为目标数据
    T convert(R r);
}
