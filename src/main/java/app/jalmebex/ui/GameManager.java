/*
 * Loads the game list, configures the player, starts a game and uploads the statistics of finished
 * games. A single manager is created lazily by obtain(). loadGames first runs init on the
 * activity's GameModel, then fetches the list, stores it in gameList and sets the player config.
 * startGame runs a game on the same model. When the game ends, it keeps the statistic, uploads it
 * through AppApi and posts an UpdateGameRecordEvent. Load errors go to StartErrorConsumer and game
 * errors go to EndErrorConsumer.
 */
package app.jalmebex.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.draneren.smart_ring.game.GameModel;
import com.draneren.smart_ring.game.bean.GameConfig;
import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.UpdateGameRecordEvent;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.CommonUtils;
import com.ralnolio.common.util.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ring.api.AppApi;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import app.util.LogUtils;
import app.util.SpHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the game list, starts games and uploads the statistics of finished games.
 */
public final class GameManager {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of
     * getOrCreateInstance also sees the fully built object.
     */
    public volatile static GameManager instance;
    /**
     * Each successful loadGames replaces the contents of this list with the loaded games.
     */
    public List<GameInfoBean> gameList = new ArrayList<>();

    public GameManager() {
    }

    public static GameManager obtain() {
        return Companion.getOrCreateInstance();
    }

    public List<GameInfoBean> getGameList2() {
        return gameList;
    }

    /**
     * ViewModelProvider keeps one GameModel per activity store, so calls with the same activity
     * return the same model. As a result, init, getGameList, setConfig and startGame all act on
     * one shared model.
     */
    public GameModel createModel(AppCompatActivity activity) {
        return new ViewModelProvider(activity).get(GameModel.class);
    }

    public void loadGames(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The game list is requested only after init emits. Its Boolean result is passed along but
        // never read.
        createModel(activity)
                .init(activity, "zh")
                .flatMap(new Function() {
                    public final Observable<? extends List<GameInfoBean>> fetchGames(boolean initialized) {
                        return createModel(activity).getGameList();
                    }

                    @Override
                    public Object apply(Object o) {
                        return fetchGames((Boolean) o);
                    }
                }).subscribe(new Consumer() {
                         @Override
                         public void accept(Object o) {
                             onGamesLoaded((List<? extends GameInfoBean>) o);
                         }

                    private final void onGamesLoaded(List<? extends GameInfoBean> res) {
                        Intrinsics.checkNotNullParameter(res, "res");
                        // The list is cleared and refilled in place rather than reassigned, so
                        // callers that hold the list from getGameList2 see the new games.
                        getGameList2().clear();
                        getGameList2().addAll(res);


                        // The player config is set on the model only after the games have loaded.
                        configureGame(activity);

                        for(int i=0;i<res.size();++i) {
                            GameInfoBean bean=res.get(i);
                            LogUtils.logError("tessa","----gameList---->"+ JsonUtils.toJson(bean));
                        }
                    }
                 }, StartErrorConsumer.instance);
    }

    /**
     * Holds the statistic of the most recent finished game, and stays null until a game ends.
     */
    public PlayGameStatisticBean gameStatistic;

    public PlayGameStatisticBean getGameStatistic() {
       return gameStatistic;
    }

    /**
     * Returns the same field as getGameStatistic.
     */
    public PlayGameStatisticBean getLastGameStatistic() {
        return gameStatistic;
    }

    public void configureGame(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Without a stored login token no config is set, and the model keeps whatever config it
        // already had.
        if(StringUtils.isNullOrEmpty(SpHelper.getInstance().getString("token"))) {
            return;
        }
        // The stored user info supplies the portrait URL and nickname for the config.
        UserInfo userInfo = (com.obvino.ring.app.mode.UserInfo) SpHelper.getInstance().getObject("user_info");
        GameConfig gameConfig = new GameConfig();
        gameConfig.userId = CommonUtils.getUserId();
        gameConfig.headImage = userInfo.getPortraitUrl();
        gameConfig.nickname = userInfo.getNickName();
        gameConfig.language= "zh";
        LogUtils.logError("tessa","-----gameConfig------>"+ JsonUtils.toJson(gameConfig));
        createModel(activity).setConfig(gameConfig);
    }

    public void setGameStatistic(PlayGameStatisticBean gameStatistic) {
        this.gameStatistic = gameStatistic;
    }

    public void startGame(AppCompatActivity activity, GameInfoBean gameInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(gameInfo, "gameInfo");
        // peekInstance can yield null, and the model then receives a null ring device.
        RingDeviceManager deviceManager = RingDeviceManager.Companion.peekInstance();
        createModel(activity)
                .startGame(CommonUtils.getUserId(), activity, deviceManager != null ? deviceManager.getRingDevice() : null, gameInfo).subscribe(new Consumer() {

                    @Override
                    public void accept(Object o) {
                        onGameEnded((PlayGameStatisticBean) o);
                    }

                    private final void onGameEnded(PlayGameStatisticBean res) {
                        Intrinsics.checkNotNullParameter(res, "res");
                        LogUtils.logError("tessa","----游戏结束---->"+JsonUtils.toJson(res));

                        // Stored before the upload so that getLastGameStatistic returns this
                        // result.
                        setGameStatistic(res);

                        uploadStatistic(getLastGameStatistic());

                        // Posted as soon as the upload request is sent, not when it completes.
                        // GameUploadCallback posts its own events on success.
                        EventBus.getDefault().post(new UpdateGameRecordEvent());
                    }
                }, EndErrorConsumer.instance);
    }

    /**
     * Sends the statistic through AppApi, and a new GameUploadCallback handles the server reply.
     */
    public void uploadStatistic(PlayGameStatisticBean healthData) {
        Intrinsics.checkNotNullParameter(healthData,"healthData");
        AppApi.getInstance().addPlayGameStatistic(healthData, new GameUploadCallback());
    }

    public static GameManager getInstance() {
        return instance;
    }

    public static void setInstance(GameManager gameManager) {
        instance=gameManager;
    }

    public static final class GameManagerCompanion {
        public GameManagerCompanion(){
        }

        public GameManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public GameManager getInstance() {
            return GameManager.getInstance();
        }

        public void setInstance(GameManager instance) {
            GameManager.setInstance(instance);
        }

        /**
         * Double-checked locking: the unlocked check skips the lock once an instance exists, and
         * the check inside the lock stops two threads from each creating one. For example, if two
         * threads both see null, the first to enter creates the instance and the second then finds
         * it non-null and creates nothing.
         */
        public GameManager getOrCreateInstance() {
            if(getInstance()==null) {
                synchronized (GameManager.class) {
                    if(getInstance()==null) {
                        setInstance(new GameManager());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return getInstance();
        }

    }
    /**
     * Built with a null marker, which only delegates to the no-argument constructor.
     */
    public static final GameManagerCompanion Companion = new GameManagerCompanion(null);
}
