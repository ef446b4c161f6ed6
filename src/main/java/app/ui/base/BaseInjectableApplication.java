/*
 * Runs Hilt injection for the application once, before super.onCreate(). The component manager
 * gets a supplier that builds the injector through AppComponentFactory. inject() fetches that
 * component, casts it to ApplicationInjector and injects this instance as a BaseApplication.
 */
package app.ui.base;

import androidx.multidex.MultiDexApplication;

import com.obvino.ring.app.ui.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Description: Application supported hilt dependencies injection
 */
public abstract class BaseInjectableApplication extends MultiDexApplication {
    /**
     * Set before the inject call, so any later call of inject() does nothing.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return AppComponentFactory.builder().appModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseInjectableApplication.this)).build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    public final Object getComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The cast to BaseApplication throws ClassCastException unless the running application
     * subclasses BaseApplication.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) getComponent()).inject((BaseApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
