/*
 * Binds a web-video screen whose root LinearLayout includes a toolbar layout and holds a video
 * container and a WebView. mapBindings builds the included layout's own binding into slot 1. Four
 * calls are passed on to that toolbar binding after this binding is handled: execute, pending
 * check, invalidate and setting the lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class VideoWebBinding extends BaseWebBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 4 to match the bindings array. setIncludes registers one include under the root at
        // index 0, named custom_toolbar, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"custom_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.custom_toolbar});
        // Slots 2 and 3 follow the include's slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flVideoContainer, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public long mDirtyFlags = -1L;
    /**
     * Binding of the included toolbar, read from slot 1.
     */
    public final BaseToolbarBinding toolbarBinding;
    public final LinearLayout rootLayout;

    public VideoWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public VideoWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (WebView) bindings[3]
        );
        this.toolbarBinding = (BaseToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its container, so the toolbar's rebind requests
        // go through this binding.
        setContainedBinding(this.toolbarBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings too, after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending for this binding as well.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the toolbar before requesting a rebind, so the next executeBindings also
        // finds the toolbar dirty.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included toolbar uses the same lifecycle as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
