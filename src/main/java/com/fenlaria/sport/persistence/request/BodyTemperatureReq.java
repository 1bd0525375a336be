/*
 * One temperature reading for a device: ambient, body-surface and overall temperature plus a time
 * string, all set by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class BodyTemperatureReq {
    /**
     * Transient, so Java serialization and other serializers that honour the modifier skip it;
     * getId still exposes it locally.
     */
    private transient long id;
    private double ambientTemperature;

    private double bodySurfaceTemperature;
    private String flagTime;

    private String mac;

    private double temperature;

    public BodyTemperatureReq(long id, double ambientTemperature, double bodySurfaceTemperature, String flagTime, String mac, double temperature) {
        this.id = id;
        this.ambientTemperature = ambientTemperature;
        this.bodySurfaceTemperature = bodySurfaceTemperature;
        this.flagTime = flagTime;
        this.mac = mac;
        this.temperature = temperature;
    }

    public long getId() {
        return id;
    }
}
