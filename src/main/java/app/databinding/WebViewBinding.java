/*
 * Binds the web screen in three slots: a LinearLayout root, an included toolbar, and the view with
 * id webView. Only the WebView goes up to WebBaseBinding, while the root and the toolbar binding
 * are kept here. The toolbar is registered as a child, so each rebind, invalidation and pending
 * check covers it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class WebViewBinding extends WebBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, includes custom_toolbar, whose binding goes in slot 1. The WebView
        // takes slot 2.
        sIncludes.setIncludes(0, new String[] {"custom_toolbar"}, new int[] {1}, new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    public final LinearLayout rootLayout;
    public final app.databinding.BaseToolbarBinding toolbarBinding;

    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            );
        // Assigned before invalidateAll at the end of the constructor, which calls
        // toolbarBinding.invalidateAll.
        this.toolbarBinding = (app.databinding.BaseToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone is enough to report pending work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
