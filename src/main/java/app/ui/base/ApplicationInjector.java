package app.ui.base;

import com.obvino.ring.app.ui.base.BaseApplication;

/**
 * Description: Application hilt dependencies injector
 */
public interface ApplicationInjector {
    /**
     * BaseInjectableApplication calls this at most once per instance, before super.onCreate.
     */
    void inject(BaseApplication application);
}
