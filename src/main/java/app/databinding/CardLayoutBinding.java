package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one card and eight text views, all assigned once in the constructor.
 */
public abstract class CardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSixth;

  @NonNull
  public final TextView tvSeventh;

  @NonNull
  public final TextView tvEighth;

  /**
   * The eight TextViews are positional, so their order alone decides which becomes tvFirst through
   * tvEighth.
   */
  public CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth,
      TextView tvFifth, TextView tvSixth, TextView tvSeventh, TextView tvEighth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
    this.tvEighth = tvEighth;
  }
}
