/*
 * Shows the SolsaTorInfo entries as a refreshable list and opens a detail screen when one is
 * clicked. View work goes to a lazily built SharedAccountView, and data comes from a
 * CarePeopleListViewModel held in this fragment's own view model store. A load runs when the view
 * is created, on pull to refresh, and on each ShareMemberUpdateEvent from the bus. Its result
 * replaces the contents of solsaTor, the list the adapter shares, and the view then shows either
 * the list or an empty message.
 */
package app.ui.caring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.obvino.ring.app.helper.BusWrapper;
import com.obvino.ring.app.helper.RxBindingHelper;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent;
import com.obvino.ring.app.ui.mine.activity.caring_people_detail.SolsaTorDetailActivity;
import com.ralnolio.common.arch.ArchFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class SolsaTorFragment extends ArchFragment {

    /**
     * Built on the first getViewDelegate call. The host activity must be set by then, or the
     * not-null check throws.
     */
    public final Lazy viewDelegate = LazyKt.lazy(new Function0<SharedAccountView>() {

        @Override
        public final SharedAccountView invoke() {
            AppCompatActivity activity = hostActivity(SolsaTorFragment.this);
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            return new SharedAccountView(activity, SolsaTorFragment.this);
        }
    });

    public final Lazy viewModelDelegate;
    public final List<SolsaTorInfo> solsaTor;

    /**
     * Wraps FragmentProvider in ViewModelOwnerProducer inside one lazy owner, then gives that same
     * ownerDelegate to the store, factory and extras providers, so all three resolve to this
     * fragment. ViewModelLazy creates or fetches the model on the first getViewModel call.
     */
    public SolsaTorFragment() {
        Lazy ownerDelegate;

        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE caches the owner without locking, so it assumes access from one thread.
        final LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;

        ownerDelegate = LazyKt.lazy(lazyMode, new ViewModelOwnerProducer(fragmentProvider));

        this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CarePeopleListViewModel.class), new ViewModelStoreProvider(ownerDelegate), new ViewModelFactoryProvider(this, ownerDelegate), new CreationExtrasProvider(null, ownerDelegate));

        solsaTor = new ArrayList<>();
    }

    public static final AppCompatActivity hostActivity(SolsaTorFragment fragment) {
        return fragment.activity;
    }

    public final SharedAccountView getViewDelegate() {
        return (SharedAccountView) viewDelegate.getValue();
    }

    public final CarePeopleListViewModel getViewModel() {
        return (CarePeopleListViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void bindListener() {
        getViewDelegate().setRefreshListener(it -> onRefresh(this, it));
    }

    @Override
    public void bindView() {
        // The adapter keeps a reference to solsaTor. This is why onSolsaTorLoaded clears
        // and refills it.
        getViewDelegate().bindSolsaTor(solsaTor, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((SolsaTorInfo) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(SolsaTorInfo it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SolsaTorDetailActivity.Companion companion = SolsaTorDetailActivity.Companion;
                AppCompatActivity activity = hostActivity(SolsaTorFragment.this);
                Intrinsics.checkNotNullExpressionValue(activity, "activity");
                companion.start(activity, it, true);
            }
        });
    }

    /**
     * Reloads on each update event the bus delivers; delivery depends on the registration made in
     * onViewCreated.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void onCarePeopleUpdateEvent(ShareMemberUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.loadSolsaTor();
    }

    /**
     * A failed load is logged and ends the refresh; the list and the current view stay as they were.
     */
    public final void loadSolsaTor() {
        // Errors go to onLoadError, and each emitted list goes to onSolsaTorLoaded.
        RxBindingHelper.subscribeSafely$default(RxBindingHelper.INSTANCE, getViewModel().fetchSolsaTor(),
                (io.reactivex.rxjava3.functions.Consumer<Throwable>) error -> onLoadError(error), null,
                (io.reactivex.rxjava3.functions.Consumer<List>) data -> onSolsaTorLoaded(this, data), 2, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container is unused because the delegate inflates its root without a parent.
        return getViewDelegate().getRootView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Registers on the bus before the first load, so update events reach
        // onCarePeopleUpdateEvent. The registration is tied to this fragment's lifecycle.
        BusWrapper.registerOnLifecycle(this, this);
        loadSolsaTor();
        // Ends any refresh indicator right after the load starts; the load's own callbacks end it
        // again when they run.
        getViewDelegate().finishRefresh();
    }

    public static final void onRefresh(SolsaTorFragment this$0, com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.loadSolsaTor();
    }


    public final void onLoadError(Throwable e) {
        e.printStackTrace();
        getViewDelegate().finishRefresh();
    }


    public static final void onSolsaTorLoaded(SolsaTorFragment this$0, List<SolsaTorInfo> it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // notifyAdapter below relies on bindView having created the adapter; without it the call
        // throws.
        this$0.solsaTor.clear();
        this$0.solsaTor.addAll(it);
        this$0.getViewDelegate().notifyAdapter();
        boolean isEmpty = it.isEmpty();
        SharedAccountView viewDelegate = this$0.getViewDelegate();
        // An empty result hides the list and shows the two empty-state texts; any other result
        // shows the list.
        if (isEmpty) {
            viewDelegate.showEmpty("目前尚无被关爱者", "您尚未关联那些关爱您的人\n快去分享吧");
        } else {
            viewDelegate.showList();
        }
    }
}
