/*
 * Holds five views of a settings row layout as public final fields, set once in the constructor
 * for callers to read: three RelativeLayouts named for health report, bp diff and heart rate, and
 * two TextViews for bp diff and heart rate.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingRowBinding extends ViewDataBinding {
    public final RelativeLayout healthReportLayout;
    public final RelativeLayout bpDiffLayout;
    public final RelativeLayout heartRateLayout;
    public final TextView bpDiffText;
    public final TextView heartRateText;

    /**
     * Same-typed parameters can be passed in the wrong order without a compile error.
     */
    public SettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout healthReportLayout
        , RelativeLayout bpDiffLayout
        , RelativeLayout heartRateLayout
        , TextView bpDiffText
        , TextView heartRateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthReportLayout = healthReportLayout;
        this.bpDiffLayout = bpDiffLayout;
        this.heartRateLayout = heartRateLayout;
        this.bpDiffText = bpDiffText;
        this.heartRateText = heartRateText;
    }
}
