package com.fenlaria.sport.persistence.request;

/**
 * Which target getTargetRecord reads: 8 steps, 1 calories, 9 sleep.
 */
public class TargetDetailReq {
    public int targetType = 8;
}
