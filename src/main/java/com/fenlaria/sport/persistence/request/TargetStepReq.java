/*
 * Carries one public integer step target set by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class TargetStepReq {
    public TargetStepReq(int targetStep) {
        this.targetStep = targetStep;
    }

    public int targetStep;
}
