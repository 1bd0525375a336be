package com.fenlaria.watch.adapter.bean.data;

/**
 * One body-temperature reading (°C) at timestamp (ms), with the skin-surface and ambient values the
 * watch measured beside it. Also read by Gson from the watch's history records under these field
 * names.
 */
public class BodyTemperature {

    private double temperature;
    private long timestamp;
    private int mode;
    private double surfaceTemperature;
    private double ambientTemperature;

    public BodyTemperature(double temperature, long timestamp, int mode, double surfaceTemperature,
                           double ambientTemperature) {
        this.temperature = temperature;
        this.timestamp = timestamp;
        this.mode = mode;
        this.surfaceTemperature = surfaceTemperature;
        this.ambientTemperature = ambientTemperature;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMode() {
        return mode;
    }

    public double getSurfaceTemperature() {
        return surfaceTemperature;
    }

    public void setSurfaceTemperature(double surfaceTemperature) {
        this.surfaceTemperature = surfaceTemperature;
    }

    public double getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(double ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }
}
