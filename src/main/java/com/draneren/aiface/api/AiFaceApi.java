package com.draneren.aiface.api;

import ad.j_2;

import com.draneren.aiface.FaceResultBean;
import com.ralnolio.library_http.bean.BaseDao;
import com.ralnolio.library_http.bean.BaseRequest;

import hg.a_2;
import hg.o_2;

public interface AiFaceApi {

    /**
     * 上报人脸识别数据
     */
    @o_2("device/faceRecognition/report")
    j_2<BaseDao<Boolean>> reportFaceData(@a_2 BaseRequest<FaceResultBean> request);

}
