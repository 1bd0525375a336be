// Stand-in for the QN scale SDK's per-user options of a VA (user-managing) scale.
package com.qingniu.scale.model;

public class VaCustomConfig {
    private boolean closeMeasureFat;
    private boolean effectDurable;

    public void setCloseMeasureFat(boolean closeMeasureFat) {
        this.closeMeasureFat = closeMeasureFat;
    }

    public void setEffectDurable(boolean effectDurable) {
        this.effectDurable = effectDurable;
    }
}
