/*
 * Gathers a user's profile text, membership state, measurement and service counts, and a list of
 * linked patient illness records into one object. The outer class exposes public fields and a
 * toString. The nested Patient keeps every value private behind getter and setter pairs that store
 * and return the argument without checks. All Patient values, including flags and codes, are
 * Strings, so callers compare them as text.
 */
package com.fenlaria.sport.persistence.bean.v3;

import java.util.List;

public class UserBaseInfoVo {

    public String userId;
    public String userName;
    public String avatar;
    public String nickname;
    public String phone;
    public String gender;
    public String remark;
    public String wechatNickName;
    /**
     * A primitive int, so it reads 0 until assigned, and an unset state cannot be told apart from
     * a stored 0.
     */
    public int vipState;

    /**
     * Stays null until assigned; nothing in this class creates an empty list.
     */
    public List<Patient> patients;
    /**
     * These four counts are primitive ints, so each starts at 0, and toString prints them as bare
     * numbers without quotes.
     */
    public int sugarCount;
    public int pressureCount;
    public int serveCount;
    public int followCount;

    /**
     * A static nested class, so a Patient can be built without an enclosing UserBaseInfoVo; each
     * entry of patients is one such illness record.
     */
    public static class Patient {
        /**
         * 健康管理师的id
         */
        private String userId;
        /**
         * 糖尿病id
         */
        private String illnessId;
        /**
         * 1：正常，0：已删除
         */
        private String state;
        /**
         * 关联患者类型，1：糖尿病患者，0.债务
         */
        private String type;
        /**
         * 主键id
         */
        private String id;
        /**
         * 是否删除，0：未删除，1，已删除
         */
        private String delete;
        /**
         * 创建人
         */
        private String createBy;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 修改人
         */
        private String updateBy;
        /**
         * 修改时间
         */
        private String updateTime;
        /**
         * 医院名称
         */
        private String hospitalName;
        /**
         * 确诊日期
         */
        private String diagnosisDate;
        /**
         * 具体诊断信息同步国标，需要记录7版更新下
         */
        private String remark;
        /**
         * 1	1型
         2	2型
         3	妊娠
         4	糖尿病前期
         5	其他
         */
        private String code;
        /**
         * 是否拥有糖尿病信息
         * 0	否
         * 1	是
         */
        private String isExist;
        /**
         * 疾病名称
         */
        private String illnessName;
        /**
         * 疾病代码
         */
        private String illnessCode;
        /**
         * 疾病简称
         */
        private String shortName;
        /**
         * 是否是分期疾病，0:非分期疾病，1：分期疾病
         */
        private String isStage;
        /**
         * 分期代码，6或independent:无分期
         */
        private String stageGroupCode;
        /**
         * 疾病类型代码，glucose:糖尿病，hypertension:高血压，copd:慢阻性肺疾病
         */
        private String illnessType;

        /**
         * delete holds its flag as text, so callers test it with String.equals against the code
         * rather than a numeric comparison; the setter accepts null or any other string.
         */
        public void setDelete(String delete) {
            this.delete = delete;
        }

        public String getDelete() {
            return this.delete;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateBy() {
            return this.createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateBy() {
            return this.updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        /**
         * id is a String key; the setter does not trim, parse or check it, so an empty or null id
         * is stored as given.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }

        public void setIllnessId(String illnessId) {
            this.illnessId = illnessId;
        }

        public String getIllnessId() {
            return this.illnessId;
        }

        /**
         * state and delete are separate string flags, and setting one never changes the other.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return this.state;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalName() {
            return this.hospitalName;
        }

        /**
         * diagnosisDate is kept as raw text, so no date parsing or format check happens here.
         */
        public void setDiagnosisDate(String diagnosisDate) {
            this.diagnosisDate = diagnosisDate;
        }

        public String getDiagnosisDate() {
            return this.diagnosisDate;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return this.remark;
        }

        /**
         * code is stored as given, and values outside the listed set are accepted without error.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

        public void setIsExist(String isExist) {
            this.isExist = isExist;
        }

        public String getIsExist() {
            return this.isExist;
        }

        public void setIllnessName(String illnessName) {
            this.illnessName = illnessName;
        }

        public String getIllnessName() {
            return this.illnessName;
        }

        public void setIllnessCode(String illnessCode) {
            this.illnessCode = illnessCode;
        }

        public String getIllnessCode() {
            return this.illnessCode;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getShortName() {
            return this.shortName;
        }

        public void setIsStage(String isStage) {
            this.isStage = isStage;
        }

        public String getIsStage() {
            return this.isStage;
        }

        /**
         * stageGroupCode is independent of isStage here, and setting one does not update the
         * other.
         */
        public void setStageGroupCode(String stageGroupCode) {
            this.stageGroupCode = stageGroupCode;
        }

        public String getStageGroupCode() {
            return this.stageGroupCode;
        }

        /**
         * illnessType, like the other codes, is free text here, and no check ties it to
         * illnessCode or illnessName.
         */
        public void setIllnessType(String illnessType) {
            this.illnessType = illnessType;
        }

        public String getIllnessType() {
            return this.illnessType;
        }
    }


    @Override
    public String toString() {
        // Builds a one-line dump in which String fields are quoted, so an unset userId shows as
        // userId='null', while ints print bare. patients goes through List.toString, and because
        // Patient declares no toString, each entry prints in Object's default class-name-and-hash
        // form; a null list prints as patients=null.
        return "UserBaseInfoVo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", gender='" + gender + '\'' +
                ", remark='" + remark + '\'' +
                ", wechatNickName='" + wechatNickName + '\'' +
                ", vipState=" + vipState +
                ", patients=" + patients +
                ", sugarCount=" + sugarCount +
                ", pressureCount=" + pressureCount +
                ", serveCount=" + serveCount +
                ", followCount=" + followCount +
                '}';
    }
}
