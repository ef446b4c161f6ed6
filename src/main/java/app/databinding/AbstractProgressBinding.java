/*
 * Exposes final references to the image views, layouts, circular progress bar and text views of a
 * layout, all supplied by a subclass. The constructor hands the binding component, root and local
 * field count to ViewDataBinding. It then stores every other argument in its same-named field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.CircleProgressBar;

public abstract class AbstractProgressBinding extends ViewDataBinding {
  public final ImageView ivBloodState;

  public final ImageView ivBloodLevel;

  public final ImageView ivBloodStateDefault;

  public final LinearLayout rlBloodScore;

  public final LinearLayout llBloodScoreData;

  public final LinearLayout containerThree;

  public final CircleProgressBar bloodScoreProgress;

  public final TextView tvBloodDesc;

  public final TextView tvBloodScoreDay;

  public final TextView tvBloodStatus;

  public final TextView tvBloodAdvice;

  public final TextView tvBloodScore;

  public final TextView llBloodScoreNoData;

  public final TextView textSeven;

  /**
   * Argument order matters here: three ImageViews, three LinearLayouts and seven TextViews arrive
   * in runs of the same type. A misordered call from a subclass compiles yet wires the wrong view.
   * llBloodScoreNoData and textSeven are among the TextView parameters, so views passed for them
   * must be TextViews.
   */
  public AbstractProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBloodState, ImageView ivBloodLevel, ImageView ivBloodStateDefault, LinearLayout rlBloodScore,
      LinearLayout llBloodScoreData, LinearLayout containerThree, CircleProgressBar bloodScoreProgress,
      TextView tvBloodDesc, TextView tvBloodScoreDay, TextView tvBloodStatus, TextView tvBloodAdvice, TextView tvBloodScore,
      TextView llBloodScoreNoData, TextView textSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBloodState = ivBloodState;
    this.ivBloodLevel = ivBloodLevel;
    this.ivBloodStateDefault = ivBloodStateDefault;
    this.rlBloodScore = rlBloodScore;
    this.llBloodScoreData = llBloodScoreData;
    this.containerThree = containerThree;
    this.bloodScoreProgress = bloodScoreProgress;
    this.tvBloodDesc = tvBloodDesc;
    this.tvBloodScoreDay = tvBloodScoreDay;
    this.tvBloodStatus = tvBloodStatus;
    this.tvBloodAdvice = tvBloodAdvice;
    this.tvBloodScore = tvBloodScore;
    this.llBloodScoreNoData = llBloodScoreNoData;
    this.textSeven = textSeven;
  }
}
