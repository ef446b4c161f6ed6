/*
 * Maps a health-measurement screen into a 43-slot array and hands the views, typed, to
 * BaseStatisticsBinding. The array holds the root plus 42 id-tagged views: charts, value rows,
 * lists and text views. Each cast picks a slot by index, so the constructor needs the array
 * exactly as mapBindings lays it out. After construction, invalidateAll marks the binding dirty
 * and requests a rebind. executeBindings then only clears the flag, since nothing is bound from
 * variables. hasPendingBindings is true from construction until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.obvino.ring.app.R;

public class HealthMeasureBinding extends BaseStatisticsBinding {

    /**
     * No included layouts, so mapBindings gets null for includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers run from 1 to 42 with no gaps and no repeats, and slot 0 holds the root. A new
     * view needs the next free slot, 43, and the size passed to mapBindings must rise with it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_default_blood_oxygen, 1);
        sViewsWithIds.put(R.id.ll_blood_oxygen_value, 2);
        sViewsWithIds.put(R.id.tv_blood_oxygen_value, 3);
        sViewsWithIds.put(R.id.rv_blood_oxygen, 4);
        sViewsWithIds.put(R.id.tv_blood_oxygen_date, 5);
        sViewsWithIds.put(R.id.ll_default_heart_rate, 6);
        sViewsWithIds.put(R.id.tv_heart_rate_hint, 7);
        sViewsWithIds.put(R.id.ll_heart_rate_value, 8);
        sViewsWithIds.put(R.id.tv_heart_rate_value, 9);
        sViewsWithIds.put(R.id.chart_heart_rate, 10);
        sViewsWithIds.put(R.id.tv_heart_rate_date, 11);
        sViewsWithIds.put(R.id.ll_default_breathe_rate, 12);
        sViewsWithIds.put(R.id.tv_breathe_rate_hint, 13);
        sViewsWithIds.put(R.id.ll_breathe_rate_value, 14);
        sViewsWithIds.put(R.id.tv_breathe_rate_value, 15);
        sViewsWithIds.put(R.id.chart_breathe_rate, 16);
        sViewsWithIds.put(R.id.tv_breathe_rate_date, 17);
        sViewsWithIds.put(R.id.tv_blood, 18);
        sViewsWithIds.put(R.id.tv_blood_measure_state, 19);
        sViewsWithIds.put(R.id.ll_default_blood, 20);
        sViewsWithIds.put(R.id.tv_blood_hint, 21);
        sViewsWithIds.put(R.id.ll_blood_measure_value, 22);
        sViewsWithIds.put(R.id.rl_blood_ratio, 23);
        sViewsWithIds.put(R.id.tv_blood_value, 24);
        sViewsWithIds.put(R.id.ll_blood_measure_data, 25);

        sViewsWithIds.put(R.id.tv_sbp, 26);
        sViewsWithIds.put(R.id.tv_dbp, 27);
        sViewsWithIds.put(R.id.rv_blood_value, 28);
        sViewsWithIds.put(R.id.tv_blood_date, 29);
        sViewsWithIds.put(R.id.ll_defult_heart_rate_by, 30);
        sViewsWithIds.put(R.id.tv_heart_rate_by_hint, 31);
        sViewsWithIds.put(R.id.ll_heart_rate_by_value, 32);

        sViewsWithIds.put(R.id.tv_heart_rate_by_value, 33);
        sViewsWithIds.put(R.id.rv_heart_rate_by, 34);
        sViewsWithIds.put(R.id.tv_heart_rate_by_date, 35);
        sViewsWithIds.put(R.id.ll_default_pressure, 36);
        sViewsWithIds.put(R.id.tv_pressure_hint, 37);
        sViewsWithIds.put(R.id.ll_pressure_value, 38);

        sViewsWithIds.put(R.id.tv_pressure_value, 39);
        sViewsWithIds.put(R.id.rv_pressure, 40);
        sViewsWithIds.put(R.id.tv_pressure_date, 41);
        sViewsWithIds.put(R.id.ll_blood_locked, 42);
    }

    /**
     * All bits set at first. The flag becomes 1 after invalidateAll and 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public HealthMeasureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 43 is the root plus the 42 ids, which is one more than the highest slot, 42.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    public HealthMeasureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The two charts
        // come first (slot 16, then 10), then the LinearLayouts, the RelativeLayout, the
        // RecyclerViews and the TextViews. The root from slot 0 sits among the LinearLayouts, and
        // slot 42 comes last. A cast throws ClassCastException if the layout puts another view
        // type at that slot. Same-typed views given in the wrong order compile but swap fields.
        super(bindingComponent, root, 0
                , (LineChart) bindings[16]
                , (LineChart) bindings[10]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[38]
                , (RelativeLayout) bindings[23]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[28]
                , (RecyclerView) bindings[34]
                , (RecyclerView) bindings[40]
                , (TextView) bindings[18]
                , (TextView) bindings[29]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[24]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[27]
                , (TextView) bindings[35]
                , (TextView) bindings[31]
                , (TextView) bindings[33]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[41]
                , (TextView) bindings[37]
                , (TextView) bindings[39]
                , (TextView) bindings[26]
        , (android.widget.LinearLayout) bindings[42]);
        // Clears this view's tag after mapping, before setRootTag stores the binding on the root.
        this.llHealthResult.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    /**
     * No variables or expressions are bound, so running the bindings only marks them clean.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in executeBindings and invalidateAll, so this read sees
        // their latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock before requestRebind, so a scheduled executeBindings
        // finds it dirty.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
