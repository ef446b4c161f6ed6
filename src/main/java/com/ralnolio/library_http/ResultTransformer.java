package com.ralnolio.library_http;

import com.ralnolio.common.exception.IotException;
import com.ralnolio.library_http.bean.BaseDao;

import constant.ErrorCode;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Unwraps the envelope: emits data when code is 200, else fails with IotException(code, message).
 * A success without data emits Boolean.TRUE (the calls that send none answer BaseDao<Boolean> or
 * BaseDao<Object>), since a stream can't carry null.
 */
public class ResultTransformer<T> implements ObservableTransformer<BaseDao<T>, T> {

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(Observable<BaseDao<T>> upstream) {
        return upstream.flatMap(dao -> {
            if (dao.code != ErrorCode.C200.getCode()) {
                return Observable.error(new IotException(dao.code, dao.message));
            }
            return Observable.just(dao.data != null ? dao.data : (T) Boolean.TRUE);
        });
    }
}
