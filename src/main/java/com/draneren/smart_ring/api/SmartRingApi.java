package com.draneren.smart_ring.api;

import ad.j_2;

import cf.ResponseBody;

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

import hg.Body;
import hg.GET;
import hg.POST;
import hg.Query;
import hg.Streaming;
import hg.Url;

import java.util.List;

/**
 * Relative paths resolve against Constant.getBaseUrl() through SmartRingService. uniqueId always
 * carries the parameter named MAC. Times are passed as plain strings, and no format is enforced
 * here.
 */
public interface SmartRingApi {

    /***************************** 健康数据 *******************************/

    /**
     * 上传健康数据
     */
    @POST("device/ring/app")
    j_2<BaseDao<Boolean>> reportData(@Body BaseRequest<RingDeviceData> request);

    /**
     * 首页数据
     */
    @GET("device/ring/homeHealthData")
    j_2<BaseDao<HomeHealthDataBean>> getHomeHealthData(@Query("uniqueId") String MAC,
                                                       @Query("queryTime") String queryTime);

    /**
     * 指标记录
     */
    @GET("device/ring/healthPage")
    j_2<BaseDao<HealthDataBean>> getHealthData(@Query("uniqueId") String MAC,
                                               @Query("sex") int sex,
                                               @Query("queryTime") String queryTime);


    /**
     * 心率时段数据
     */
    @GET("device/ring/getHrByTimePeriod")
    j_2<BaseDao<List<HrvRecordBean>>> getHrByTimePeriod(@Query("uniqueId") String MAC,
                                                        @Query("startTime") String startTime,
                                                        @Query("endTime") String endTime);

    /**
     * Same uniqueId, startTime and endTime query shape as getHrByTimePeriod, returning blood
     * pressure records.
     */
    @GET("device/ring/getBpByTimePeriod")
    j_2<BaseDao<List<BloodPressureRecordBean>>> getBpByTimePeriod(@Query("uniqueId") String MAC,
                                                                  @Query("startTime") String startTime,
                                                                  @Query("endTime") String endTime);

    /**
     * Same query shape as the other period calls, returning sleep records.
     */
    @GET("device/ring/getSleepByTimePeriod")
    j_2<BaseDao<List<SleepRecordBean>>> getSleepByTimePeriod(@Query("uniqueId") String MAC,
                                                             @Query("startTime") String startTime,
                                                             @Query("endTime") String endTime);

    /**
     * Same query shape as the other period calls, returning temperature records.
     */
    @GET("device/ring/getAvgTempByTimePeriod")
    j_2<BaseDao<List<TemperatureRecordBean>>> getAvgTempByTimePeriod(@Query("uniqueId") String MAC,
                                                                     @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime);

    /***************************** 游戏 *******************************/


    /**
     * 游戏数据上报
     */
    @POST("device/game/reportGameDetails")
    j_2<BaseDao<Boolean>> reportGameData(@Body BaseRequest<PlayGameStatisticBean> request);


    /**
     * 游戏列表
     */
    @GET("device/game/getGameList2")
    j_2<BaseDao<List<GameInfoBean>>> getGameList();


    /***************************** Update *******************************/

    @GET("device/checkUpdate")
    j_2<BaseDao<OTAUpdateBean>> checkROMUpdate(@Query("name") String name,
                                               @Query("type") int type,
                                               @Query("softwareVersion") int softwareVersion,
                                               @Query("hardwareVersion") int hardwareVersion);

    @GET
    @Streaming
    j_2<ResponseBody> downloadROM(@Url String url);
}
