/*
 * Retrofit interface that posts a user's step count and weight and receives a calorie value
 * wrapped in BaseDao.
 */
package com.draneren.step_counter.api;

import io.reactivex.rxjava3.core.Observable;

import com.ralnolio.library_http.bean.BaseDao;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 计步api
 **/
public interface StepCountApi {
    @POST("device/ring/calorieCount")
    Observable<BaseDao<StepCountApi.StepCountResp>> getStepCount(@Body StepCountApi.StepCountReq stepCountReq);

    /**
     * Request body: the caller's unique id, the step count to convert, and the user's weight.
     */
    class StepCountReq {

        public String uniqueId;
        public long stepNumber;
        public double weight;

        public StepCountReq(String uniqueId, long stepNumber, double weight) {
            this.uniqueId = uniqueId;
            this.stepNumber = stepNumber;
            this.weight = weight;
        }
    }

    class StepCountResp {
        public int stepNumber;
        /**
         * The only field of the response that StepCountDevice reads.
         */
        public double stepNumberCalorie;
    }
}
