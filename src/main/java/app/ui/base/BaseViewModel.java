/*
 * Base ViewModel with LiveData holders for load and request errors, plus a helper that fetches a
 * ViewModel from an owner's store.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Description: View model
 */
public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Throwable> loadError = new MutableLiveData<>();
    public final MutableLiveData<Throwable> requestError = new MutableLiveData<>();

    public MutableLiveData<Throwable> getLoadError() {
        return loadError;
    }

    public static <T extends ViewModel> T createViewModel(ViewModelStoreOwner activity, Class<T> modelClass) {
        // NewInstanceFactory creates the model through its no-argument constructor.
        // ViewModelProvider returns the instance already held in the owner's store for that class
        // if there is one.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();

        return new ViewModelProvider(activity, factory).get(modelClass);
    }
}
