/*
 * Asks AppApi for game data and republishes the answers through two LiveData fields that the sport
 * tab observes; loadGameList and refresh are independent and may be called in any order. Results
 * are posted with postValue, so the callbacks may run off the main thread, and when several posts
 * land before the main thread runs, observers see only the last one.
 */
package app.jalmebex.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.util.ToastUtils;

import com.obvino.ring.app.mode.GameInfo;
import com.obvino.ring.app.mode.GameListInfo;
import com.obvino.ring.app.mode.GameStatisticInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import java.util.List;

import net.ResultCallback;

import ring.api.AppApi;

/**
 * The sport tab's data: the games of one sport type and the last game's statistic.
 */
public final class SportViewModel extends BaseViewModel {
    /**
     * Each successful load replaces the whole list; pages are not appended, so loading page 2
     * after page 1 leaves observers with page 2 only.
     */
    public final MutableLiveData<List<GameInfo>> gameListData = new MutableLiveData<List<GameInfo>>();
    public final MutableLiveData<GameStatisticInfo> statisticData = new MutableLiveData<GameStatisticInfo>();

    public final MutableLiveData<List<GameInfo>> getGameListData() {
        return gameListData;
    }

    public final MutableLiveData<GameStatisticInfo> getStatisticData() {
        return statisticData;
    }

    /**
     * Posts the list of the given sport type (0 fitness, 1 fat burning, 2 shaping). An answer
     * without a list posts nothing; errors only show a toast.
     */
    public final void loadGameList(int gameType, int pageNum, int pageSize) {
        AppApi.getInstance().queryGameList(gameType, pageNum, pageSize, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                // The answer is a GameListInfo; its "list" is the page of games.
                GameListInfo page = response != null ? response.getData(GameListInfo.class) : null;
                if (page != null && page.getList() != null) {
                    getGameListData().postValue(page.getList());
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posts the last game's statistic; null when the answer has none.
     */
    public final void refresh() {
        AppApi.getInstance().queryLastPlayGameStatistic(new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                // A null response posts nothing, unlike a response with no data, which posts null
                // to observers.
                if (response != null) {
                    getStatisticData().postValue(response.getData(GameStatisticInfo.class));
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
