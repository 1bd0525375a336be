/*
 * Maps the watch's list of workout records onto the app's sports beans, one bean per record. Times
 * given in seconds become milliseconds. The device sport type is mapped by constant name onto the
 * app's sport enum. Heart-rate and GPS samples are stored as JSON strings inside each bean.
 * setMacAddress should be called before convert so every bean is tagged with the device address.
 */
package com.fenlaria.watch.adapter.impl.kct;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.watch.adapter.adapter.SportsAdapter;
import com.fenlaria.watch.adapter.enums.KCTSportEnum;
import com.fenlaria.watch.adapter.enums.SportEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class KCTSportsAdapter implements SportsAdapter<Object> {
    private Gson gson = new Gson();
    private String macAddress;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public List<com.fenlaria.watch.adapter.bean.data.Sports> convert(Object data) {
        // Serializing and re-parsing turns the raw object into typed Sports records.
        String json = gson.toJson(data);
        List<Sports> sportsList = gson.fromJson(json, new TypeToken<List<Sports>>() {
        }.getType());

        List<com.fenlaria.watch.adapter.bean.data.Sports> sportsList2 = new ArrayList<>();
        for (Sports sports : sportsList) {
            com.fenlaria.watch.adapter.bean.data.Sports sports2 = new com.fenlaria.watch.adapter.bean.data.Sports();
            sports2.setMac(macAddress);
            // These long totals are narrowed to int, so values above the int range wrap.
            sports2.setDist((int) sports.sportDistance);
            sports2.setStep((int) sports.sportStep);
            // timestamp and sportTime are seconds, so both are scaled to ms; a sportTime of 1800
            // ends the workout 1,800,000 ms after its start.
            sports2.setStartTime(sports.timestamp * 1000);
            sports2.setEndTime(sports2.getStartTime() + sports.sportTime * 1000);
            sports2.setCal((int) sports.sportCalorie);

            // An unknown device type leaves sportType unset. A known one must have a SportEnum
            // constant with the same name, or valueOf throws IllegalArgumentException.
            KCTSportEnum kctSportEnum = KCTSportEnum.match(sports.type);
            if (kctSportEnum != null) {
                sports2.setSportType(SportEnum.valueOf(kctSportEnum.name()).getValue());
            }

            // Heart-rate JSON is set only when the list exists; readings below 1 are dropped and
            // sample times go from seconds to ms.
            if (sports.hearRateList != null) {
                List<com.fenlaria.watch.adapter.bean.data.Sports.HeartRateItem> heartList = new ArrayList<>();
                for (Sports.HeartRate heartRate : sports.hearRateList) {
                    if (heartRate.hearRate < 1) {
                        continue;
                    }
                    heartList.add(new com.fenlaria.watch.adapter.bean.data.Sports.HeartRateItem(heartRate.hearRate, heartRate.timestamp * 1000));
                }

                sports2.setHeartRateJson(gson.toJson(heartList));
            }

            // A missing gpsList is written as the JSON text "null", and the axis type below is set
            // to GPS for every record.
            sports2.setGpsJson(gson.toJson(sports.gpsList));
            sports2.setAxisType(com.fenlaria.watch.adapter.bean.data.Sports.AXIS_TYPE_GPS);
            sportsList2.add(sports2);
        }
        return sportsList2;
    }

    /**
     * Gson target for one device workout; convert reads only type, times, distance, calories,
     * steps, heart rates and GPS.
     */
    public static class Sports {
        //运动类型
        public int type;
        public long timestamp;
        //单位 秒
        public long sportTime;
        public long sportDistance;
        public long sportCalorie;
        //步数
        public long sportStep;
        //游泳泳姿
        public int posture;
        //池长
        public int swimLength;
        //划水次数
        public long paddlingNumber;
        //最小心率
        public int minHeart;
        //最大心率
        public int maxHeart;
        //平均心率
        public int avgHeart;
        //每次游泳详情
        public List<SwinDetail> swimDetailList;
        //kswolf
        public int swimSwolf;
        public int startAltitude;
        public int endAltitude;
        //跑步记录gps信息
        public List<Gps> gpsList;
        //最小空速
        public int minPace;
        //最大空速
        public int maxPace;
        //平均空速
        public int avgPace;
        //最小步频
        public int minFrequency;
        //最大步频
        public int maxFrequency;
        //平均步频
        public int avgFrequency;
        public List<HeartRate> hearRateList;
        public List<Steps> stepsList;
        public List<KilometerSign> kilometerSignList;

        public static class KilometerSign {
            public long steps; //该段时间内步数
            public double longitude; //经度
            public double latitude; //纬度
            public long timestamp; //时间戳
        }


        public static class Steps {

            public long steps; //该段时间内步数
            public long distance; //该段时间内距离
            public long timestamp; //时间戳
        }

        public static class HeartRate {
            public int hearRate;
            public long timestamp; //时间戳 秒
        }

        public static class Gps {
            private static final transient SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            /**
             * On read, either "alt" or "altitude" is accepted; on write, "alt" is used, so the
             * stored GPS JSON uses the short keys.
             */
            @SerializedName(alternate = "altitude", value = "alt")
            public int altitude;
            @SerializedName(alternate = "longitude", value = "lon")
            public double longitude;
            @SerializedName(alternate = "latitude", value = "lat")
            public double latitude;
            /**
             * Read and written under the key "time".
             */
            @SerializedName("time")
            public long timestamp;
        }

        public static class SwinDetail {
            public int backPaddleNumber;
            public long timestamp;
        }

    }
}
