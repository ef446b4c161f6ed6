/*
 * Collects the 43 view references of a statistics screen into final public fields. These are two
 * line charts and, for the blood, Spo, Rr, Hrs, stress and Hrv sections, a mix of layouts, lists
 * and text views. A subclass finds each view and passes it to the constructor, which only stores
 * it. This class sets no visibility, text, adapter or chart data, and no field is reassigned after
 * construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseStatisticsBinding extends ViewDataBinding  {

    // views
    public final com.github.mikephil.charting.charts.LineChart chartBreatheRate;
    public final com.github.mikephil.charting.charts.LineChart chartHeartRate;
    /**
     * llBloodUnlocked pairs by name with llBloodLocked, the last field. The constructor stores
     * both but sets neither one's visibility.
     */
    public final android.widget.LinearLayout llBloodUnlocked;
    public final android.widget.LinearLayout llBloodMeasureValue;
    /**
     * Spo, Rr, Hrs, Stress and Hrv each have both an ll...Data and an ll...NoData field. Blood has
     * llBloodNoData and llBloodMeasureValue but no llBloodData field.
     */
    public final android.widget.LinearLayout llSpoData;
    public final android.widget.LinearLayout llRrData;
    public final android.widget.LinearLayout llBloodNoData;
    public final android.widget.LinearLayout llSpoNoData;
    public final android.widget.LinearLayout llRrNoData;
    public final android.widget.LinearLayout llHrsNoData;
    public final android.widget.LinearLayout llStressNoData;
    public final android.widget.LinearLayout llHrvNoData;
    public final android.widget.LinearLayout llHealthResult;
    public final android.widget.LinearLayout llHrvData;
    public final android.widget.LinearLayout llHrsData;
    public final android.widget.LinearLayout llStressData;
    public final android.widget.RelativeLayout statRelativeLayout;
    /**
     * These are the four RecyclerViews, for the Spo, blood value, Hrv and stress sections. No
     * adapter or layout manager is attached in this class.
     */
    public final androidx.recyclerview.widget.RecyclerView rvSpo;
    public final androidx.recyclerview.widget.RecyclerView rvBloodValue;
    public final androidx.recyclerview.widget.RecyclerView rvHrv;
    public final androidx.recyclerview.widget.RecyclerView rvStress;
    /**
     * statText1, 3, 9, 13, 16 and 19 are interleaved with the tv fields in the same order the
     * constructor takes its parameters. Keep that order when adding a field so declarations and
     * arguments stay easy to compare.
     */
    public final android.widget.TextView statText1;
    public final android.widget.TextView tvBloodDay;
    public final android.widget.TextView statText3;
    public final android.widget.TextView tvBloodLevel;
    public final android.widget.TextView tvSpoDay;
    public final android.widget.TextView tvSpoValue;
    public final android.widget.TextView tvBloodDiff;
    public final android.widget.TextView tvRrDay;
    public final android.widget.TextView statText9;
    public final android.widget.TextView tvRrValue;
    public final android.widget.TextView tvDbp;
    public final android.widget.TextView tvHrvDay;
    public final android.widget.TextView statText13;
    public final android.widget.TextView tvHrvState;
    public final android.widget.TextView tvHrsDay;
    public final android.widget.TextView statText16;
    public final android.widget.TextView tvHrsValue;
    public final android.widget.TextView tvStressDay;
    public final android.widget.TextView statText19;
    public final android.widget.TextView tvStressState;
    public final android.widget.TextView tvSbp;
    public final android.widget.LinearLayout llBloodLocked;

    /**
     * Takes the 43 views in field declaration order, with llBloodLocked last. Many adjacent
     * parameters share a type, 21 TextViews and 14 LinearLayouts in all. A caller that swaps two
     * of them still compiles and only shows the wrong view at run time, so each argument must
     * match the field it names.
     */
    public BaseStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart chartBreatheRate
        , com.github.mikephil.charting.charts.LineChart chartHeartRate
        , android.widget.LinearLayout llBloodUnlocked
        , android.widget.LinearLayout llBloodMeasureValue
        , android.widget.LinearLayout llSpoData
        , android.widget.LinearLayout llRrData
        , android.widget.LinearLayout llBloodNoData
        , android.widget.LinearLayout llSpoNoData
        , android.widget.LinearLayout llRrNoData
        , android.widget.LinearLayout llHrsNoData
        , android.widget.LinearLayout llStressNoData
        , android.widget.LinearLayout llHrvNoData
        , android.widget.LinearLayout llHealthResult
        , android.widget.LinearLayout llHrvData
        , android.widget.LinearLayout llHrsData
        , android.widget.LinearLayout llStressData
        , android.widget.RelativeLayout statRelativeLayout
        , androidx.recyclerview.widget.RecyclerView rvSpo
        , androidx.recyclerview.widget.RecyclerView rvBloodValue
        , androidx.recyclerview.widget.RecyclerView rvHrv
        , androidx.recyclerview.widget.RecyclerView rvStress
        , android.widget.TextView statText1
        , android.widget.TextView tvBloodDay
        , android.widget.TextView statText3
        , android.widget.TextView tvBloodLevel
        , android.widget.TextView tvSpoDay
        , android.widget.TextView tvSpoValue
        , android.widget.TextView tvBloodDiff
        , android.widget.TextView tvRrDay
        , android.widget.TextView statText9
        , android.widget.TextView tvRrValue
        , android.widget.TextView tvDbp
        , android.widget.TextView tvHrvDay
        , android.widget.TextView statText13
        , android.widget.TextView tvHrvState
        , android.widget.TextView tvHrsDay
        , android.widget.TextView statText16
        , android.widget.TextView tvHrsValue
        , android.widget.TextView tvStressDay
        , android.widget.TextView statText19
        , android.widget.TextView tvStressState
        , android.widget.TextView tvSbp
        , android.widget.LinearLayout llBloodLocked) {
        // _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. None of
        // them is kept in a field of this class.
        super(_bindingComponent, _root, _localFieldCount);
        // llBloodLocked is written first although it is the last parameter. The order of these
        // stores does not matter, because each final field is assigned exactly once and none is
        // read before the constructor returns.
        this.llBloodLocked = llBloodLocked;
        this.chartBreatheRate = chartBreatheRate;
        this.chartHeartRate = chartHeartRate;
        this.llBloodUnlocked = llBloodUnlocked;
        this.llBloodMeasureValue = llBloodMeasureValue;
        this.llSpoData = llSpoData;
        this.llRrData = llRrData;
        this.llBloodNoData = llBloodNoData;
        this.llSpoNoData = llSpoNoData;
        this.llRrNoData = llRrNoData;
        this.llHrsNoData = llHrsNoData;
        this.llStressNoData = llStressNoData;
        this.llHrvNoData = llHrvNoData;
        this.llHealthResult = llHealthResult;
        this.llHrvData = llHrvData;
        this.llHrsData = llHrsData;
        this.llStressData = llStressData;
        this.statRelativeLayout = statRelativeLayout;
        this.rvSpo = rvSpo;
        this.rvBloodValue = rvBloodValue;
        this.rvHrv = rvHrv;
        this.rvStress = rvStress;
        this.statText1 = statText1;
        this.tvBloodDay = tvBloodDay;
        this.statText3 = statText3;
        this.tvBloodLevel = tvBloodLevel;
        this.tvSpoDay = tvSpoDay;
        this.tvSpoValue = tvSpoValue;
        this.tvBloodDiff = tvBloodDiff;
        this.tvRrDay = tvRrDay;
        this.statText9 = statText9;
        this.tvRrValue = tvRrValue;
        this.tvDbp = tvDbp;
        this.tvHrvDay = tvHrvDay;
        this.statText13 = statText13;
        this.tvHrvState = tvHrvState;
        this.tvHrsDay = tvHrsDay;
        this.statText16 = statText16;
        this.tvHrsValue = tvHrsValue;
        this.tvStressDay = tvStressDay;
        this.statText19 = statText19;
        this.tvStressState = tvStressState;
        this.tvSbp = tvSbp;
    }

}
