/*
 * GET endpoints whose full address each caller passes through @Url, which Retrofit uses in place
 * of the base path. Replies are parsed straight into the bean or list, with no ResNewData wrapper.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.sport.persistence.bean.SVGVersionInfo;
import com.fenlaria.sport.persistence.bean.SportConfig;
import com.fenlaria.sport.persistence.bean.WebVersionInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IOTConfigApi {

    @GET
    Observable<SportConfig> sportConfig(@Url String url);

    @GET
    Observable<List<WebVersionInfo>> checkWebVersion(@Url String url);

    @GET
    Observable<SVGVersionInfo> checkSVGVersion(@Url String url);
}
