/*
 * Declares the Retrofit endpoint that posts a face recognition result wrapped in a BaseRequest. It
 * returns an Observable of the server's Boolean reply wrapper.
 */
package com.draneren.aiface.api;

import io.reactivex.rxjava3.core.Observable;

import com.draneren.aiface.FaceResultBean;
import com.ralnolio.library_http.bean.BaseDao;
import com.ralnolio.library_http.bean.BaseRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AiFaceApi {

    /**
     * 上报人脸识别数据
     */
    @POST("device/faceRecognition/report")
    Observable<BaseDao<Boolean>> reportFaceData(@Body BaseRequest<FaceResultBean> request);

}
