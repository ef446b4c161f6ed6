/*
 * Holds final references to a value text, a RelativeLayout root, a label row and a
 * VertcalSralRulerView; the constructor stores the four arguments in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.ruerview.VertcalSralRulerView;

public abstract class WeightRulerBindingBase extends ViewDataBinding {
    public final TextView heightValue;
    public final RelativeLayout stepThreeLayout;
    public final LinearLayout llWeightLabel;
    public final VertcalSralRulerView heightPicker;

    /**
     * In WeightRulerBinding, heightValue receives the view mapped under lab_text_view and
     * heightPicker receives the one mapped under rulerHeight.
     */
    public WeightRulerBindingBase(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, VertcalSralRulerView vertcalSralRulerView) {
        super(obj, view, i);
        this.heightValue = textView;
        this.stepThreeLayout = relativeLayout;
        this.llWeightLabel = linearLayout;
        this.heightPicker = vertcalSralRulerView;
    }
}
