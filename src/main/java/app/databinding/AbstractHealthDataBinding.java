package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.WaterCircleProgressBar;

/**
 * Holds the health data screen's views: one progress bar, five icons, five section layouts and
 * fourteen text views. All are final and set once.
 */
public abstract class AbstractHealthDataBinding extends ViewDataBinding {

    @NonNull
    public final WaterCircleProgressBar drinkProgress;
    @NonNull
    public final ImageView drinkIcon;
    @NonNull
    public final ImageView heatIcon;
    @NonNull
    public final ImageView sleepIcon;
    @NonNull
    public final ImageView tempIcon;
    @NonNull
    public final ImageView walkIcon;
    @NonNull
    public final RelativeLayout drinkLayout;
    @NonNull
    public final RelativeLayout heatLayout;
    @NonNull
    public final RelativeLayout sleepLayout;
    @NonNull
    public final RelativeLayout stepLayout;
    @NonNull
    public final RelativeLayout tempLayout;
    @NonNull
    public final TextView calorieText;
    @NonNull
    public final TextView coasterConnectText;
    @NonNull
    public final TextView currentWaterText;
    @NonNull
    public final TextView heatStateText;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final TextView sleepStatusText;
    @NonNull
    public final TextView stepStateText;
    @NonNull
    public final TextView tempContentText;
    @NonNull
    public final TextView tempLastAverageText;
    @NonNull
    public final TextView tempValueText;
    @NonNull
    public final TextView totalHeatText;
    @NonNull
    public final TextView totalStepText;
    @NonNull
    public final TextView totalWaterText;

    /**
     * Takes 25 views grouped by type, not by screen section. Any two of the fourteen TextView
     * arguments can be swapped without an error at compile time or at runtime. Only the caller's
     * argument order ties each field to its view.
     */
    public AbstractHealthDataBinding(Object bindingComponent, View root, int localFieldCount,
                                        @NonNull WaterCircleProgressBar drinkProgress, @NonNull ImageView drinkIcon, @NonNull ImageView heatIcon, @NonNull ImageView sleepIcon, @NonNull ImageView tempIcon, @NonNull ImageView walkIcon, @NonNull RelativeLayout drinkLayout, @NonNull RelativeLayout heatLayout, @NonNull RelativeLayout sleepLayout, @NonNull RelativeLayout stepLayout, @NonNull RelativeLayout tempLayout, @NonNull TextView calorieText, @NonNull TextView coasterConnectText, @NonNull TextView currentWaterText, @NonNull TextView heatStateText, @NonNull TextView hoursText, @NonNull TextView minuteText, @NonNull TextView sleepStatusText, @NonNull TextView stepStateText, @NonNull TextView tempContentText, @NonNull TextView tempLastAverageText, @NonNull TextView tempValueText, @NonNull TextView totalHeatText, @NonNull TextView totalStepText, @NonNull TextView totalWaterText) {
        // localFieldCount is the number of observed fields. The health data subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.drinkProgress = drinkProgress;
        this.drinkIcon = drinkIcon;
        this.heatIcon = heatIcon;
        this.sleepIcon = sleepIcon;
        this.tempIcon = tempIcon;
        this.walkIcon = walkIcon;
        this.drinkLayout = drinkLayout;
        this.heatLayout = heatLayout;
        this.sleepLayout = sleepLayout;
        this.stepLayout = stepLayout;
        this.tempLayout = tempLayout;
        this.calorieText = calorieText;
        this.coasterConnectText = coasterConnectText;
        this.currentWaterText = currentWaterText;
        this.heatStateText = heatStateText;
        this.hoursText = hoursText;
        this.minuteText = minuteText;
        this.sleepStatusText = sleepStatusText;
        this.stepStateText = stepStateText;
        this.tempContentText = tempContentText;
        this.tempLastAverageText = tempLastAverageText;
        this.tempValueText = tempValueText;
        this.totalHeatText = totalHeatText;
        this.totalStepText = totalStepText;
        this.totalWaterText = totalWaterText;
    }
}
