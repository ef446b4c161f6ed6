/*
 * Holds the health dashboard's views as final public fields. Each of five tiles has its own
 * layout, icon and texts, and a water progress widget sits among them. HealthDataBinding resolves
 * every view from its mapped slot and passes them all to the one constructor. Callers then read or
 * update the views through these fields. Because most parameters share a type, only their position
 * links each field to its view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.WaterCircleProgressBar;

public abstract class AbstractHealthDataBinding extends ViewDataBinding {

    /**
     * Filled from slot 14 (R.id.drink_progress); as the only WaterCircleProgressBar, a wrong slot
     * here fails at the cast instead of silently binding another view.
     */
    @NonNull
    public final WaterCircleProgressBar drinkWaterProgress;
    @NonNull
    public final ImageView drinkIcon;
    @NonNull
    public final ImageView heatIcon;
    @NonNull
    public final ImageView sleepIcon;
    @NonNull
    public final ImageView temperatureIcon;
    @NonNull
    public final ImageView walkIcon;
    @NonNull
    public final RelativeLayout drinkWaterLayout;
    @NonNull
    public final RelativeLayout calorieLayout;
    @NonNull
    public final RelativeLayout sleepLayout;
    @NonNull
    public final RelativeLayout stepLayout;
    @NonNull
    public final RelativeLayout temperatureLayout;
    /**
     * The TextView fields are told apart only by argument position. For example, calorieText takes
     * slot 9 (R.id.tv_calorie) while calorieDetailText takes slot 8 (R.id.tv_total_heat).
     */
    @NonNull
    public final TextView calorieText;
    @NonNull
    public final TextView tvCoasterConnect;
    @NonNull
    public final TextView drinkWaterText;
    @NonNull
    public final TextView calorieActivityText;
    @NonNull
    public final TextView sleepHoursText;
    @NonNull
    public final TextView sleepMinutesText;
    @NonNull
    public final TextView sleepStatusText;
    @NonNull
    public final TextView stepActivityText;
    /**
     * Filled from slot 23 (R.id.tv_temp_content), so this field's name and its view id differ.
     */
    @NonNull
    public final TextView temperatureTitleText;
    @NonNull
    public final TextView tempLastAverageText;
    @NonNull
    public final TextView temperatureValueText;
    @NonNull
    public final TextView calorieDetailText;
    @NonNull
    public final TextView stepsText;
    @NonNull
    public final TextView drinkWaterUnitText;
    /**
     * Filled from slots 26 (R.id.ll_data_detail) and 27 (R.id.ll_temp_value), the last two slots
     * of HealthDataBinding's 28-slot array.
     */
    public final android.widget.LinearLayout dataDetailLayout;
    public final android.widget.LinearLayout temperatureValueLayout;

    public AbstractHealthDataBinding(Object bindingComponent, View root, int localFieldCount,
                                        @NonNull WaterCircleProgressBar drinkWaterProgress, @NonNull ImageView drinkIcon, @NonNull ImageView heatIcon, @NonNull ImageView sleepIcon, @NonNull ImageView temperatureIcon, @NonNull ImageView walkIcon, @NonNull RelativeLayout drinkWaterLayout, @NonNull RelativeLayout calorieLayout, @NonNull RelativeLayout sleepLayout, @NonNull RelativeLayout stepLayout, @NonNull RelativeLayout temperatureLayout, @NonNull TextView calorieText, @NonNull TextView tvCoasterConnect, @NonNull TextView drinkWaterText, @NonNull TextView calorieActivityText, @NonNull TextView sleepHoursText, @NonNull TextView sleepMinutesText, @NonNull TextView sleepStatusText, @NonNull TextView stepActivityText, @NonNull TextView temperatureTitleText, @NonNull TextView tempLastAverageText, @NonNull TextView temperatureValueText, @NonNull TextView calorieDetailText, @NonNull TextView stepsText, @NonNull TextView drinkWaterUnitText, android.widget.LinearLayout dataDetailLayout, android.widget.LinearLayout temperatureValueLayout) {
        // Java requires the super call first. The assignments that follow only set final fields,
        // so their order, with the two LinearLayout fields assigned first, has no effect.
        super(bindingComponent, root, localFieldCount);
        this.temperatureValueLayout = temperatureValueLayout;
        this.dataDetailLayout = dataDetailLayout;
        this.drinkWaterProgress = drinkWaterProgress;
        this.drinkIcon = drinkIcon;
        this.heatIcon = heatIcon;
        this.sleepIcon = sleepIcon;
        this.temperatureIcon = temperatureIcon;
        this.walkIcon = walkIcon;
        this.drinkWaterLayout = drinkWaterLayout;
        this.calorieLayout = calorieLayout;
        this.sleepLayout = sleepLayout;
        this.stepLayout = stepLayout;
        this.temperatureLayout = temperatureLayout;
        this.calorieText = calorieText;
        this.tvCoasterConnect = tvCoasterConnect;
        this.drinkWaterText = drinkWaterText;
        this.calorieActivityText = calorieActivityText;
        this.sleepHoursText = sleepHoursText;
        this.sleepMinutesText = sleepMinutesText;
        this.sleepStatusText = sleepStatusText;
        this.stepActivityText = stepActivityText;
        this.temperatureTitleText = temperatureTitleText;
        this.tempLastAverageText = tempLastAverageText;
        this.temperatureValueText = temperatureValueText;
        this.calorieDetailText = calorieDetailText;
        this.stepsText = stepsText;
        this.drinkWaterUnitText = drinkWaterUnitText;
    }
}
