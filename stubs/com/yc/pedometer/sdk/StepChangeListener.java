// Stand-in for the UTE watch SDK's step listener (com.yc.pedometer.sdk.StepChangeListener), which no
// registry serves.
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.StepOneDayAllInfo;

public interface StepChangeListener {

    void onStepChange(StepOneDayAllInfo info);
}
