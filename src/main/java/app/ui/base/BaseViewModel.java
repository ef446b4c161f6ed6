package app.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.t_2;

/**
 * Description: View model
 */
public class BaseViewModel extends ViewModel {
    public final t_2<Throwable> loadError = new t_2<>();
    public final t_2<Throwable> requestError = new t_2<>();

    public t_2<Throwable> getLoadError() {
        return loadError;
    }

    /**
     * NewInstanceFactory needs a public no-arg constructor. The model is kept in the owner's
     * store, so the same owner and class give back the same instance.
     */
    public static <T extends ViewModel> T createViewModel(ViewModelStoreOwner activity, Class<T> modelClass) {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();

        return new ViewModelProvider(activity, factory).get(modelClass);
    }
}
