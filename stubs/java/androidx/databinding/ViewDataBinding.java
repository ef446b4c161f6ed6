// Stand-in for the androidx data-binding runtime (databinding-runtime is not served by Maven Central).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the generated-style bindings: maps the views of a processed layout (root tag
 * "layout/name_0", "binding_N" tags, ids, included layouts) and runs bindings at once when asked.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    /** Tag key under which a root view holds its binding (an app-private key, as the runtime's R.id.dataBinding). */
    private static final int BINDING_KEY = 0x7f0f0001;

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private LifecycleOwner mLifecycleOwner;
    private ViewDataBinding mContainingBinding;
    private boolean mInRebind;

    /**
     * localFieldCount is ignored, so no observable fields are tracked and onFieldChange is never
     * called from here; the runtime allocates that many field listeners.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.mRoot = root;
    }

    /** Layouts included with &lt;include&gt;, per binding slot that holds them. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    public abstract boolean hasPendingBindings();
    public abstract void invalidateAll();
    protected abstract void executeBindings();

    /** The app's layouts declare no variables, so a binding takes none unless it overrides this. */
    public boolean setVariable(int variableId, Object value) { return false; }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    public View getRoot() { return mRoot; }
    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }
    /**
     * Only stores the owner; the runtime also observes its lifecycle to hold rebinds until it
     * starts and to drive LiveData observation.
     */
    public void setLifecycleOwner(LifecycleOwner owner) { mLifecycleOwner = owner; }

    protected void setRootTag(View view) { view.setTag(BINDING_KEY, this); }
    protected void setRootTag(View[] views) { for (View v : views) setRootTag(v); }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    /** Bindings run at once (the real runtime waits for the next frame). */
    protected void requestRebind() {
        if (mContainingBinding != null) mContainingBinding.requestRebind();
        else executePendingBindings();
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) { mContainingBinding.executePendingBindings(); return; }
        executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        // A nested call is dropped while bindings run, whereas the runtime requests another
        // rebind, so changes made inside executeBindings are not reapplied here; rebind callbacks
        // are not supported either.
        if (mInRebind) return;
        mInRebind = true;
        try { if (hasPendingBindings()) executeBindings(); } finally { mInRebind = false; }
    }

    protected static void executeBindingsOn(ViewDataBinding other) { other.executeBindingsInternal(); }

    static ViewDataBinding getBinding(View v) {
        Object b = v == null ? null : v.getTag(BINDING_KEY);
        return b instanceof ViewDataBinding ? (ViewDataBinding) b : null;
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent component, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View r : roots) mapBindings(component, r, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * A root tagged "layout/..._N" lands at index N, a view tagged "binding_N" at N, an untagged view
     * whose id is in viewsWithIds at that index; a child that roots an included layout is bound as
     * that layout's own binding and not walked further.
     */
    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX) && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                // Only single-root includes tagged ..._0 are bound here; the runtime also gathers
                // the sibling roots _1, _2 and so on of one merged include and binds them as a
                // view array.
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = minInclude; k < names.length; k++) {
                        if (names[k].equals(name)) {
                            isInclude = true;
                            minInclude = k + 1;
                            int index = includes.indexes[indexInIncludes][k];
                            if (bindings[index] == null) {
                                bindings[index] = DataBindingUtil.bind(component, child,
                                        includes.layoutIds[indexInIncludes][k]);
                            }
                            break;
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean isNumeric(String s, int from) {
        if (from >= s.length()) return false;
        for (int i = from; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }
}
