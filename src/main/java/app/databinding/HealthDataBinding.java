/*
 * Binds the health dashboard layout to the fields of AbstractHealthDataBinding, with no data
 * expressions. The two-argument constructor has ViewDataBinding.mapBindings fill a 28-slot array
 * from VIEW_IDS. The three-argument one casts slots 1 to 27 into the parent's constructor and
 * keeps slot 0 as contentLayout. Then dirtyFlags follows the usual cycle: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.WaterCircleProgressBar;

public class HealthDataBinding extends AbstractHealthDataBinding {

    // views for binding
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Null because this layout includes no other binding layouts, so every slot holds a plain
     * view.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    static {
        // view ids
        VIEW_IDS.put(R.id.rl_step, 1);
        // Slots run tile by tile: 1 to 4 for the step tile, 5 to 9 for heat, 10 to 15 for water,
        // 16 to 20 for sleep, 21 to 25 for temperature, and 26 to 27 for two LinearLayouts.
        VIEW_IDS.put(R.id.iv_walk, 2);
        VIEW_IDS.put(R.id.tv_total_wallk, 3);
        VIEW_IDS.put(R.id.tv_step_state, 4);
        VIEW_IDS.put(R.id.rl_hot, 5);
        VIEW_IDS.put(R.id.iv_heat, 6);
        VIEW_IDS.put(R.id.tv_heat_state, 7);
        VIEW_IDS.put(R.id.tv_total_heat, 8);
        VIEW_IDS.put(R.id.tv_calorie, 9);
        VIEW_IDS.put(R.id.rl_drink_water, 10);
        VIEW_IDS.put(R.id.iv_drink, 11);
        VIEW_IDS.put(R.id.tv_current_water, 12);
        VIEW_IDS.put(R.id.tv_total_water, 13);
        VIEW_IDS.put(R.id.drink_progress, 14);
        VIEW_IDS.put(R.id.tv_coaster_connect, 15);
        VIEW_IDS.put(R.id.rl_sleep, 16);
        VIEW_IDS.put(R.id.iv_sleep, 17);
        VIEW_IDS.put(R.id.tv_hours, 18);
        VIEW_IDS.put(R.id.tv_minute, 19);
        VIEW_IDS.put(R.id.tv_sleep_status, 20);
        VIEW_IDS.put(R.id.rl_temp, 21);
        VIEW_IDS.put(R.id.iv_temp, 22);
        VIEW_IDS.put(R.id.tv_temp_content, 23);
        VIEW_IDS.put(R.id.tv_temp_value, 24);
        VIEW_IDS.put(R.id.tv_temp_last_average, 25);
        VIEW_IDS.put(R.id.ll_data_detail, 26);
        VIEW_IDS.put(R.id.ll_temp_value, 27);
    }

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout contentLayout;

    public HealthDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot, 27; adding an id means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, INCLUDES,
                VIEW_IDS));
    }

    public HealthDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. drinkWaterProgress comes from
        // slot 14, tempLastAverageText from slot 25 and temperatureValueText from slot 24. Swapping two
        // of these TextView casts would fail neither at compile time nor at runtime.
        super(bindingComponent, root, 0, (WaterCircleProgressBar) bindings[14],
                (ImageView) bindings[11], (ImageView) bindings[6], (ImageView) bindings[17],
                (ImageView) bindings[22], (ImageView) bindings[2],
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[16], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[21], (TextView) bindings[9], (TextView) bindings[15],
                (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[18],
                (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[4],
                (TextView) bindings[23], (TextView) bindings[25], (TextView) bindings[24],
                (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[13], (android.widget.LinearLayout) bindings[26], (android.widget.LinearLayout) bindings[27]);
        contentLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // view so it can be found from the root.
        contentLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so the first executeBindings runs and clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which invalidateAll may write from a thread other than the
        // one running executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            // Returns true from construction until the first executeBindings, then false until the
            // next invalidateAll.
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to data, so resetting the flags is the whole rebind.
            dirtyFlags = 0;
        }
    }

}
