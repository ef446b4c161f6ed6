/*
 * Abstract holder for a seek-bar layout's views, among them a FrameLayout container, an
 * AppCompatSeekBar, a step LinearLayout, a RecyclerView and three image/text pairs. The
 * constructor assigns each field once from the arguments a subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SeekBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatSeekBar stepSeekBar;

  @NonNull
  public final LinearLayout llStepLayout;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Parameters are positional: the three ImageViews and the three TextViews each share a type, so
   * swapping two of them still compiles but binds the wrong view.
   */
  public SeekBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, AppCompatSeekBar stepSeekBar, LinearLayout llStepLayout,
      ImageView ivFirst, ImageView ivSecond, ImageView ivThird, RecyclerView rvList,
      RelativeLayout rlLayout, TextView tvFirst, TextView tvSecond, TextView tvThird) {
    // Binding component, root and local field count go to ViewDataBinding unchanged before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.stepSeekBar = stepSeekBar;
    this.llStepLayout = llStepLayout;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.rvList = rvList;
    this.rlLayout = rlLayout;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }
}
