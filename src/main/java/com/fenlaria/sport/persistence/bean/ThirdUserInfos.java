/*
 * Wraps a single ThirdUserInfo so that Gson handles that field through
 * EmptyStringAsNullTypeAdapter, named by @JsonAdapter, instead of its default reflective mapping.
 */
package com.fenlaria.sport.persistence.bean;

import com.google.gson.annotations.JsonAdapter;
import com.fenlaria.sport.persistence.adapter.EmptyStringAsNullTypeAdapter;

public class ThirdUserInfos{
    @JsonAdapter(EmptyStringAsNullTypeAdapter.class)
    private ThirdUserInfo thirdUserInfo;

    /**
     * The field has no initializer, so this stays null until it is set or deserialized.
     */
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }
}
