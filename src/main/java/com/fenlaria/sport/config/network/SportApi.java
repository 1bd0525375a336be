/*
 * Declares Retrofit endpoints that POST batches of health readings (heart rate, steps, body
 * temperature, sport, sleep) and Bluetooth device log records to paths under "wld-distribute/".
 * Every method takes a List and returns an Observable of ResNewData<Object>, so callers get back
 * only the response wrapper with no typed payload. The base URL these relative paths resolve
 * against comes from whichever client creates this interface.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.sport.persistence.DeviceInfoDB;
import com.fenlaria.sport.persistence.request.BodyTemperatureReq;
import com.fenlaria.sport.persistence.request.HeartRateInfoReq;
import com.fenlaria.sport.persistence.request.SleepInfoReq;
import com.fenlaria.sport.persistence.request.SportInfoReq;
import com.fenlaria.sport.persistence.request.StepInfoReq;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * uploadStep and uploadStepTotalBatch take the same StepInfoReq list type but post to different
 * paths, so the caller picks the endpoint. bluetoothLog sends DeviceInfoDB persistence records as
 * the body rather than a request class.
 */
public interface SportApi {
    /**
     * 上传心率数据
     */
    @POST("wld-distribute/upload/heartRate")
    Observable<ResNewData<Object>> uploadHeartRate(@Body List<HeartRateInfoReq> heartRateList);

    /**
     * 低功耗蓝牙设备绑定、解绑、连接、断开记录上传
     */
    @POST("wld-distribute/bluetoothLog/upload")
    Observable<ResNewData<Object>> bluetoothLog(@Body List<DeviceInfoDB> list);

    /**
     * 上传步数
     */
    @POST("wld-distribute/upload/step")
    Observable<ResNewData<Object>> uploadStep(@Body List<StepInfoReq> stepInfoReqList);

    /**
     * 上传体温
     */
    @POST("wld-distribute/upload/temperature")
    Observable<ResNewData<Object>> uploadBodyTemperature(@Body List<BodyTemperatureReq> bodyTemperatureList);

    /**
     * 批量上传步数合并
     */
    @POST("wld-distribute/upload/stepTotalBatch")
    Observable<ResNewData<Object>> uploadStepTotalBatch(@Body List<StepInfoReq> stepInfoReqList);

    /**
     * 上传运动数据
     */
    @POST("wld-distribute/upload/sport")
    Observable<ResNewData<Object>> uploadSport(@Body List<SportInfoReq> sportInfoReqList);

    /**
     * 上传睡眠数据
     */
    @POST("wld-distribute/upload/sleep")
    Observable<ResNewData<Object>> uploadSleep(@Body List<SleepInfoReq> sleepInfoReqList);
}
