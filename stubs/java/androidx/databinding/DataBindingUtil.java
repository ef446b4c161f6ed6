// Stand-in for the androidx data-binding runtime (databinding-runtime is not served by Maven Central).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates or binds layouts through the app's DataBinderMapperImpl. */
public final class DataBindingUtil {
    /**
     * Built by reflection when this class loads, so a missing DataBinderMapperImpl shows up as an
     * ExceptionInInitializerError on first use, while the runtime constructs the generated class
     * directly.
     */
    private static final DataBinderMapper sMapper = appMapper();
    /**
     * This is always null because this stub has no setDefaultComponent, unlike the runtime.
     */
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {}

    /** The app's generated top mapper, androidx.databinding.DataBinderMapperImpl, found by name. */
    private static DataBinderMapper appMapper() {
        try {
            java.lang.reflect.Constructor<?> c = Class.forName("androidx.databinding.DataBinderMapperImpl")
                    .getDeclaredConstructor();
            c.setAccessible(true);
            return (DataBinderMapper) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app has no androidx.databinding.DataBinderMapperImpl", e);
        }
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int added = parent.getChildCount() - start;
            if (added == 1) return (T) bind(component, parent.getChildAt(start), layoutId);
            View[] views = new View[added];
            for (int i = 0; i < added; i++) views[i] = parent.getChildAt(start + i);
            return (T) sMapper.getDataBinder(component, views, layoutId);
        }
        return (T) bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent component) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last child of content, unlike the runtime, which binds all added children
        // as an array when a layout adds several root views.
        return (T) bind(component, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) sMapper.getDataBinder(sDefaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) sMapper.getDataBinder(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) { return (T) ViewDataBinding.getBinding(view); }
}
