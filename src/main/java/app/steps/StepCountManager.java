/*
 * Fetches today's step count from the step-counter device and uploads it through AppApi when it is
 * above zero. A lazily created singleton is reached through companion.getInstance, which uses
 * double-checked locking on the class with a volatile field so that only one instance is
 * published. fetchTodayStepCount subscribes with a success consumer that logs and uploads, and
 * with a StepErrorCallback that logs and reports failures. A successful upload is then handled by
 * StepUploadCallback.
 */
package app.steps;

import android.app.Activity;

import com.draneren.step_counter.StepCountDevice;
import com.draneren.step_counter.bean.StepCountBean;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.utils.CommonUtils;
import com.ralnolio.common.util.JsonUtils;

import io.reactivex.rxjava3.functions.Consumer;

import ring.api.AppApi;

import app.util.LogUtils;
import app.util.SpHelper;

public final class StepCountManager {
    public static final Companion companion = new Companion();

    public static volatile StepCountManager instance;

    public StepCountManager() {

    }

    public static final class Companion {
        public Companion() {
        }

        public final StepCountManager getInstance() {
            if (peekInstance() == null) {
                synchronized (StepCountManager.class) {
                    Companion companion = StepCountManager.companion;
                    if (companion.peekInstance() == null) {
                        companion.setInstance(new StepCountManager());
                    }
                }
            }
            return peekInstance();
        }

        public final StepCountManager peekInstance() {
            return StepCountManager.instance;
        }

        public final void setInstance(StepCountManager operationParams) {
            StepCountManager.instance = operationParams;
        }
    }

    public final void fetchTodayStepCount(Activity activity) {
        StepCountDevice device = new StepCountDevice();
        // Expects the stored "user_info" object to be a UserInfo; its weight is passed to the
        // device query along with the current user id.
        Object object = SpHelper.getInstance().getObject("user_info");
        double weight = ((UserInfo) object).getWeight();
        device.getTodayStepCount(activity, CommonUtils.getUserId(), weight).subscribe(new Consumer<StepCountBean>() {
            @Override
            public void accept(StepCountBean result) {
                handleSteps(result);
            }

            public final void handleSteps(StepCountBean res) {
                LogUtils.logError("nora", "----获取今日步数---->" + JsonUtils.toJson(res));
                // A zero count is only logged, so an empty day sends no record.
                if (res.stepCount > 0) {
                    StepCountManager.this.uploadSteps(res);
                }
            }
        }, new StepErrorCallback<>(activity));
    }

    public final void uploadSteps(StepCountBean bean) {
        AppApi.getInstance().addStepRecord(bean, new StepUploadCallback());
    }
}
