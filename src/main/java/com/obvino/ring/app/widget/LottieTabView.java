/*
 * Builds a tab item from styled attributes by inflating a layout that holds an animation view, a
 * static icon and a label, then switches the item between two looks. init reads the attributes and
 * hands off to initView, which wires up the children and applies the initial state. showLottie
 * then shows the playing animation with the selected text style, and showIcon restores the plain
 * icon with the normal style.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obvino.ring.app.R;

import app.util.DensityUtils;
import app.util.StringUtils;
import app.view.styleable.StyleableIds;

public class LottieTabView extends FrameLayout {

    public int normalColor;
    public int selectedColor;
    public float textSize;
    public String animationFile;
    public Drawable icon;
    public boolean selected;
    public String text;

    public LottieAnimationView lottieView;
    public TextView nameView;
    public TextView msgView;

    public ImageView iconView;
    public Context context;

    /**
     * This constructor skips init, so no children are inflated and the fields stay unset.
     */
    public LottieTabView(Context context) {
        super(context);
    }

    public LottieTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LottieTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Attribute indices: 0 icon, 1 animation asset, 2 label text, 3 initially selected, 4 and
        // 5 normal and selected text colors, 6 text size read in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.LottieTabView);
        normalColor = array.getColor(4, context.getResources().getColor(R.color.color_999999));
        selectedColor = array.getColor(5, context.getResources().getColor(R.color.color_101010));
        textSize = array.getDimension(6, DensityUtils.spToPx(context, 11));
        icon = array.getDrawable(0);
        animationFile = array.getString(1);
        text = array.getString(2);
        selected = array.getBoolean(3, false);

        array.recycle();

        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;

        // Inflated without a parent, so the layout root's own layout parameters are not applied;
        // the view is then added to this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.lottie_tab_view, null, false);

        lottieView = (LottieAnimationView) view.findViewById(R.id.animation_view);
        // A repeat count of 0 makes each selection play the animation once.
        lottieView.setRepeatCount(0);

        iconView = (ImageView) view.findViewById(R.id.iv_tab_defualt_icon);
        iconView.setImageDrawable(icon);

        nameView = (TextView) view.findViewById(R.id.tab_name);
        // textSize already holds pixels from getDimension, hence the pixel unit.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.setTextColor(normalColor);
        nameView.setText(text);
        // A missing or empty label hides the text view entirely.
        nameView.setVisibility(StringUtils.isNullOrEmpty(text) ? GONE : VISIBLE);
        msgView = (TextView) view.findViewById(R.id.msg_view);
        this.addView(view);

        if (selected) {
            showLottie();
        } else {
            showIcon();
        }
    }

    public void showLottie() {
        iconView.setVisibility(GONE);
        lottieView.setVisibility(VISIBLE);
        // The animation asset is set again on every call before playback starts.
        lottieView.setAnimation(animationFile);
        lottieView.playAnimation();
        nameView.setTextColor(selectedColor);
        nameView.setTypeface(null, Typeface.BOLD); //字体加粗
    }

    public void showIcon() {
        iconView.setVisibility(VISIBLE);
        nameView.setTextColor(normalColor);
        // Cancelling stops any running playback before the animation view is hidden.
        lottieView.cancelAnimation();
        lottieView.setVisibility(GONE);
        nameView.setTypeface(null, Typeface.NORMAL);
    }

}
