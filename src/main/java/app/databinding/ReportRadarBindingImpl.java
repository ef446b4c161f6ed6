/*
 * Builds the radar report binding: mapBindings fills a 34-slot array with the root LinearLayout in
 * slot 0 and the views with ids in slots 1 to 33, and the constructor casts each slot into one
 * parent field. It holds no variables, so its lifecycle reduces to a dirty flag: invalidateAll
 * sets the flag and requests a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ReportRadarBindingImpl extends ReportRadarBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so mapBindings receives null and maps only the root and the ids
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered in the order they are put. After radar_view, v_sleep and v_relax_bg,
        // each group takes five slots as label, bar, progress, value and max value; for example,
        // vitality is 4 to 8, rest is 9 to 13 and relax is 29 to 33.
        sViewsWithIds.put(com.obvino.ring.app.R.id.radar_view, 1);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_sleep, 2);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_relax_bg, 3);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_vitality, 4);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_vitality, 5);
        sViewsWithIds.put(com.obvino.ring.app.R.id.vitality_progress, 6);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_vitality_value, 7);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_vitality_max_value, 8);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_rest, 9);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_rest, 10);
        sViewsWithIds.put(com.obvino.ring.app.R.id.rest_progress, 11);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_rest_value, 12);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_rest_max_value, 13);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_balance, 14);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_balance, 15);
        sViewsWithIds.put(com.obvino.ring.app.R.id.balance_progress, 16);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_balance_value, 17);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_balance_max_value, 18);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_metabolism, 19);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_metabolism, 20);
        sViewsWithIds.put(com.obvino.ring.app.R.id.metabolism_progress, 21);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_metabolism_value, 22);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_metabolism_max_value, 23);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_health, 24);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_health, 25);
        sViewsWithIds.put(com.obvino.ring.app.R.id.health_progress, 26);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_health_value, 27);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_health_max_value, 28);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_relax, 29);
        sViewsWithIds.put(com.obvino.ring.app.R.id.v_relax, 30);
        sViewsWithIds.put(com.obvino.ring.app.R.id.relax_progress, 31);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_relax_value, 32);
        sViewsWithIds.put(com.obvino.ring.app.R.id.tv_relax_max_value, 33);
    }

    public ReportRadarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 34 is the array length: the root in slot 0 plus the 33 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ReportRadarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order. The root from slot 0 goes to the parent's
        // radarGroup instead of a field in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[21]
            , (com.obvino.ring.app.widget.RadarView) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Refers to the parent's radarGroup, which is set only once the super call returns.
        this.radarGroup.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so every parent field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the read and write of this 64-bit field whole and visible across threads;
        // Java may split a plain long.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the binding library to schedule executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing else needs applying, so clearing the flag is all a pass does; hasPendingBindings
        // then stays false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the super call passed 0, so there is no
        // change to react to and no rebind is requested.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
