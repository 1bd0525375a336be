/*
 * Holds sync and upload settings with built-in defaults, plus two expression templates filled in
 * by string substitution. Every nested object is created along with its field, so chains such as
 * frequency.syncQuota.step never hit null unless null is stored in one of the public fields.
 */
package com.fenlaria.sport.persistence.bean;

public class SportConfig {
    public Frequency frequency = new Frequency();
    public AxungeRate axungeRate = new AxungeRate();
    public int isOpenWebOffline;
    public TimeConfig timeConfig = new TimeConfig();

    public static class Frequency {
        public int uploadTime = 20;
        public int watchSyncTime = 20;
        public SyncQuota syncQuota = new SyncQuota();
    }

    public static class SyncQuota {
        public int step = 1;
        public int heart = 1;
        public int sport = 2;
        public int sleep = 2;
    }

    public static class AxungeRate {
        /**
         * The templates are text and are never evaluated here; the build methods replace the words
         * age, height, weight and resistance with the numbers given.
         */
        private String male = "24.1911+0.0463*age-0.460888*height+0.6341581*weight+0.0566524*resistance";
        private String woman = "43.1912+0.0443*age-0.5008*height+0.7042*weight+0.0449*resistance";

        /**
         * buildMale(30, 170f, 65.5f, 500f) gives
         * "24.1911+0.0463*30-0.460888*170.0+0.6341581*65.5+0.0566524*500.0". Floats print through
         * String.valueOf, so whole numbers keep ".0".
         */
        public String buildMale(int age, float height, float weight, float resistance) {
            return male.replace("age", String.valueOf(age))
                    .replace("height", String.valueOf(height))
                    .replace("weight", String.valueOf(weight))
                    .replace("resistance", String.valueOf(resistance));
        }

        /**
         * Does the same substitution on the woman template; the caller gets back an expression
         * string and must evaluate it.
         */
        public String buildFeMale(int age, float height, float weight, float resistance) {
            return woman.replace("age", String.valueOf(age))
                    .replace("height", String.valueOf(height))
                    .replace("weight", String.valueOf(weight))
                    .replace("resistance", String.valueOf(resistance));
        }
    }

    public static class TimeConfig {
        public int uploadTime = 20;
        public int totalUploadTime = 20;
        public int targetStep = 10000;

        public SyncTime syncTime = new SyncTime();
    }

    public static class SyncTime {
        public int step = 40;
        public int heart = 60;
        public int sport = 120;
        public int sleep = 120;
    }
}
