/*
 * Maps a title bar layout into a six-slot array and passes five views to TitleBarBinding3: the
 * button, the two images, the tag row and the bar layout. The root RelativeLayout stays in a field
 * of this class. The constructor marks the binding dirty, and the rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class MainTitleBarBinding extends TitleBarBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids take slots 1 to 5, and slot 0 is the root, so mapBindings is given size 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivBlood, 3);
        sViewsWithIds.put(R.id.llTag, 4);
        sViewsWithIds.put(R.id.btnMain, 5);
    }

    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, kept here because the base has no field for it.
     */
    public final RelativeLayout rootLayout;

    public MainTitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MainTitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base order btnMain, ivBack, ivBlood, llTag, rlTitleBar, which reads
        // slots 5, 2, 3, 4, 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding in it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
