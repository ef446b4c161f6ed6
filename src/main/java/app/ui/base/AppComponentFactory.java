/*
 * Supplies the application-wide injector that BaseInjectableApplication requests through its
 * component manager. build() returns a new AppComponentImpl. That class extends
 * ApplicationInjectorBase, so the caller's cast to ApplicationInjector holds.
 */
package app.ui.base;

import com.obvino.ring.app.ui.base.BaseApplication;

/**
 * Description: Factory  for application dependencies
 */
public final class AppComponentFactory {

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {

        public AppComponentBuilder() {
        }

        @Deprecated
        public AppComponentBuilder appModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public ApplicationInjectorBase build() {
            return new AppComponentImpl();
        }
    }

    public static final class AppComponentImpl extends ApplicationInjectorBase {
        public final AppComponentImpl appComponentImpl = this;

        public AppComponentImpl() {
        }

        @Override
        public void inject(BaseApplication application) {
        }
    }
}
