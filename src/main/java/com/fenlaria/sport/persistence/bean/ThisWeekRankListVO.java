/*
 * Holds one page of ranking entries, each with a user's id, nickname, avatar and weekly steps. The
 * type has only getters, so its values come from parsing the reply.
 */
package com.fenlaria.sport.persistence.bean;

import java.util.List;

/**
 * One page of this week's step ranking, most steps first.
 */
public class ThisWeekRankListVO {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {
        private String userId;
        private String nickName;
        private String avatar;
        /**
         * This week's steps.
         */
        private String sport;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Steps arrive as text, so parse them before comparing or adding.
         */
        public String getSport() {
            return sport;
        }
    }
}
