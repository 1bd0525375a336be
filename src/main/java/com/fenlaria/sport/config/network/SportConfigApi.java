/*
 * Fetches a SportConfig from a URL supplied at call time.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.sport.persistence.bean.SportConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SportConfigApi {
    /**
     * 表盘读取后台-特定地址(先拼接好域名),然后获取指定的indexJson文件
     */
    @GET
    Observable<SportConfig> sportConfig(@Url String indexJsonUrl);
}
