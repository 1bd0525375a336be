package com.fenlaria.sport.scale.bean;

import java.util.List;

/**
 * A member's weighing summary: the weighings (newest first), the newest one with an impedance,
 * and the weight target.
 */
public class MemberData {
    private List<WeightRecordsBean> weightRecords;
    private WeightRecordWithResistanceBean weightRecordWithResistance;
    private TargetInfoBean targetInfo;

    public List<WeightRecordsBean> getWeightRecords() {
        return weightRecords;
    }

    public WeightRecordWithResistanceBean getWeightRecordWithResistance() {
        return weightRecordWithResistance;
    }

    public TargetInfoBean getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(TargetInfoBean targetInfo) {
        this.targetInfo = targetInfo;
    }

    public static class WeightRecordsBean {
        private String id;
        private String weight;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String createTime;
        private String height;

        public String getId() {
            return id;
        }

        public String getWeight() {
            return weight;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeight() {
            return height;
        }
    }

    /**
     * resistance is empty when no weighing had an impedance. createTime is epoch milliseconds as
     * text, birthday yyyy-MM-dd.
     */
    public static class WeightRecordWithResistanceBean {
        private String id;
        private String value;
        private String resistance;
        private String height;
        private String gender;
        private String birthday;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getResistance() {
            return resistance;
        }

        public String getHeight() {
            return height;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Both weights are text; an empty targetWeight means no target is set.
     */
    public static class TargetInfoBean {
        private String targetWeight;
        private String initWeight;

        public String getTargetWeight() {
            return targetWeight;
        }

        public String getInitWeight() {
            return initWeight;
        }
    }
}
