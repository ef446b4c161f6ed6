/*
 * Holds the views of a list layout: an icon, an empty-state layout, an animation view, a
 * RecyclerView and two text views. The constructor sets each one once. Subclasses must pass the
 * two TextViews in parameter order, title then subtitle, because they share a type and a swap
 * would still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieListBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final LinearLayout emptyLayout;
    public final LottieAnimationView lottieAnimation;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public LottieListBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, LinearLayout emptyLayout, LottieAnimationView lottieAnimation, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.emptyLayout = emptyLayout;
        this.lottieAnimation = lottieAnimation;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
