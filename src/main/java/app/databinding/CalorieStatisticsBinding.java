/*
 * Holds fourteen views of the calorie statistics layout as public final fields, set once in the
 * constructor for callers to read: one CalorieStatisticsView, two LinearLayouts, two
 * RelativeLayouts and nine numbered TextViews.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.CalorieStatisticsView;

/**
 * 卡路里
 */
public abstract class CalorieStatisticsBinding extends ViewDataBinding {
    public final CalorieStatisticsView calorieStatisticsView;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final RelativeLayout firstRelativeLayout;
    public final RelativeLayout secondRelativeLayout;
    /**
     * statText1 to statText9 are told apart only by the argument position the caller uses, because
     * nothing in this class ties a number to a layout id.
     */
    public final TextView statText1;
    public final TextView statText2;
    public final TextView statText3;
    public final TextView statText4;
    public final TextView statText5;
    public final TextView statText6;
    public final TextView statText7;
    public final TextView statText8;
    public final TextView statText9;

    /**
     * Arguments are copied in declared order. Runs of the same type, such as the nine TextViews,
     * can be reordered by a caller without any compile error, so a swap shows up only as the wrong
     * text in the wrong place.
     */
    public CalorieStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalorieStatisticsView calorieStatisticsView
        , LinearLayout firstLinearLayout
        , LinearLayout secondLinearLayout
        , RelativeLayout firstRelativeLayout
        , RelativeLayout secondRelativeLayout
        , TextView statText1
        , TextView statText2
        , TextView statText3
        , TextView statText4
        , TextView statText5
        , TextView statText6
        , TextView statText7
        , TextView statText8
        , TextView statText9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calorieStatisticsView = calorieStatisticsView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.statText1 = statText1;
        this.statText2 = statText2;
        this.statText3 = statText3;
        this.statText4 = statText4;
        this.statText5 = statText5;
        this.statText6 = statText6;
        this.statText7 = statText7;
        this.statText8 = statText8;
        this.statText9 = statText9;
    }
}
