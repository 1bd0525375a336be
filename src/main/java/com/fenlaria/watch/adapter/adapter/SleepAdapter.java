package com.fenlaria.watch.adapter.adapter;

import com.fenlaria.watch.adapter.bean.data.Sleep;

import java.util.List;

/**
 * 手环数据适配器-睡眠
 *
 * @param <R> 手环数据源数据类型
 */
public interface SleepAdapter<R> extends WatchDataAdapter<R, List<Sleep>> {

}
