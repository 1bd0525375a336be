/*
 * Carries the result of an identity check as public String fields, with toString as its only
 * behavior; the flags and stage markers are kept as text codes rather than numbers or booleans.
 */
package com.fenlaria.sport.persistence.bean.v3;

/**
 * 验证身份
 */
public class CheckInfoVo {

    public String userId;
    public String userName;
    public String isNewUser;//是否为新用户， 0-否， 1-是
    public String completeInfoFlag;//资料是否完成标志， 0-未完善资料  1-已完善资料
    public String nextStage;//完善资料跳转下一页的阶段，0-基础 1-身份 2-糖尿病
    public String needCompleteStage;//未完成的完善信息阶段

    @Override
    public String toString() {
        // Fields left unset print as 'null' inside the quotes, for example userId='null'.
        return "CheckInfoVo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", isNewUser='" + isNewUser + '\'' +
                ", completeInfoFlag='" + completeInfoFlag + '\'' +
                ", nextStage='" + nextStage + '\'' +
                ", needCompleteStage='" + needCompleteStage + '\'' +
                '}';
    }
}
