/*
 * Has no constructors or setters, so every instance asks for page 1 of size 3 with currencyType
 * "0".
 */
package com.fenlaria.sport.persistence.request;

public class ThisWeekRankListReq {
    private int pageSize = 3;
    private int pageNum = 1;

    private DataBean data = new DataBean();

    public static class DataBean {
        private String currencyType = "0";
    }
}
