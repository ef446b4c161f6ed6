/*
 * Shows a list of care people in a SharedAccountView. loadCarePeople subscribes to the ViewModel's
 * observable, refills the carePeople list in place and switches between the list and an empty
 * state. It runs when the view is created, on pull-to-refresh and on each ShareMemberUpdateEvent.
 * The view and ViewModel are lazy, and the ViewModel is scoped to this fragment through the owner,
 * store, factory and extras providers.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import io.reactivex.rxjava3.functions.Consumer;

import app.ui.caring.CarePeopleListViewModel;
import app.ui.caring.SharedAccountView;

import com.obvino.ring.app.helper.BusWrapper;
import com.obvino.ring.app.helper.RxBindingHelper;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent;
import com.obvino.ring.app.ui.mine.activity.caring_people_detail.SolsaTorDetailActivity;
import com.ralnolio.common.arch.ArchFragment;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class MeCarePeopleListFragment extends ArchFragment {
    public final Lazy adapterDelegate;
    public final Lazy viewModelDelegate;
    /**
     * This is the same instance handed to bindSolsaTor, so it is cleared and refilled, never
     * replaced.
     */
    public final List<SolsaTorInfo> carePeople;

    public MeCarePeopleListFragment() {
        final class AdapterInitializer extends Lambda<SharedAccountView> implements Function0<SharedAccountView> {
            public AdapterInitializer() {
                super(0);
            }

            @Override
            public final SharedAccountView invoke() {
                AppCompatActivity activity = MeCarePeopleListFragment.this.activity;
                return new SharedAccountView(activity, MeCarePeopleListFragment.this);
            }
        }
        adapterDelegate = LazyKt.lazy(new AdapterInitializer());
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The owner is this fragment. NONE means no locking, and all three providers share this
        // delegate, so the owner is resolved once.
        Lazy ownerDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        viewModelDelegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(CarePeopleListViewModel.class),
                new OwnerViewModelStoreProvider(ownerDelegate), new OwnerViewModelFactoryProvider(this, ownerDelegate),
                new OwnerCreationExtrasProvider(null, ownerDelegate));
        carePeople = new ArrayList<>();
    }

    @Override
    public void bindListener() {
        // Pull-to-refresh reloads the whole list.
        getAdapter().setRefreshListener(refreshLayout -> loadCarePeople());
    }

    @Override
    public void bindView() {
        // Handles a tap on an entry by opening SolsaTorDetailActivity from the host activity for
        // the tapped SolsaTorInfo.
        final class SolsaTorClickHandler extends Lambda implements Function1 {
            public SolsaTorClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((SolsaTorInfo) o);
                return Unit.INSTANCE;
            }

            public final void invoke(SolsaTorInfo info) {
                SolsaTorDetailActivity.Companion launcher = SolsaTorDetailActivity.Companion;
                AppCompatActivity activity = MeCarePeopleListFragment.this.activity;
                launcher.start(activity, info, false);
            }
        }
        getAdapter().bindSolsaTor(carePeople, new SolsaTorClickHandler());
    }

    public final SharedAccountView getAdapter() {
        return (SharedAccountView) adapterDelegate.getValue();
    }

    public final CarePeopleListViewModel getViewModel() {
        return (CarePeopleListViewModel) viewModelDelegate.getValue();
    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }

    public final void loadCarePeople() {
        // On error, the stack trace is printed and the refresh indicator is stopped, so a failed
        // pull-to-refresh does not keep spinning.
        RxBindingHelper.subscribeSafely$default(RxBindingHelper.INSTANCE, getViewModel().getCarePeopleObservable(),
                (Consumer<Throwable>) error -> {
                    logError(error);
                    getAdapter().finishRefresh();
                }, null,
                (Consumer<List>) list -> {
                    // Clearing before addAll means reloading the same people does not duplicate
                    // them.
                    carePeople.clear();
                    carePeople.addAll(list);
                    getAdapter().notifyAdapter();
                    boolean empty = list.isEmpty();
                    SharedAccountView adapter = getAdapter();
                    // An empty result shows the empty state with its title and hint; a later
                    // non-empty result shows the list again.
                    if (empty) {
                        adapter.showEmpty("目前尚无关爱者", "您还没有添加关爱的人\n快去添加吧～");
                    } else {
                        adapter.showList();
                    }
                }, 2, null);
    }

    @Subscribe
    public final void onCarePeopleUpdateEvent(ShareMemberUpdateEvent event) {
        loadCarePeople();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are ignored. On the first call this builds the lazy
        // SharedAccountView and returns its root.
        return getAdapter().getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before the first load, so update events can trigger reloads from this
        // point on.
        BusWrapper.registerOnLifecycle(this, this);
        loadCarePeople();
        // This runs right after the load starts, not from its success callback.
        getAdapter().finishRefresh();
    }
}
