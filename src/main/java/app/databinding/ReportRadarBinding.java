/*
 * Holds the 34 views of the radar report layout as public final fields, set once by the
 * constructor: the radarGroup LinearLayout and its RadarView, the TextViews vSleep and vRelaxBg,
 * and six groups named vitality, rest, balance, metabolism, health and relax. Each group has a
 * label, value and max-value TextView, a bar View and a progress ImageView. ReportRadarBindingImpl
 * fills each field from exactly one of slots 0 to 33.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.RadarView;

/**
 * 雷达图
 */
public abstract class ReportRadarBinding extends ViewDataBinding {
    public final ImageView balanceProgress;
    public final ImageView healthProgress;
    /**
     * Filled from slot 0, the slot that ReportRadarBindingImpl uses for the layout root, so this
     * class has no separate root field.
     */
    public final LinearLayout radarGroup;
    public final ImageView metabolismProgress;
    /**
     * Comes from slot 1 (radar_view), the first slot after the root.
     */
    public final RadarView radarView;
    public final ImageView relaxProgress;
    public final ImageView restProgress;
    /**
     * For balance, the label, value and max value come from slots 14, 17 and 18; every group fills
     * its slots in the order label, bar, progress, value, max value.
     */
    public final TextView tvBalance;
    public final TextView tvBalanceMaxValue;
    public final TextView tvBalanceValue;
    public final TextView tvHealth;
    public final TextView tvHealthMaxValue;
    public final TextView tvHealthValue;
    public final TextView tvMetabolism;
    public final TextView tvMetabolismMaxValue;
    public final TextView tvMetabolismValue;
    public final TextView tvRelax;
    public final TextView tvRelaxMaxValue;
    public final TextView tvRelaxValue;
    public final TextView tvRest;
    public final TextView tvRestMaxValue;
    public final TextView tvRestValue;
    public final TextView tvVitality;
    public final TextView tvVitalityMaxValue;
    public final TextView tvVitalityValue;
    /**
     * The six bar fields are typed as plain View, so code that needs a subclass method must cast
     * them.
     */
    public final View balanceBar;
    public final View healthBar;
    public final View metabolismBar;
    public final View relaxBar;
    /**
     * Unlike the bar fields, vRelaxBg and vSleep are TextViews; they come from slots 3 and 2.
     */
    public final TextView vRelaxBg;
    public final View restBar;
    public final TextView vSleep;
    public final View vitalityBar;
    /**
     * Declared last and passed last, apart from the other vitality fields, so any reordering must
     * change the field list and the constructor together.
     */
    public final ImageView vitalityProgress;

    /**
     * Parameters are in field order, not slot order. For example, balanceProgress comes from slot
     * 16 and radarGroup from slot 0. Neighbours of the same type can be swapped without a compile
     * error, so keep this list aligned with the subclass call.
     */
    public ReportRadarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView balanceProgress
        , ImageView healthProgress
        , LinearLayout radarGroup
        , ImageView metabolismProgress
        , RadarView radarView
        , ImageView relaxProgress
        , ImageView restProgress
        , TextView tvBalance
        , TextView tvBalanceMaxValue
        , TextView tvBalanceValue
        , TextView tvHealth
        , TextView tvHealthMaxValue
        , TextView tvHealthValue
        , TextView tvMetabolism
        , TextView tvMetabolismMaxValue
        , TextView tvMetabolismValue
        , TextView tvRelax
        , TextView tvRelaxMaxValue
        , TextView tvRelaxValue
        , TextView tvRest
        , TextView tvRestMaxValue
        , TextView tvRestValue
        , TextView tvVitality
        , TextView tvVitalityMaxValue
        , TextView tvVitalityValue
        , View balanceBar
        , View healthBar
        , View metabolismBar
        , View relaxBar
        , TextView vRelaxBg
        , View restBar
        , TextView vSleep
        , View vitalityBar
        , ImageView vitalityProgress
    ) {
        // ReportRadarBindingImpl passes 0 here, so this binding tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceProgress = balanceProgress;
        this.healthProgress = healthProgress;
        this.radarGroup = radarGroup;
        this.metabolismProgress = metabolismProgress;
        this.radarView = radarView;
        this.relaxProgress = relaxProgress;
        this.restProgress = restProgress;
        this.tvBalance = tvBalance;
        this.tvBalanceMaxValue = tvBalanceMaxValue;
        this.tvBalanceValue = tvBalanceValue;
        this.tvHealth = tvHealth;
        this.tvHealthMaxValue = tvHealthMaxValue;
        this.tvHealthValue = tvHealthValue;
        this.tvMetabolism = tvMetabolism;
        this.tvMetabolismMaxValue = tvMetabolismMaxValue;
        this.tvMetabolismValue = tvMetabolismValue;
        this.tvRelax = tvRelax;
        this.tvRelaxMaxValue = tvRelaxMaxValue;
        this.tvRelaxValue = tvRelaxValue;
        this.tvRest = tvRest;
        this.tvRestMaxValue = tvRestMaxValue;
        this.tvRestValue = tvRestValue;
        this.tvVitality = tvVitality;
        this.tvVitalityMaxValue = tvVitalityMaxValue;
        this.tvVitalityValue = tvVitalityValue;
        this.balanceBar = balanceBar;
        this.healthBar = healthBar;
        this.metabolismBar = metabolismBar;
        this.relaxBar = relaxBar;
        this.vRelaxBg = vRelaxBg;
        this.restBar = restBar;
        this.vSleep = vSleep;
        this.vitalityBar = vitalityBar;
        this.vitalityProgress = vitalityProgress;
    }
}
