/*
 * Reads upgrade warning data through a single GET endpoint.
 */
package com.fenlaria.sport.core.network;

import com.fenlaria.sport.persistence.bean.UpgradeWarningVO;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AoYunApi {

    /**
     * Takes no parameters and returns UpgradeWarningVO wrapped in ResNewData.
     */
    @GET("third-interface/upgrade/warning")
    Observable<ResNewData<UpgradeWarningVO>> upgradeWarning();

}
