/*
 * Holds the parts of a multi-step personal information screen: four step bindings, one per step,
 * plus the back, step indicator, title and next views. A subclass casts its mapped slots and
 * passes them in. The step fields hold child bindings rather than views, and UserInfoBinding
 * registers them as children.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * <p>描述：填写个人信息</p>
 */
public abstract class UserInfoBaseBinding extends ViewDataBinding {
    // views
    public final TextView btnNext;
    /**
     * The four step fields use different binding types. The constructor takes them in the order
     * four, one, three, two, and a caller must match that order.
     */
    public final BaseRulerBinding stepFour;
    public final SexRadioBinding stepOne;
    public final WeightRulerBindingBase stepThree;
    public final AbstractClockBinding stepTwo;
    public final ImageView ivBack;
    public final ImageView ivStep;
    public final LinearLayout llStep;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlTitle;
    public final TextView tvStep;
    public final TextView tvTitle;

    public UserInfoBaseBinding(Object bindingComponent, View root,
                               int localFieldCount, TextView btnNext,
                               BaseRulerBinding stepFour, SexRadioBinding stepOne,
                               WeightRulerBindingBase stepThree, AbstractClockBinding stepTwo,
                               ImageView ivBack, ImageView ivStep, LinearLayout llStep,
                               RelativeLayout rlBack, RelativeLayout rlTitle,
                               TextView tvStep, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.stepFour = stepFour;
        this.stepOne = stepOne;
        this.stepThree = stepThree;
        this.stepTwo = stepTwo;
        this.ivBack = ivBack;
        this.ivStep = ivStep;
        this.llStep = llStep;
        this.rlBack = rlBack;
        this.rlTitle = rlTitle;
        this.tvStep = tvStep;
        this.tvTitle = tvTitle;
    }
}
