/*
 * A callback with two outcomes: onError receives no data, while onRefresh receives a TokenBean
 * result.
 */
package com.fenlaria.sport.persistence.callback;

import com.fenlaria.sport.persistence.bean.TokenBean;

public interface TokenCallback {
    void onError();
    void onRefresh(TokenBean result);
}
