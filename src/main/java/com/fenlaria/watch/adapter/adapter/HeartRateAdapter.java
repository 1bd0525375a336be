/*
 * Converter type whose convert maps a source value R to a HeartRate list.
 */
package com.fenlaria.watch.adapter.adapter;

import com.fenlaria.watch.adapter.bean.data.HeartRate;

import java.util.List;

public interface HeartRateAdapter<R> extends WatchDataAdapter<R, List<HeartRate>> {

}
