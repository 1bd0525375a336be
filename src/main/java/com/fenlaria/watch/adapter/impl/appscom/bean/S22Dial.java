package com.fenlaria.watch.adapter.impl.appscom.bean;

/**
 * One preset S22 dial: its id and the background style, date format and time format the watch
 * shows it with.
 */
public class S22Dial {
    private final int watchId;
    private final int backgroundStyle;
    private final int dateFormat;
    private final int timeFormat;

    public S22Dial(int watchId, int backgroundStyle, int dateFormat, int timeFormat) {
        this.watchId = watchId;
        this.backgroundStyle = backgroundStyle;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
    }

    public int getWatchId() {
        return watchId;
    }

    public int getBackgroundStyle() {
        return backgroundStyle;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public int getTimeFormat() {
        return timeFormat;
    }
}
