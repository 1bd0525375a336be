// Stand-in for the QN scale SDK's hook through which the app corrects measured resistances.
package com.qingniu.scale.config;

import com.qingniu.scale.model.ScaleMeasuredBean;

public interface ResistanceAdjust {
    ScaleMeasuredBean adjustResistance(ScaleMeasuredBean scaleBean);

    ScaleMeasuredBean eightElectrodesAdjustResistance(ScaleMeasuredBean scaleBean, boolean isSingleBLE);
}
