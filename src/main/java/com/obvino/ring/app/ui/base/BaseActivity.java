/*
 * Base for the app's data-bound screens, giving each one the shared preferences, its binding,
 * optional toolbar views, a lazily made loading dialog and helpers that start activities with the
 * slide animation. Registration with EventBus lasts from onCreate to onDestroy and applies only to
 * subclasses that declare subscribers. Subclasses supply the layout id and the three init steps,
 * which run once the content is in place.
 */
package com.obvino.ring.app.ui.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.dialog.LoadingDialog;
import app.util.SpHelper;
import app.util.UserManager;

/**
 * onCreate sets prefs and the binding, then runs initLoginFlow, initViews and initListeners in
 * that order. The custom_toolbar views are looked up once the content is set; a layout without
 * them leaves the fields null.
 */
public abstract class BaseActivity<VDB extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Static, so it is shared by every screen; it is set again from SpHelper.getInstance() on each
     * onCreate, before any subclass init step runs.
     */
    public static SpHelper prefs;
    public VDB binding;
    public Toolbar toolbar;
    public TextView leftText;
    public TextView titleText;
    public TextView rightText;
    /**
     * Created on first use by getLoadingDialog; dismissLoading never creates it.
     */
    public LoadingDialog loadingDialog;
    /**
     * EventBus throws for a class without @Subscribe methods, so only those that have them are
     * registered.
     */
    public boolean busRegistered;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initLoginFlow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = SpHelper.getInstance();
        // The content must be set before the findViewById calls below, which look inside it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        leftText = findViewById(R.id.tvLeftContent);
        titleText = findViewById(R.id.tvTitle);
        rightText = findViewById(R.id.tvRightContent);
        // getMethods lists public methods, inherited ones included, so a subscriber declared in a
        // superclass also triggers registration; one match is enough.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                busRegistered = true;
                break;
            }
        }
        // initLoginFlow runs before initViews and initListeners, so work done there cannot rely on
        // views that those two set up.
        initLoginFlow();
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only what onCreate registered, because EventBus rejects unregistering an
        // object it does not hold.
        if (busRegistered) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * With showBack the left text gets the back icon and goes back when tapped.
     */
    public void initToolbar(String left, String title, String right, boolean showBack) {
        leftText.setText(left);
        titleText.setText(title);
        rightText.setText(right);
        if (showBack) {
            Drawable back = getResources().getDrawable(R.drawable.toolbar_back_img, null);
            // setCompoundDrawables draws with the drawable's own bounds, so without this line the
            // icon would have an empty size and not show.
            back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
            leftText.setCompoundDrawables(back, null, null, null);
            leftText.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Takes a colour resource id, not a colour value; the colour is resolved against the current
     * theme.
     */
    public void setToolbarColor(int colorRes) {
        toolbar.setBackgroundColor(getResources().getColor(colorRes, null));
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public void showLoading() {
        // The isShowing check keeps a second show call from running while the dialog is already
        // visible.
        if (!getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    public void showLoadingWithMessage(String message) {
        // The message is set before showing, so an already visible dialog also changes its text.
        getLoadingDialog().setMessage(message);
        showLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Starts the activity with the extras (may be null) and the slide-in animation.
     */
    public void openActivity(Class<?> activityClass, Bundle parameters) {
        Intent intent = new Intent(this, activityClass);
        if (parameters != null) {
            intent.putExtras(parameters);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * This method and the three after it all just call openActivity.
     */
    public void startActivity(Class<?> activityClass, Bundle parameters) {
        openActivity(activityClass, parameters);
    }

    public void startActivity2(Class<?> activityClass, Bundle parameters) {
        openActivity(activityClass, parameters);
    }

    public void forwardStartActivity(Class<?> activityClass, Bundle parameters) {
        openActivity(activityClass, parameters);
    }

    public void launchActivity(Class<?> activityClass, Bundle parameters) {
        openActivity(activityClass, parameters);
    }

    public void startActivityAndFinish(Class<?> activityClass, Bundle parameters) {
        // The new screen is started before this one finishes, so it opens over the task with the
        // slide animation.
        openActivity(activityClass, parameters);
        finish();
    }
}
