/*
 * Shows another user's profile for the user id in the launch intent and lets the viewer cancel or
 * go on to set a remark. onCreate builds the AddSolsaTorView presenter, installs its root view and
 * asks AddSolsaTorViewModel to load the profile. bindListener subscribes to the view model's error
 * and user-info LiveData, and bindView shows a loading state that either handler later dismisses.
 * The presenter and view model are created on first access and then reused, and the user id is
 * read from the intent only once.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import addcaring.AddSolsaTorView;
import addcaring.AddSolsaTorViewModel;
import app.base.LoadingDelegate;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.mine.activity.caring_people_remark.ShareSetRemarkActivity;
import com.ralnolio.common.arch.ArchActivity;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.JsonUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 添加关爱好友
 */

public final class SolsaTorAddActivity extends ArchActivity {

    /**
     * Callers open this screen through Companion.start(activity, userId). The marker constructor
     * just calls the no-argument one.
     */
    public static final Launcher Companion = new Launcher(null);

    /**
     * Holds the latest profile delivered by the view model and stays null until the first
     * user-info update arrives.
     */
    public UserInfo userInfo;

    public final String TAG = "SolsaTorAddActivity";

    public final Lazy presenterLazy = LazyKt.lazy(new Function0<AddSolsaTorView>() {
        @Override
        public final AddSolsaTorView invoke() {
            AppCompatActivity activity = SolsaTorAddActivity.this.activity;
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            return new AddSolsaTorView(activity, SolsaTorAddActivity.this);
        }
    });

    /**
     * Resolves AddSolsaTorViewModel from this activity's ViewModelStore with the default factory
     * and the default extras. The same instance is therefore kept across configuration changes and
     * shared by onCreate and bindListener.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AddSolsaTorViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this));

    public final Lazy userIdLazy = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            // A missing extra yields -1, which goes unchanged to loadUserInfo and to the remark
            // screen. Launcher.start always sets this key.
            return SolsaTorAddActivity.this.getIntent().getLongExtra("userId", -1L);
        }
    });

    /**
     * Static forwarders through which ErrorHandler and UserInfoHandler reach the activity they
     * hold as receiver.
     */
    public static final void access$handleError(SolsaTorAddActivity activity, Throwable t) {
        activity.handleError(t);
    }

    public static final void access$handleOtherUserInfo(SolsaTorAddActivity activity, UserInfo userInfo) {
        activity.handleOtherUserInfo(userInfo);
    }

    public static final void dispatchError(Function1 function1, Object obj) {
        // Passes the LiveData value to the handler unchanged and throws if the handler itself is
        // null.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public final void handleError(Throwable t) {
        t.printStackTrace();
        // Loading is dismissed before the toast, so a failed load does not leave the loading state
        // on screen.
        getPresenter().dismissLoading();
        LoadingDelegate presenter = getPresenter();
        String message = t.getMessage();
        if (message == null) {
            // When an exception has no message, toString supplies its class name instead, so the
            // toast never gets null.
            message = t.toString();
        }
        presenter.showToast(message);
    }

    public static final void dispatchUserInfo(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public final void handleOtherUserInfo(UserInfo userInfo) {
        // The profile is serialised to JSON for this log on every update.
        IotLog.d(this.TAG, "handleOtherUserInfo: " + JsonUtils.toJson(userInfo));
        this.userInfo = userInfo;
        // The profile is shown first and the loading state is dismissed afterwards.
        getPresenter().showUserInfo(userInfo);
        getPresenter().dismissLoading();
    }

    public final long getScannedUserId() {
        // The lazy holds a boxed Long, and unwrapping through Number gives the primitive value.
        return ((Number) userIdLazy.getValue()).longValue();
    }

    public final AddSolsaTorView getPresenter() {
        return (AddSolsaTorView) presenterLazy.getValue();
    }

    public final AddSolsaTorViewModel getViewModel() {
        return (AddSolsaTorViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // init runs before the root view becomes the content. The load request comes last, and
        // LiveData delivers the latest value once the observers become active, so a result posted
        // before bindListener runs still reaches the screen.
        getPresenter().init();
        setContentView(getPresenter().getRootView());
        getViewModel().loadUserInfo(getScannedUserId());
    }

    public static final void onCancelClick(SolsaTorAddActivity solsaTorAddActivity, View view) {
        solsaTorAddActivity.finish();
    }

    public static final void onRemarkClick(SolsaTorAddActivity solsaTorAddActivity, View view) {
        ShareSetRemarkActivity.Companion companion = ShareSetRemarkActivity.Companion;
        AppCompatActivity activity = solsaTorAddActivity.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        // The remark screen gets the id from the intent, not anything taken from the loaded
        // userInfo.
        companion.start(activity, solsaTorAddActivity.getScannedUserId());
    }

    @Override
    public void bindListener() {
        LiveData errorLiveData = getViewModel().getErrorLiveData();
        Function1 function1 = new ErrorHandler(this);
        // The observers are tied to this activity's lifecycle, so they stop receiving updates once
        // it is destroyed and need no manual removal.
        errorLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                SolsaTorAddActivity.dispatchError(function1, obj);
            }
        });
        LiveData userInfoLiveData = getViewModel().getUserInfoLiveData();
        Function1 function12 = new UserInfoHandler(this);
                userInfoLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                SolsaTorAddActivity.dispatchUserInfo(function12, obj);
            }
        });
        getPresenter().setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SolsaTorAddActivity.onCancelClick(SolsaTorAddActivity.this, view);
            }
        });
        getPresenter().setOnRemarkClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SolsaTorAddActivity.onRemarkClick(SolsaTorAddActivity.this, view);
            }
        });
    }

    @Override
    public void bindView() {
        // Shows the loading state with the default argument
        LoadingDelegate.showLoadingDefault(getPresenter(), null, 1, null);
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void start(AppCompatActivity activity, long userId) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent =  new Intent(activity, SolsaTorAddActivity.class);
            // The key must match the "userId" that userIdLazy reads, or the screen falls back to
            // -1.
            intent.putExtra("userId", userId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
