/*
 * Holds final references to 15 views: two LinearLayouts, a RelativeLayout, a StepStatisticsView, a
 * seek bar and ten TextViews. A subclass passes them once; the constructor forwards the component,
 * root and local field count to ViewDataBinding and then stores each view. No view is read or
 * changed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.StepStatisticsView;

public abstract class StepStatisticsBaseBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final RelativeLayout rlStepDetail;

  public final StepStatisticsView stepStatisticsView;

  public final AppCompatSeekBar seekBarStep;

  public final TextView tvStepCount;

  public final TextView tvDistanceTip;

  public final TextView tvSetTarget;

  public final TextView tvNoData;

  public final TextView tvStepCalorie;

  public final TextView tvCalorieTip;

  public final TextView tvDistance;

  public final TextView tvCalorieActivity;

  public final TextView tvStepTarget;

  public final TextView tvTotalSteps;

  /**
   * Declared last but taken as the second constructor parameter, straight after contentLayout.
   */
  public final LinearLayout llStepData;

  /**
   * The ten TextViews are taken in alphabetical order of their names, not numeric order: tvStepCount
   * comes first and tvStepCalorie fifth. Subclasses must pass them in that order. All share one type, so
   * a wrong order still compiles.
   */
  public StepStatisticsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout llStepData, RelativeLayout rlStepDetail,
      StepStatisticsView stepStatisticsView, AppCompatSeekBar seekBarStep, TextView tvStepCount,
      TextView tvDistanceTip, TextView tvSetTarget, TextView tvNoData, TextView tvStepCalorie, TextView tvCalorieTip,
      TextView tvDistance, TextView tvCalorieActivity, TextView tvStepTarget, TextView tvTotalSteps) {
    // The superclass constructor must run first; the final fields are assigned only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rlStepDetail = rlStepDetail;
    this.stepStatisticsView = stepStatisticsView;
    this.seekBarStep = seekBarStep;
    this.tvStepCount = tvStepCount;
    this.tvDistanceTip = tvDistanceTip;
    this.tvSetTarget = tvSetTarget;
    this.tvNoData = tvNoData;
    this.tvStepCalorie = tvStepCalorie;
    this.tvCalorieTip = tvCalorieTip;
    this.tvDistance = tvDistance;
    this.tvCalorieActivity = tvCalorieActivity;
    this.tvStepTarget = tvStepTarget;
    this.tvTotalSteps = tvTotalSteps;
    // Assigned last; the order of these assignments has no effect because each final field is set
    // exactly once here.
    this.llStepData = llStepData;
  }
}
