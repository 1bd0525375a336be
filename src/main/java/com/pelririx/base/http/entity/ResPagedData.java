/*
 * Paged envelope; getItems() returns null when data is missing, and the caller must handle that.
 */
package com.pelririx.base.http.entity;

import com.pelririx.base.http.ApiStatus;

import java.util.List;

/**
 * 分页返回：与 ResNewData 同一包装，data 为 {"items":[...]}
 */
public class ResPagedData<T> {

    private String status;
    private ResNewData.Message message;
    private Page<T> data;

    public boolean success() {
        return ApiStatus.SUCCESS.equals(status);
    }

    public ResNewData.Message getMessage() {
        return message;
    }

    public Page<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data == null ? null : data.items;
    }

    public static class Page<T> {
        /**
         * Read directly by the outer class, which nested-class access permits.
         */
        private List<T> items;
    }
}
