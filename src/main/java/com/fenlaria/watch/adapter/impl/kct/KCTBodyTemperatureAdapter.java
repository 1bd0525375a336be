/*
 * Turns a raw list of body temperature records into BodyTemperature objects. convert parses the
 * list with Gson, drops readings below 30, and passes each remaining record to formatTemperature,
 * which truncates its three temperature fields to one decimal place.
 */
package com.fenlaria.watch.adapter.impl.kct;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class KCTBodyTemperatureAdapter {


    private DecimalFormat df;

    public List<BodyTemperature> convert(Object rawData) {
        List<?> rawList = (List<?>) rawData;

        Gson gson = new Gson();
        final List<BodyTemperature> personBodyTemp = gson.fromJson(rawList.toString(), new TypeToken<List<BodyTemperature>>() {
        }.getType());

        Iterator<BodyTemperature> iterator = personBodyTemp.iterator();
        while (iterator.hasNext()) {
            BodyTemperature bodyTemperatureInfo = iterator.next();
            // Records under 30 are removed in place through the iterator, so the returned list
            // holds only readings of 30 or more: 29.9 is dropped and 30.0 is kept.
            if (bodyTemperatureInfo.getTemperature() < 30) {
                iterator.remove();
            } else {
                formatTemperature(bodyTemperatureInfo);
            }
        }
        return personBodyTemp;
    }


    public void formatTemperature(BodyTemperature bodyTemperatureInfo) {
        if (df == null) {
            // Built once and then reused. The US symbols force a '.' separator so
            // Double.parseDouble can read the text back, and FLOOR truncates instead of rounding,
            // so 36.78 becomes "36.7" and then 36.7.
            df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
            df.setRoundingMode(RoundingMode.FLOOR);
        }
        bodyTemperatureInfo.setTemperature(Double.parseDouble(df.format(bodyTemperatureInfo.getTemperature())));
        bodyTemperatureInfo.setAmbientTemperature(Double.parseDouble(df.format(bodyTemperatureInfo.getAmbientTemperature())));
        bodyTemperatureInfo.setSurfaceTemperature(Double.parseDouble(df.format(bodyTemperatureInfo.getSurfaceTemperature())));

    }

}
