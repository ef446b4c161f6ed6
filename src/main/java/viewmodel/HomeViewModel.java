/*
 * Sends the home and statistics requests through AppApi and posts each answer to its own public
 * LiveData. Two inner callbacks carry all the results: RawCallback posts the response unchanged,
 * and WeekListCallback first parses its data into a list of WeekMeasureInfo. Both send errors to
 * the base class's requestError, which getErrorData exposes, and the toastError flag decides
 * whether a toast is shown too. Each loader picks its target LiveData when it builds the callback,
 * so one request can feed two LiveData (week and month heart) and two loaders can share one (the
 * two loadBloodData).
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.util.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.obvino.ring.app.mode.WeekMeasureInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import java.util.List;

import net.ResultCallback;

import ring.api.AppApi;

/**
 * The home screens' view model: the main tab's version check, the home and member dashboards (week
 * and month heart data, the last seven days' blood state, the games section) and the day
 * statistics screens. Dashboard errors go to errorData without a toast; the statistics screens'
 * errors show a toast, as the other view models do.
 */
public final class HomeViewModel extends BaseViewModel {
    /**
     * The fields are public; each getter below returns the same instance.
     */
    public final MutableLiveData<JsonResponse> versionData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<List<WeekMeasureInfo>> weekHeartData = new MutableLiveData<List<WeekMeasureInfo>>();
    public final MutableLiveData<List<WeekMeasureInfo>> monthHeartData = new MutableLiveData<List<WeekMeasureInfo>>();
    public final MutableLiveData<JsonResponse> bloodData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> gameData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> caloriesLiveData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> stepDataResult = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> stepTargetResult = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> hrvResult = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> sleepData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<JsonResponse> tempData = new MutableLiveData<JsonResponse>();

    public final MutableLiveData<JsonResponse> getVersionData() {
        return versionData;
    }

    /**
     * The dashboards' request errors (the base class's requestError).
     */
    public final MutableLiveData<Throwable> getErrorData() {
        return requestError;
    }

    public final MutableLiveData<List<WeekMeasureInfo>> getWeekHeartData() {
        return weekHeartData;
    }

    public final MutableLiveData<List<WeekMeasureInfo>> getMonthHeartData() {
        return monthHeartData;
    }

    /**
     * Holds the last seven days' blood state on the dashboards and the day's blood-pressure detail
     * on the blood statistics screen; each screen has its own model, so they never mix.
     */
    public final MutableLiveData<JsonResponse> getBloodData() {
        return bloodData;
    }

    public final MutableLiveData<JsonResponse> getGameData() {
        return gameData;
    }

    public final MutableLiveData<JsonResponse> getCaloriesLiveData() {
        return caloriesLiveData;
    }

    public final MutableLiveData<JsonResponse> getStepDataResult() {
        return stepDataResult;
    }

    public final MutableLiveData<JsonResponse> getStepTargetResult() {
        return stepTargetResult;
    }

    public final MutableLiveData<JsonResponse> getHrvResult() {
        return hrvResult;
    }

    public final MutableLiveData<JsonResponse> getSleepData() {
        return sleepData;
    }

    public final MutableLiveData<JsonResponse> getTempData() {
        return tempData;
    }

