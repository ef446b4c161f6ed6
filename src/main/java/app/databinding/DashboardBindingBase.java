/*
 * Holds final references to the twenty-one views of one dashboard card layout, so callers can
 * reach them without lookups. A subclass resolves the views and passes them to the constructor,
 * which stores each one unchanged and adds no behaviour beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DashboardBindingBase extends ViewDataBinding {
    public final ImageView arrowIcon;
    public final View bottomLine;
    public final TextView captionFirst;
    public final TextView captionSecond;
    public final ConstraintLayout contentLayout;
    public final TextView footerText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final LinearLayout infoLayout;
    public final RelativeLayout rootLayout;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView successAnimation;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final ConstraintLayout summaryLayout;
    public final TextView titleText;
    public final TextView unitText;
    public final View topLine;
    public final TextView valueText;

    /**
     * Arguments are matched to fields purely by position, and that order differs from the field
     * declaration order: the root RelativeLayout comes first and footerText comes last. A caller
     * that swaps two views of the same type, such as any of the nine TextViews, still compiles but
     * fills the wrong fields.
     */
    public DashboardBindingBase(Object obj, View view, int i, RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, View view2, View view3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ConstraintLayout constraintLayout, TextView textView6, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView7, TextView textView8, ConstraintLayout constraintLayout2, ImageView imageView4, TextView textView9) {
        // The int goes straight to ViewDataBinding, where it is the number of observable local
        // fields this binding tracks.
        super(obj, view, i);
        this.rootLayout = relativeLayout;
        this.loadingAnimation = lottieAnimationView;
        this.successAnimation = lottieAnimationView2;
        this.topLine = view2;
        this.bottomLine = view3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.unitText = textView4;
        this.labelText = textView5;
        this.summaryLayout = constraintLayout;
        this.summaryText = textView6;
        this.infoLayout = linearLayout;
        this.iconFirst = imageView;
        this.iconSecond = imageView2;
        this.iconThird = imageView3;
        this.captionFirst = textView7;
        this.captionSecond = textView8;
        this.contentLayout = constraintLayout2;
        this.arrowIcon = imageView4;
        this.footerText = textView9;
    }
}
