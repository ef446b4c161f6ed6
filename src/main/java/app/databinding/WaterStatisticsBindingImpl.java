/*
 * Builds the water statistics binding from a 38-slot array that mapBindings fills: slot 0 is the
 * root RelativeLayout, slot 1 the bodyLayout LinearLayout, slot 2 the included toolbar's binding,
 * and slots 3 to 37 the views with ids. The constructor passes the id slots to the parent and
 * keeps the first three here. mDirtyFlags, guarded by the instance lock, records pending work;
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their call on
 * to mboundView2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class WaterStatisticsBindingImpl extends WaterStatisticsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The include sits inside slot 1 (bodyLayout), and its binding is stored in slot 2, which
        // is read back as mboundView2.
        sIncludes.setIncludes(1, 
            new String[] {"custom_toolbar"},
            new int[] {2},
            new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 3 because slots 0 to 2 are taken by the root, the body and the
        // toolbar.
        sViewsWithIds.put(R.id.ivDateLeft, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.ivTriangleArrow, 5);
        sViewsWithIds.put(R.id.ivDateRight, 6);
        // Some ids here are exposed under other names; for example, rgDate becomes rbGroup and
        // rvWater becomes drinkList.
        sViewsWithIds.put(R.id.rgDate, 7);
        sViewsWithIds.put(R.id.rbWeek, 8);
        sViewsWithIds.put(R.id.rbMonth, 9);
        sViewsWithIds.put(R.id.barChartWeek, 10);
        sViewsWithIds.put(R.id.barChartMonth, 11);
        sViewsWithIds.put(R.id.tvWaterTotalTitle, 12);
        sViewsWithIds.put(R.id.tvWaterTotal, 13);
        sViewsWithIds.put(R.id.tvUnit, 14);
        sViewsWithIds.put(R.id.tvComplianceDaysTitle, 15);
        sViewsWithIds.put(R.id.tvComplianceDays, 16);
        sViewsWithIds.put(R.id.pieChart, 17);
        sViewsWithIds.put(R.id.rbTab, 18);
        sViewsWithIds.put(R.id.rbTotal, 19);
        sViewsWithIds.put(R.id.rbDay, 20);
        sViewsWithIds.put(R.id.llWaterNoData, 21);
        sViewsWithIds.put(R.id.rvWater, 22);
        sViewsWithIds.put(R.id.rvDays, 23);
        sViewsWithIds.put(R.id.rlCalender, 24);
        sViewsWithIds.put(R.id.rlCalenderBg, 25);
        sViewsWithIds.put(R.id.rlMnCalendar, 26);
        sViewsWithIds.put(R.id.ivTopLogo, 27);
        sViewsWithIds.put(R.id.mnCalendar, 28);
        sViewsWithIds.put(R.id.btnCalendar, 29);
        sViewsWithIds.put(R.id.llMonthCalendar, 30);
        sViewsWithIds.put(R.id.ivMonthTopLogo, 31);
        sViewsWithIds.put(R.id.rl_title_view, 32);
        sViewsWithIds.put(R.id.iconLeft, 33);
        sViewsWithIds.put(R.id.iconRight, 34);
        sViewsWithIds.put(R.id.tvDialogDateTitle, 35);
        sViewsWithIds.put(R.id.rvMonth, 36);
        sViewsWithIds.put(R.id.btnMonthCalendar, 37);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout bodyLayout;
    public final BaseToolbarBinding mboundView2;

    public WaterStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 38 is 3 fixed slots plus 35 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public WaterStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. Casts follow the parent's field order, so barChartMonth takes
        // slot 11 before barChartWeek takes slot 10.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[37]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (com.obvino.ring.app.widget.calendar.MNCalendar) bindings[28]
            , (com.obvino.ring.app.widget.LinePieView) bindings[17]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Root and body have no entry in sViewsWithIds, so they are reached through slots 0 and 1,
        // and their tags are cleared once read.
        this.rootLayout.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.mboundView2 = (BaseToolbarBinding) bindings[2];
        // Makes this binding the toolbar's container, so the toolbar's rebind requests are routed
        // through here.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Called last because invalidateAll dereferences mboundView2, which is set just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps the read and write of this long whole and visible across threads.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the toolbar too means a full rebind also refreshes the included layout.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending toolbar also counts as pending here.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any lifecycle-aware observers in it follow the same
        // owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar runs, so an invalidateAll during that pass stays set for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
