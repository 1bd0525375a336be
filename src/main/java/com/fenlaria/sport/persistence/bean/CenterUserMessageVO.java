/*
 * Profile summary for another user: identity, follow state and numeric stats, all held as strings.
 * Several getters are for display. They map a missing or "0" value to the placeholder "--", while
 * the setters store the raw text. The rank check is exposed separately so callers can tell an
 * unranked user apart from the shown text.
 */
package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

public class CenterUserMessageVO {
    private String  userId;
    private String  nickName;

    private String  avatar;

    private String  followState;

    private String  updateTime;
    private  String praiseNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFollowState() {
        return followState;
    }

    public void setFollowState(String followState) {
        this.followState = followState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getFollowNum() {
        // Checks the raw field, not a getter: "0", null or "" show as "--", and "12" is returned
        // as is.
        return  TextUtils.equals("0", followNum) || TextUtils.isEmpty(followNum) ?"--":followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getFansNum() {
        // Same placeholder rule as followNum; "0" fans shows "--", not "0".
        return TextUtils.equals("0",fansNum) || TextUtils.isEmpty(fansNum) ? "--" : fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getKakaNum() {
        // Same "0"/empty to "--" rule as the other counts.
        return TextUtils.equals("0",kakaNum) || TextUtils.isEmpty(kakaNum) ? "--" : kakaNum;
    }

    public void setKakaNum(String kakaNum) {
        this.kakaNum = kakaNum;
    }
    /*
    暂定为0时为无排行
     */
    public String getRank() {
        // Delegates to isNotRanking, so both agree on which values mean unranked.
        return isNotRanking()?"--":rank;
    }
    /**
     * 0和空字符表示 未入榜
     */
    public  boolean isNotRanking(){
        // TextUtils.isEmpty covers both null and "".
        return   TextUtils.equals("0",rank) || TextUtils.isEmpty(rank) ;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getJoinTime() {
        // Returned raw with no placeholder, unlike the counts above.
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getMonthSport() {
        return monthSport;
    }

    public void setMonthSport(String monthSport) {
        this.monthSport = monthSport;
    }

    public String getAllSport() {
        return allSport;
    }

    public void setAllSport(String allSport) {
        this.allSport = allSport;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(String runDistance) {
        this.runDistance = runDistance;
    }

    public String getRunKal() {
        return runKal;
    }

    public void setRunKal(String runKal) {
        this.runKal = runKal;
    }


    /**
     * Fields below are declared after the accessors but are the same private state; they hold
     * server text unchanged.
     */
    private  String fansNum;
    private  String kakaNum;


    private  String rank;
    private  String joinTime;
    private  String monthSport;
    private  String allSport;
    private  String runDistance;
    private  String runKal;
    private  String followNum;


}
