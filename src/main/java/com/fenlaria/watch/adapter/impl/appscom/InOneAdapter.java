/*
 * Base for converters that turn four raw device record types into shared beans; the type
 * parameters are the raw inputs. Each field binds one abstract convert method to its adapter
 * interface through a method reference. The parameters Sports and Sleep hide the bean classes of
 * the same names, so those return types are fully qualified.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import com.fenlaria.watch.adapter.adapter.HeartRateAdapter;
import com.fenlaria.watch.adapter.adapter.SleepAdapter;
import com.fenlaria.watch.adapter.adapter.SportsAdapter;
import com.fenlaria.watch.adapter.adapter.StepsAdapter;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Step;

import java.util.List;

public abstract class InOneAdapter<Steps, Sports, Sleep, Heart> {
    private final StepsAdapter<Steps> stepsAdapter = this::convertSteps;
    private final SportsAdapter<Sports> sportsAdapter = this::convertSports;
    private final SleepAdapter<Sleep> sleepAdapter = this::convertSleep;
    private final HeartRateAdapter<Heart> heartHeartRateAdapter = this::convertHeartRate;

    protected abstract List<Step> convertSteps(Steps rawData);

    protected abstract List<com.fenlaria.watch.adapter.bean.data.Sports> convertSports(Sports rawData);

    protected abstract List<com.fenlaria.watch.adapter.bean.data.Sleep> convertSleep(Sleep rawData);

    protected abstract List<HeartRate> convertHeartRate(Heart rawData);

}