    /**
     * Asks the server whether a newer app version exists; the raw response goes to versionData.
     */
    public final void checkVersion(String versionName) {
        AppApi.getInstance().checkVersionUpgrade(versionName, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                // A null response posts nothing, so observers keep the previous value.
                if (response != null) {
                    versionData.postValue(response);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                // Version-check errors get no toast.
                requestError.postValue(new Throwable(msg));
            }
        });
    }

    /**
     * Day summaries from startDay to endDay (yyyy-MM-dd). shareUserId is the shared member's id,
     * or null for the user's own data.
     */
    public final void loadWeekHeart(Long shareUserId, String startDay, String endDay) {
        // Both heart loaders send the same request and differ only in the target LiveData, so the
        // week and month views can load at once without overwriting each other.
        AppApi.getInstance().queryWeekHeartData(shareUserId, startDay, endDay, new WeekListCallback(weekHeartData));
    }

    /**
     * The same day summaries over the month view's whole window.
     */
    public final void loadMonthHeart(Long shareUserId, String startDay, String endDay) {
        AppApi.getInstance().queryWeekHeartData(shareUserId, startDay, endDay, new WeekListCallback(monthHeartData));
    }

    /**
     * The blood state computed from the last seven days.
     */
    public final void loadBloodData(Long shareUserId) {
        // false: the dashboard shows no toast; the one-day overload passes true.
        AppApi.getInstance().queryLastSevenBlood(shareUserId, new RawCallback(bloodData, false));
    }

    /**
     * One day's blood-pressure detail.
     */
    public final void loadBloodData(Long shareUserId, String day) {
        AppApi.getInstance().queryBpDetail(shareUserId, day, new RawCallback(bloodData, true));
    }

    /**
     * The games section of the home page.
     */
    public final void refresh() {
        // Loads only the games section into gameData.
        AppApi.getInstance().getAppGame(new RawCallback(gameData, false));
    }

    public final void requestCaloriesData(String day) {
        // The statistics requests pass true, so their errors are shown as a toast as well as
        // posted.
        AppApi.getInstance().queryCaloriesDetail(day, new RawCallback(caloriesLiveData, true));
    }

    public final void requestStepData(String day) {
        AppApi.getInstance().queryCurrentStepInfo(day, new RawCallback(stepDataResult, true));
    }

    public final void updateStepTarget(int stepTarget) {
        // The server's answer to the new step target is posted unchanged.
        AppApi.getInstance().setStepTarget(stepTarget, new RawCallback(stepTargetResult, true));
    }

    public final void loadHrvData(String day) {
        AppApi.getInstance().queryHrvDetail(day, new RawCallback(hrvResult, true));
    }

    public final void loadSleepStatistics(String day) {
        AppApi.getInstance().querySleepDetail(day, new RawCallback(sleepData, true));
    }

    public final void loadTempData(String day) {
        AppApi.getInstance().queryTemperatureDiff(day, new RawCallback(tempData, true));
    }

    /**
     * Posts the raw response on success; on error posts to errorData and, for the statistics
     * screens, shows the message.
     */
    final class RawCallback implements ResultCallback<String> {
        /**
         * Fixed for each callback instance, so every request answers into the LiveData its loader
         * chose.
         */
        final MutableLiveData<JsonResponse> target;
        final boolean toastError;

        RawCallback(MutableLiveData<JsonResponse> target, boolean toastError) {
            this.target = target;
            this.toastError = toastError;
        }

        @Override
        public void onSuccess(JsonResponse response) {
            if (response != null) {
                target.postValue(response);
            }
        }

        @Override
        public void onError(JsonResponse response, String msg) {
            // requestError gets every error whatever toastError is; the toast follows only when it
            // is set.
            requestError.postValue(new Throwable(msg));
            if (toastError) {
                ToastUtils.show(msg);
            }
        }
    }

    /**
     * Parses the response's data as a list of day summaries.
     */
    final class WeekListCallback implements ResultCallback<String> {
        final MutableLiveData<List<WeekMeasureInfo>> target;

        WeekListCallback(MutableLiveData<List<WeekMeasureInfo>> target) {
            this.target = target;
        }

        @Override
        public void onSuccess(JsonResponse response) {
            if (response != null) {
                // The anonymous TypeToken subclass keeps the List<WeekMeasureInfo> type at
                // runtime, so getData can parse the elements as WeekMeasureInfo.
                List<WeekMeasureInfo> list = response.getData(new TypeToken<List<WeekMeasureInfo>>() {
                });
                target.postValue(list);
            }
        }

        @Override
        public void onError(JsonResponse response, String msg) {
            // No toast here: the heart lists feed only the dashboards.
            requestError.postValue(new Throwable(msg));
        }
    }
}
