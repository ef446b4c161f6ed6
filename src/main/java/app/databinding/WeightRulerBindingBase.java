package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.ruerview.VertcalSralRulerView;

/**
 * Holds the weight label views and the vertical ruler; every field is fixed once at construction.
 */
public abstract class WeightRulerBindingBase extends ViewDataBinding {
    public final TextView labTextView;
    public final RelativeLayout rlWeightLabel;
    public final LinearLayout llWeightLabel;
    public final VertcalSralRulerView rulerHeight;

    /**
     * Views are assigned by argument position, not by name.
     */
    public WeightRulerBindingBase(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, VertcalSralRulerView vertcalSralRulerView) {
        super(obj, view, i);
        this.labTextView = textView;
        this.rlWeightLabel = relativeLayout;
        this.llWeightLabel = linearLayout;
        this.rulerHeight = vertcalSralRulerView;
    }
}
