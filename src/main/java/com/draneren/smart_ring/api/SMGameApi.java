package com.draneren.smart_ring.api;

import ad.j_2;

import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.GameInitBean;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.ralnolio.library_http.bean.BaseDao;

import hg.Body;
import hg.POST;

import java.util.List;
import java.util.Map;

/**
 * Request bodies are free-form maps; the list and banner calls return untyped Object data.
 */
public interface SMGameApi {

    /**
     * 获取游戏列表
     */
    @POST("smhl/outer/game/list")
    j_2<BaseDao<Object>> fetchGameList(@Body Map<String, Object> map);

    /**
     * 获取基于标签分类的游戏列表
     */
    @POST("smhl/outer/tag/game/list")
    j_2<BaseDao<Object>> fetchGameTypeList(@Body Map<String, Object> map);

    @POST("smhl/outer/banner/list")
    j_2<BaseDao<Object>> fetchGameBannerList(@Body Map<String, Object> map);

    /**
     * A full URL here replaces the base URL given to getApiService, so this call always goes to
     * that host.
     */
    @POST("https://server.10m.com.cn/secret/valid")
    j_2<BaseDao<GameInitBean>> init(@Body Map<String, Object> map);

    /**
     * 游戏列表
     */
    @POST("device/game/getGameList")
    j_2<BaseDao<List<GameInfoBean>>> getGameList(@Body List<SMGameInfo> gameInfos);

}
