package com.fenlaria.sport.persistence.bean;

/**
 * One goal record. The codes for scope, targetType and reach follow the list below and are kept as
 * plain ints, with no range check.
 */
public class TargetRecord {
    /**
     * id: number; // 自增id
     * flagTime: number; // 时间戳
     * userId: string; // 手表用户Id
     * targetValue: number; // 目标值
     * scope: number; // 0小时；1周；2月;3 年;4 一天的目标值
     * targetType: number; // 0 步数、1 睡眠 2 静息心率 3 距离、4 热量、5 卡路里、6 睡眠深睡时间、7 睡眠浅睡时间、8 睡眠清醒时间、9 小时 中午、10 运动时间
     * reach: number; //  0 未达成，2取消，1 已达成
     * createdTime: number; // 创建时间
     * updatedTime: string; // 更新时间
     */
    public long id;
    public String flagTime;
    public String userId;
    public int targetValue;
    public int scope;
    public int targetType;
    public int reach;
    public String createdTime;
    public String updatedTime;

}
