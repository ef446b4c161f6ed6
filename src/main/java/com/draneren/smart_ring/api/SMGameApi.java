/*
 * Retrofit endpoints for game lists, banners, tag groups and initialisation. Each call is a POST
 * with a JSON body and returns an Observable of the BaseDao wrapper.
 */
package com.draneren.smart_ring.api;

import io.reactivex.rxjava3.core.Observable;

import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.GameInitBean;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.ralnolio.library_http.bean.BaseDao;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;
import java.util.Map;

public interface SMGameApi {

    /**
     * 获取游戏列表
     */
    @POST("smhl/outer/game/list")
    Observable<BaseDao<Object>> fetchGameList(@Body Map<String, Object> map);

    /**
     * 获取基于标签分类的游戏列表
     */
    @POST("smhl/outer/tag/game/list")
    Observable<BaseDao<Object>> fetchGameTypeList(@Body Map<String, Object> map);

    @POST("smhl/outer/banner/list")
    Observable<BaseDao<Object>> fetchGameBannerList(@Body Map<String, Object> map);

    /**
     * The absolute address in the annotation replaces the base URL that getApiService supplies, so
     * this call ignores it.
     */
    @POST("https://server.10m.com.cn/secret/valid")
    Observable<BaseDao<GameInitBean>> init(@Body Map<String, Object> map);

    /**
     * 游戏列表
     */
    @POST("device/game/getGameList")
    Observable<BaseDao<List<GameInfoBean>>> getGameList(@Body List<SMGameInfo> gameInfos);

}
