/*
 * Loads drinking analysis and coaster readings and sets the water target through AppApi, posting
 * each outcome to its own LiveData. On success, postValue is used, so results may arrive from any
 * thread. On error only a toast is shown. The two loads post null when the response is null. The
 * target call posts the raw response.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.util.ToastUtils;

import com.obvino.ring.app.mode.CoasterMeasureData;
import com.obvino.ring.app.mode.DrinkDataAnalysisInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import ring.api.AppApi;

public final class DrinkViewModel extends BaseViewModel {
    public final MutableLiveData<CoasterMeasureData> coasterLiveData = new MutableLiveData<CoasterMeasureData>();
    public final MutableLiveData<JsonResponse> jsonLiveData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<DrinkDataAnalysisInfo> drinkLiveData = new MutableLiveData<DrinkDataAnalysisInfo>();

    public final MutableLiveData<CoasterMeasureData> getCoasterLiveData() {
        return coasterLiveData;
    }

    public final MutableLiveData<JsonResponse> getJsonLiveData() {
        return jsonLiveData;
    }

    public final MutableLiveData<DrinkDataAnalysisInfo> getDrinkLiveData() {
        return drinkLiveData;
    }

    /**
     * The start and end date strings are passed to the server unchanged; the parsed analysis, or
     * null, goes to drinkLiveData.
     */
    public final void loadDrinkRange(String startDate, String endDate) {
        AppApi.getInstance().queryDrinkAnalysis(startDate, endDate, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                DrinkDataAnalysisInfo model = null;
                if (response != null) {
                    model = (DrinkDataAnalysisInfo) response.getData(DrinkDataAnalysisInfo.class);
                }

                MutableLiveData<DrinkDataAnalysisInfo> drinkLiveData;
                if ((drinkLiveData = getDrinkLiveData()) != null) {
                    drinkLiveData.postValue(model);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Fetches the last drink record for the given day string and posts it as CoasterMeasureData,
     * or null when the response is null.
     */
    public final void loadCoasterDay(String day) {
        AppApi.getInstance().queryLastDrinkRecord(day, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                CoasterMeasureData model = null;
                if (response != null) {
                    model = (CoasterMeasureData) response.getData(CoasterMeasureData.class);
                }

                MutableLiveData<CoasterMeasureData> coasterLiveData;
                if ((coasterLiveData = getCoasterLiveData()) != null) {
                    coasterLiveData.postValue(model);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends num as the drinking-water target and posts the unparsed response to jsonLiveData;
     * nothing is loaded or measured.
     */
    public final void loadMeasure(int num) {
        AppApi.getInstance().setDrinkWaterTarget(num, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                MutableLiveData<JsonResponse> jsonLiveData;
                if ((jsonLiveData = getJsonLiveData()) != null) {
                    jsonLiveData.postValue(response);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                // Failure leaves jsonLiveData untouched, so only the toast signals it.
                ToastUtils.show(msg);
            }
        });
    }
}
