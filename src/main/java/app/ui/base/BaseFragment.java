/*
 * Base fragment that inflates a data-binding layout, runs subclass setup hooks, and gates actions
 * on login. onCreateView fetches the SpHelper cache, inflates getLayoutId() into binding, then
 * calls initView, initData and initListeners in that order. The fragment stays registered with the
 * default EventBus from onCreate until onDestroy.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.auth.EmailLoginActivity;
import com.obvino.ring.app.ui.auth.OneKeyLoginActivity;

import java.util.Locale;

import app.util.ClickUtil;
import app.util.SpHelper;
import app.util.UserManager;

public abstract class BaseFragment<VDB extends ViewDataBinding> extends Fragment {
    /**
     * Null until onCreateView inflates it, so subclasses may use it only from the init hooks
     * onward.
     */
    public VDB binding;
    public SpHelper cache;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cache = SpHelper.getInstance();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView();
        initData();
        initListeners();

        return binding.getRoot();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    public void openActivity(Class<?> activityClass, Bundle parameters) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activityClass);
        if (parameters != null) {
            intent.putExtras(parameters);
        }
        startActivity(intent);
        // Called right after startActivity so that the slide animations apply to this transition.
        // getActivity() must be non-null here.
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public boolean checkLogin() {
        // cache is assigned in onCreateView, so this relies on the view having been created.
        Locale locale = (Locale) cache.getObject("locale");

        if (!isLoggedIn()) {
            // Returns false for a logged-out user even when the fast-click guard skips opening the
            // login screen.
            if (!ClickUtil.isFastClick()) {

                // Locale.ENGLISH.toString() is "en", so a stored English locale opens email login,
                // and a missing or other locale opens one-key login.
                openActivity(locale != null && locale.getLanguage().equals(Locale.ENGLISH.toString()) ?
                        EmailLoginActivity.class : OneKeyLoginActivity.class, null);
            }
            return false;
        }
        return true;
    }
}
