/*
 * Shows an invitation QR code. onCreate sets the presenter's root view as content, starts the
 * ViewModel's QR-code load and shows a loading indicator. bindListener sends error and QR-code
 * LiveData values to handleError or showQRCode, and both of these dismiss the indicator. The
 * presenter and ViewModel are created lazily on their first getter call.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_invitation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.base.LoadingDelegate;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.ShareQRCodeInfo;
import com.ralnolio.common.arch.ArchActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import invitation.CaringPeopleInvitationView;
import invitation.CaringPeopleInvitationViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SolsaTorInvitationActivity extends ArchActivity {
    public static final Launcher LAUNCHER = new Launcher(null);
    public final String tag;
    public final Lazy presenterDelegate;
    public final Lazy viewModelDelegate;

    public SolsaTorInvitationActivity() {
        tag = "SolsaTorInvitationActivity";
        final class PresenterInitializer extends Lambda<CaringPeopleInvitationView>
                implements Function0<CaringPeopleInvitationView> {
            public PresenterInitializer() {
                super(0);
            }

            @Override
            public final CaringPeopleInvitationView invoke() {
                AppCompatActivity activity = SolsaTorInvitationActivity.this.activity;
                return new CaringPeopleInvitationView(activity, SolsaTorInvitationActivity.this);
            }
        }
        // The view is built on the first getPresenter call, not while the activity object is
        // constructed.
        presenterDelegate = LazyKt.lazy(new PresenterInitializer());
        DefaultViewModelFactoryProvider factoryProducer = new DefaultViewModelFactoryProvider(this);
        // The ViewModel is resolved on the first getViewModel call from the activity's
        // ViewModelStore. It uses the default factory and, because the extras producer is null,
        // the default creation extras.
        viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CaringPeopleInvitationViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null, this));
    }

    @Override
    public void bindListener() {
        LiveData errorData = getViewModel().getErrorLiveData();
        Function1 errorHandler = new HandleErrorFunction(this);
        // These observers are bound to this activity's lifecycle. Values arrive only while it is
        // started, and the observers are removed when it is destroyed.
        errorData.observe(this, o -> errorHandler.invoke(o));
        LiveData qrCodeData = getViewModel().getQrCodeLiveData();
        Function1 qrCodeHandler = new ShowQRCodeFunction(this);
        qrCodeData.observe(this, o -> qrCodeHandler.invoke(o));
    }

    @Override
    public void bindView() {
        getPresenter().setTitleClickListener("", view -> finish());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getPresenter().getRootView());
        // If a value is published before the activity starts, LiveData holds it until then. So the
        // handlers' dismissLoading does not run before the indicator below is shown.
        getViewModel().loadQRCode();
        // Kotlin default-argument bridge: the message argument is left at its default.
        LoadingDelegate.showLoadingDefault(getPresenter(), null, 1, null);
    }

    public final CaringPeopleInvitationView getPresenter() {
        return (CaringPeopleInvitationView) presenterDelegate.getValue();
    }

    public final CaringPeopleInvitationViewModel getViewModel() {
        return (CaringPeopleInvitationViewModel) viewModelDelegate.getValue();
    }

    /**
     * If the message is null, toString is used instead; for new RuntimeException() that gives the
     * class name.
     */
    public final void handleError(Throwable throwable) {
        throwable.printStackTrace();
        getPresenter().dismissLoading();
        LoadingDelegate delegate = getPresenter();
        String message = throwable.getMessage();
        if (message == null) {
            message = throwable.toString();
        }
        delegate.showToast(message);
    }

    /**
     * Hands the URL to the presenter, then hides the indicator shown in onCreate.
     */
    public final void showQRCode(ShareQRCodeInfo shareQRCodeInfo) {
        getPresenter().setQRCodeUrl(shareQRCodeInfo.getUrl());
        getPresenter().dismissLoading();
    }

    public static final class Launcher {
        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(AppCompatActivity activity) {
            Intent intent = new Intent(activity, SolsaTorInvitationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // This call must come after startActivity so the slide animations apply to this
            // launch.
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }
}
