package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.CircleProgressBar;

/**
 * Base for the progress layout binding: three icons, three containers, a CircleProgressBar and
 * seven text views. All are final and set once.
 */
public abstract class AbstractProgressBinding extends ViewDataBinding {
  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final LinearLayout containerOne;

  public final LinearLayout containerTwo;

  public final LinearLayout containerThree;

  public final CircleProgressBar progressBar;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  /**
   * Many parameters share a type, so a subclass passing slots in the wrong order still compiles
   * and shows the wrong views only at runtime.
   */
  public AbstractProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout containerOne,
      LinearLayout containerTwo, LinearLayout containerThree, CircleProgressBar progressBar,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, TextView textSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.progressBar = progressBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }
}
