/*
 * Retrofit endpoints for ring health data, game records and firmware updates. All calls except
 * downloadROM return an Observable of the BaseDao wrapper, and SmartRingService supplies the base
 * URL. Health queries pass the device's unique id as uniqueId, plus either a queryTime or a
 * startTime/endTime range given as strings. Only reportData and reportGameData send a JSON body,
 * wrapped in BaseRequest; every other call sends only query parameters.
 */
package com.draneren.smart_ring.api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import com.draneren.smart_ring.bean.BloodPressureRecordBean;
import com.draneren.smart_ring.bean.HealthDataBean;
import com.draneren.smart_ring.bean.HomeHealthDataBean;
import com.draneren.smart_ring.bean.HrvRecordBean;
import com.draneren.smart_ring.bean.OTAUpdateBean;
import com.draneren.smart_ring.bean.RingDeviceData;
import com.draneren.smart_ring.bean.SleepRecordBean;
import com.draneren.smart_ring.bean.TemperatureRecordBean;
import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.ralnolio.library_http.bean.BaseDao;
import com.ralnolio.library_http.bean.BaseRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

public interface SmartRingApi {

    /***************************** 健康数据 *******************************/

    /**
     * 上传健康数据
     */
    @POST("device/ring/app")
    Observable<BaseDao<Boolean>> reportData(@Body BaseRequest<RingDeviceData> request);

    /**
     * 首页数据
     */
    @GET("device/ring/homeHealthData")
    Observable<BaseDao<HomeHealthDataBean>> getHomeHealthData(@Query("uniqueId") String MAC,
                                                       @Query("queryTime") String queryTime);

    /**
     * 指标记录
     */
    @GET("device/ring/healthPage")
    Observable<BaseDao<HealthDataBean>> getHealthData(@Query("uniqueId") String MAC,
                                               @Query("sex") int sex,
                                               @Query("queryTime") String queryTime);


    /**
     * 心率时段数据
     */
    @GET("device/ring/getHrByTimePeriod")
    Observable<BaseDao<List<HrvRecordBean>>> getHrByTimePeriod(@Query("uniqueId") String MAC,
                                                        @Query("startTime") String startTime,
                                                        @Query("endTime") String endTime);

    /**
     * Same three query parameters as getHrByTimePeriod; this call and the two below differ from it
     * only in path and record bean.
     */
    @GET("device/ring/getBpByTimePeriod")
    Observable<BaseDao<List<BloodPressureRecordBean>>> getBpByTimePeriod(@Query("uniqueId") String MAC,
                                                                  @Query("startTime") String startTime,
                                                                  @Query("endTime") String endTime);

    @GET("device/ring/getSleepByTimePeriod")
    Observable<BaseDao<List<SleepRecordBean>>> getSleepByTimePeriod(@Query("uniqueId") String MAC,
                                                             @Query("startTime") String startTime,
                                                             @Query("endTime") String endTime);

    @GET("device/ring/getAvgTempByTimePeriod")
    Observable<BaseDao<List<TemperatureRecordBean>>> getAvgTempByTimePeriod(@Query("uniqueId") String MAC,
                                                                     @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime);

    /***************************** 游戏 *******************************/


    /**
     * 游戏数据上报
     */
    @POST("device/game/reportGameDetails")
    Observable<BaseDao<Boolean>> reportGameData(@Body BaseRequest<PlayGameStatisticBean> request);


    /**
     * 游戏列表
     */
    @GET("device/game/getGameList2")
    Observable<BaseDao<List<GameInfoBean>>> getGameList();


    /***************************** Update *******************************/

    @GET("device/checkUpdate")
    Observable<BaseDao<OTAUpdateBean>> checkROMUpdate(@Query("name") String name,
                                               @Query("type") int type,
                                               @Query("softwareVersion") int softwareVersion,
                                               @Query("hardwareVersion") int hardwareVersion);

    @GET
    @Streaming
    Observable<ResponseBody> downloadROM(@Url String url);
}
