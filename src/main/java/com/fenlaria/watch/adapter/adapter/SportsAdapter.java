package com.fenlaria.watch.adapter.adapter;

import com.fenlaria.watch.adapter.bean.data.Sports;

import java.util.List;

/**
 * 手环数据适配器-运动记录
 *
 * @param <R> 手环数据源数据类型
 */
public interface SportsAdapter<R> extends WatchDataAdapter<R, List<Sports>> {

}
