/*
 * Declares the Retrofit endpoints for coaster data. One uploads a CoasterRequest of drinking
 * records; the others fetch a user's drinking detail list for a time range or a summary for one
 * date. Each returns an RxJava Observable of the BaseDao wrapper.
 */
package com.draneren.coaster.api;

import io.reactivex.rxjava3.core.Observable;

import com.draneren.coaster.bean.CoasterRequest;
import com.draneren.coaster.bean.CoasterSummerBean;
import com.draneren.coaster.bean.DrinkingWaterRecordBean;
import com.ralnolio.library_http.bean.BaseDao;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Times are passed as plain query strings, so the caller must format them the way the server
 * expects.
 */
public interface CoasterRingApi {

    /**
     * 上报杯垫数据
     */
    @POST("device/coaster/reportApp")
    Observable<BaseDao<Boolean>> reportData(@Body CoasterRequest request);

    /**
     * 喝水明晰
     */
    @GET("device/coaster/getCoasterByTimePeriod")
    Observable<BaseDao<List<DrinkingWaterRecordBean>>> getCoasterByTimePeriod(@Query("uniqueId") String uniqueId, @Query("startTime") String startTime, @Query("endTime") String endTime);


    /**
     * 按日期获取喝水汇总
     */
    @GET("device/coaster/getDataByDate")
    Observable<BaseDao<CoasterSummerBean>> getSummerDataByDate(@Query("uniqueId") String uniqueId, @Query("queryTime") String queryTime, @Query("dateStr") String dateStr);

}
