/*
 * Abstract holder for the guide screen's sixteen views: five ImageViews, four layouts and seven
 * TextViews. The constructor assigns each one once, in parameter order. A subclass such as
 * GuideActivityBinding supplies the views, so its casts must follow this parameter list exactly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceMeasure;

  @NonNull
  public final ImageView ivGuideAddRing;

  @NonNull
  public final ImageView ivGuideHealth;

  @NonNull
  public final ImageView ivGuideSport;

  @NonNull
  public final ImageView ivTabHealth;

  @NonNull
  public final RelativeLayout llDeviceMeasure;

  @NonNull
  public final LinearLayout llGuideAddRing;

  @NonNull
  public final RelativeLayout llTabHealth;

  @NonNull
  public final RelativeLayout rlSport;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNext1;

  @NonNull
  public final TextView tvNext2;

  @NonNull
  public final TextView tvNext3;

  @NonNull
  public final TextView tvSkip1;

  @NonNull
  public final TextView tvSkip2;

  @NonNull
  public final TextView tvSkip3;

  /**
   * Parameters are positional and grouped by type. A subclass that swaps two arguments of the same
   * type, such as tvNext1 and tvSkip1, still compiles but binds the wrong view. The layouts mix
   * types: llGuideAddRing is a LinearLayout, while llDeviceMeasure and llTabHealth are
   * RelativeLayouts.
   */
  public GuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceMeasure, ImageView ivGuideAddRing, ImageView ivGuideHealth,
      ImageView ivGuideSport, ImageView ivTabHealth, RelativeLayout llDeviceMeasure,
      LinearLayout llGuideAddRing, RelativeLayout llTabHealth, RelativeLayout rlSport,
      TextView tvKnow, TextView tvNext1, TextView tvNext2, TextView tvNext3, TextView tvSkip1,
      TextView tvSkip2, TextView tvSkip3) {
    // Binding component, root and local field count go to ViewDataBinding unchanged before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceMeasure = ivDeviceMeasure;
    this.ivGuideAddRing = ivGuideAddRing;
    this.ivGuideHealth = ivGuideHealth;
    this.ivGuideSport = ivGuideSport;
    this.ivTabHealth = ivTabHealth;
    this.llDeviceMeasure = llDeviceMeasure;
    this.llGuideAddRing = llGuideAddRing;
    this.llTabHealth = llTabHealth;
    this.rlSport = rlSport;
    this.tvKnow = tvKnow;
    this.tvNext1 = tvNext1;
    this.tvNext2 = tvNext2;
    this.tvNext3 = tvNext3;
    this.tvSkip1 = tvSkip1;
    this.tvSkip2 = tvSkip2;
    this.tvSkip3 = tvSkip3;
  }
}
