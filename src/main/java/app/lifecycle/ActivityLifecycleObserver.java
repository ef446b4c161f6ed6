/*
 * Narrows DefaultLifecycleObserver so every implementer must supply its own start, stop and
 * destroy callbacks.
 */
package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface ActivityLifecycleObserver extends DefaultLifecycleObserver {

    @Override
    void onStart(LifecycleOwner owner);
    @Override
    void onStop(LifecycleOwner owner);
    @Override
    void onDestroy(LifecycleOwner owner);
}
