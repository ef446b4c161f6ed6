package com.draneren.coaster.api;

import ad.j_2;

import com.draneren.coaster.bean.CoasterRequest;
import com.draneren.coaster.bean.CoasterSummerBean;
import com.draneren.coaster.bean.DrinkingWaterRecordBean;
import com.ralnolio.library_http.bean.BaseDao;

import hg.a_2;
import hg.f_2;
import hg.o_2;
import hg.t_2;

import java.util.List;

public interface CoasterRingApi {

    /**
     * 上报杯垫数据
     */
    @o_2("device/coaster/reportApp")
    j_2<BaseDao<Boolean>> reportData(@a_2 CoasterRequest request);

    /**
     * 喝水明晰
     */
    @f_2("device/coaster/getCoasterByTimePeriod")
    j_2<BaseDao<List<DrinkingWaterRecordBean>>> getCoasterByTimePeriod(@t_2("uniqueId") String uniqueId, @t_2("startTime") String startTime, @t_2("endTime") String endTime);


    /**
     * 按日期获取喝水汇总
     */
    @f_2("device/coaster/getDataByDate")
    j_2<BaseDao<CoasterSummerBean>> getSummerDataByDate(@t_2("uniqueId") String uniqueId, @t_2("queryTime") String queryTime, @t_2("dateStr") String dateStr);

}
