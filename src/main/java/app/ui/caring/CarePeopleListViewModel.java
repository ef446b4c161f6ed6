package app.ui.caring;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseViewModel;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import ring.api.AppApi;

/**
 * 关爱人列表
 * Two lists of shared accounts: the people I care for (their data is shared with me,
 * /app/dataSharing/getGroupList) and the people who care for me (/app/dataSharing/getBeingFollowedList).
 * The home tab reads the first through memberList; the caring-people tabs subscribe to the
 * observables.
 */
public final class CarePeopleListViewModel extends BaseViewModel {
    /**
     * Set with postValue from the request callback, so the callback may run on any thread.
     */
    private final MutableLiveData<List<SolsaTorInfo>> memberList = new MutableLiveData<>();
    /**
     * Only loadSolsaTor writes here; the observable methods send their errors to their subscribers
     * instead.
     */
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();

    public LiveData<List<SolsaTorInfo>> getMemberList() {
        return memberList;
    }

    public LiveData<Throwable> getError() {
        return error;
    }

    /**
     * Emits the people I care for once, then completes. A failed request arrives as a
     * RuntimeException carrying the callback's message.
     */
    public Observable<List<SolsaTorInfo>> getCarePeopleObservable() {
        // Observable.create is cold: each subscription sends its own request, and nothing is
        // stored in memberList.
        return Observable.create(it -> AppApi.getInstance().getGroupList(new ListCallback(it)));
    }

    /**
     * Emits the people who care for me once, then completes; same contract as
     * getCarePeopleObservable.
     */
    public Observable<List<SolsaTorInfo>> fetchSolsaTor() {
        return Observable.create(it -> AppApi.getInstance().queryBeingFollowed(new ListCallback(it)));
    }

    /**
     * Loads the people I care for into memberList; a failure goes to error.
     */
    public void loadSolsaTor() {
        AppApi.getInstance().getGroupList(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                // The server message becomes the exception's message; memberList keeps its
                // previous value.
                error.postValue(new RuntimeException(msg));
            }

            @Override
            public void onSuccess(JsonResponse response) {
                // If several results arrive before the main thread runs, observers get only the
                // latest one.
                memberList.postValue(parseList(response));
            }
        });
    }

    /**
     * An empty or missing data field is an empty list.
     */
    static List<SolsaTorInfo> parseList(JsonResponse response) {
        // The anonymous TypeToken subclass keeps the generic List<SolsaTorInfo> type past erasure,
        // so the data field can be read as a typed list.
        List<SolsaTorInfo> list = response.getData(new TypeToken<List<SolsaTorInfo>>() {
        });
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Bridges one AppApi callback to one emitter, one instance per subscription.
     */
    private static final class ListCallback implements ResultCallback<String> {
        private final ObservableEmitter<List<SolsaTorInfo>> emitter;

        ListCallback(ObservableEmitter<List<SolsaTorInfo>> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onError(JsonResponse response, String msg) {
            emitter.onError(new RuntimeException(msg));
        }

        @Override
        public void onSuccess(JsonResponse response) {
            emitter.onNext(parseList(response));
            emitter.onComplete();
        }
    }
}
