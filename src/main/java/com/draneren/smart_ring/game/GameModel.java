/*
 * Wraps the game SDK's requests and the game activity in RxJava Observables; the requests run on
 * the io scheduler, deliver on the main thread, and every failure reaches the subscriber as an
 * IotException from ErrorManager. init has to succeed first: it stores the server's answer in the
 * static initBean, which getGameList and startGame check and gameBaseUrl reads to find the game
 * server. getGameList chains the game server's list into a request to the device service.
 * startGame opens SMGameH5Activity and waits, through an application-wide lifecycle listener, for
 * it to be destroyed before emitting the session statistic.
 */
package com.draneren.smart_ring.game;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinotor.smlibrary.activity.SMGameH5Activity;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.draneren.smart_ring.SmartRingDevice;
import com.draneren.smart_ring.api.SMGameService;
import com.draneren.smart_ring.game.bean.GameConfig;
import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.GameInitBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.MyActivityLifecycleCallbacks;
import com.ralnolio.library_http.Constant;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constant.ErrorCode;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The ring games: validates the game SDK, lists the games it offers as the device service knows
 * them, and plays one with the ring's gyroscope driving it. One model per activity (GameManager
 * gets it from the activity's ViewModelProvider).
 */
public class GameModel extends ViewModel {
    public static final String TAG = "GameModel";

    /**
     * The SDK's answer to init: where its game server is. Null until init succeeds. The SDK is
     * validated once for the process, so every activity's model shares it.
     */
    public static volatile GameInitBean initBean;
    /**
     * startGame falls back to a new GameConfig when this is null.
     */
    public GameConfig config = new GameConfig();
    /**
     * Sent with the list request; init overwrites it with its own argument.
     */
    public String language = "zh";

    public GameModel() {
    }

    /**
     * Validates the SDK for this app with its server. Emits true once the SDK may be used; a
     * refusal or a failed request ends in an error, and then no game can be listed or played.
     */
    public Observable<Boolean> init(AppCompatActivity activity, String language) {
        // Stored before the request, so a later getGameList uses this language even if init fails.
        this.language = language;
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", activity.getPackageName());
        map.put("language", language);
        // Init goes to the app's own server, since the game server is only known from this answer.
        return SMGameService.getApiService(Constant.getBaseUrl())
                .init(map)
                .map(dao -> {
                    // Any code but 200 throws before the assignment, so initBean keeps its earlier
                    // value.
                    if (dao.code != ErrorCode.C200.getCode()) {
                        throw new IotException(dao.code, dao.message);
                    }
                    // map runs before observeOn, so this write happens off the main thread;
                    // volatile makes it visible to the checks in getGameList and startGame.
                    initBean = dao.data;
                    IotLog.d(TAG, "init: " + JSON.toJSONString(initBean));
                    return Boolean.TRUE;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    /**
     * The SDK's games (from its game server), then the device service's view of them (app game
     * id, calories, type). Needs a successful init.
     */
    public Observable<List<GameInfoBean>> getGameList() {
        // Fails without a request until an init has succeeded in this process.
        if (initBean == null) {
            return Observable.error(new IotException(1009, "game sdk not initialized"));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("language", language);
        return SMGameService.getApiService(gameBaseUrl())
                .fetchGameList(map)
                .compose(new ResultTransformer<>())
                .map(GameModel::toSMGameInfoList)
                .flatMap(games -> TokenHandler.setToken().flatMap(b -> SMGameService.getApiService(Constant.getBaseUrl())
                        .getGameList(games)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())))
                .map(GameModel::toGameInfoBeanList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    /**
     * Player shown in the games. Kept for the next startGame.
     */
    public void setConfig(GameConfig config) {
        this.config = config;
    }

    /**
     * Opens the game page. The ring's gyroscope stream drives the game once the page asks for the
     * sensor. Emits the session's statistic when the page closes, then completes. Needs a
     * successful init.
     */
    public Observable<PlayGameStatisticBean> startGame(String userId, AppCompatActivity activity, SmartRingDevice device, GameInfoBean game) {
        if (initBean == null) {
            return Observable.error(new IotException(1009, "game sdk not initialized"));
        }
        // Runs only on subscription, and each subscription opens the game again.
        return Observable.create(emitter -> {
            SMGameCallback callback = new SMGameCallback(device, game);
            // Registered before the emitting listener, so the session is closed (exit time, sensor
            // stream) before its statistic goes out.
            callback.setSMGameLifecycleListener(activity);
            // Registered on the Application so it sees the game activity, which is not the one
            // passed in; it removes itself when the first SMGameH5Activity is destroyed.
            activity.getApplication().registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed instanceof SMGameH5Activity) {
                        destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                        emitter.onNext(callback.getStatisticInfo());
                        // One statistic, then completion: subscribers never see a second value
                        // from one session.
                        emitter.onComplete();
                    }
                }
            });
            GameConfig gameConfig = config != null ? config : new GameConfig();
            // userId is the caller's; nickname, headImage and language come from the config, not
            // from init's language.
            SMGameH5Activity.start(activity, game.toSMGameInfo(), userId, gameConfig.nickname, gameConfig.headImage,
                    gameConfig.language, callback, callback);
        });
    }

    /**
     * The game server init named, else the app's server; Retrofit needs the trailing "/".
     */
    public String gameBaseUrl() {
        // Example: a baseUrl of only spaces counts as missing and the app's server is used;
        // host/api becomes host/api/.
        String url = initBean != null && initBean.baseUrl != null && !initBean.baseUrl.trim().isEmpty()
                ? initBean.baseUrl.trim() : Constant.getBaseUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The game server answers the list either as an array or as an object holding it under
     * "list".
     */
    public static List<SMGameInfo> toSMGameInfoList(Object data) {
        Object list = data instanceof JSONObject ? ((JSONObject) data).get("list") : data;
        // Any other shape, or an object without an array under list, gives an empty list rather
        // than an error.
        if (!(list instanceof JSONArray)) {
            return new ArrayList<>();
        }
        // Converted through JSON text so fastjson maps each entry onto SMGameInfo fields.
        return JSON.parseArray(((JSONArray) list).toJSONString(), SMGameInfo.class);
    }

    /**
     * A success without data arrives as Boolean.TRUE (ResultTransformer); it means no games.
     */
    public static List<GameInfoBean> toGameInfoBeanList(Object data) {
        List<GameInfoBean> games = new ArrayList<>();
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                // Items that are already GameInfoBean are kept; others, such as parsed maps, go
                // through a JSON round trip.
                games.add(item instanceof GameInfoBean ? (GameInfoBean) item
                        : JSON.parseObject(JSON.toJSONString(item), GameInfoBean.class));
            }
        }
        return games;
    }
}
