package com.fenlaria.watch.adapter.adapter;

import com.fenlaria.watch.adapter.bean.data.Step;

import java.util.List;

/**
 * 手环数据适配器-计步
 *
 * @param <R> 手环数据源数据类型
 */
public interface StepsAdapter<R> extends WatchDataAdapter<R, List<Step>> {

}
