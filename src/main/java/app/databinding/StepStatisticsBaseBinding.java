package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.StepStatisticsView;

/**
 * Holds the step statistics views; every field is set once in the constructor.
 */
public abstract class StepStatisticsBaseBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final RelativeLayout statisticsLayout;

  public final StepStatisticsView statisticsView;

  public final AppCompatSeekBar progressSeekBar;

  public final TextView textEight;

  public final TextView textFive;

  public final TextView textFour;

  public final TextView textNine;

  public final TextView textOne;

  public final TextView textSeven;

  public final TextView textSix;

  public final TextView textTen;

  public final TextView textThree;

  public final TextView textTwo;

  public final LinearLayout titleLayout;

  /**
   * The ten TextViews are taken in alphabetical order of their names, not numeric order: textEight
   * comes first and textOne fifth. Subclasses must pass them in that order. All share one type, so
   * a wrong order still compiles.
   */
  public StepStatisticsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout titleLayout, RelativeLayout statisticsLayout,
      StepStatisticsView statisticsView, AppCompatSeekBar progressSeekBar, TextView textEight,
      TextView textFive, TextView textFour, TextView textNine, TextView textOne, TextView textSeven,
      TextView textSix, TextView textTen, TextView textThree, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.statisticsLayout = statisticsLayout;
    this.statisticsView = statisticsView;
    this.progressSeekBar = progressSeekBar;
    this.textEight = textEight;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textNine = textNine;
    this.textOne = textOne;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textTen = textTen;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleLayout = titleLayout;
  }
}
