/*
 * Holds final references to one layout's eleven plain views and the seven nested bindings of its
 * included layouts, so callers reach both through one object. The constructor stores each argument
 * as given and adds no other behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final ImageView ivHealthAddRing;
    public final ImageView ivHealthImmediatelyMeasure;
    public final ImageView ivHealthRing;
    public final RecyclerView rvDefaultData;
    public final TextView tvBetaTest;
    public final TextView tvTopBattery;
    public final TextView tvHealthHint;
    public final RelativeLayout llTopBattery;
    public final RelativeLayout rlConnectedDevice;
    public final RelativeLayout rlDeviceInfo;
    public final AppCompatSeekBar sbTopBattery;
    public final SeekBarSectionOneBinding includeAddRing;
    public final BaseStatisticsBinding includeResult;
    public final DeviceSwitchBaseBinding includeRingInfo;
    public final ButtonCheckBaseBinding includeNoData;
    public final ReportRadarBinding includeBody;
    public final AbstractProgressBinding includeVitalBlood;
    public final AbstractItemBinding includeBloodTip;

    /**
     * The nested bindings come right after the seek bar and before the plain views. Parameter
     * order does not match field order: the AbstractItemBinding argument, third in the list, fills
     * includeBloodTip, which is declared last. Because each nested binding has its own type,
     * mixing them up fails to compile. The three ImageViews, three RelativeLayouts and three
     * TextViews, however, can be swapped without any error.
     */
    public SettingsBindingBase(Object obj, View view, int i, AppCompatSeekBar appCompatSeekBar, SeekBarSectionOneBinding seekBarSectionOneBinding, AbstractItemBinding abstractItemBinding, AbstractProgressBinding abstractProgressBinding, ReportRadarBinding reportRadarBinding, DeviceSwitchBaseBinding deviceSwitchBaseBinding, ButtonCheckBaseBinding buttonCheckBaseBinding, BaseStatisticsBinding baseStatisticsBinding, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.sbTopBattery = appCompatSeekBar;
        this.includeAddRing = seekBarSectionOneBinding;
        this.includeBloodTip = abstractItemBinding;
        this.includeVitalBlood = abstractProgressBinding;
        this.includeBody = reportRadarBinding;
        this.includeRingInfo = deviceSwitchBaseBinding;
        this.includeNoData = buttonCheckBaseBinding;
        this.includeResult = baseStatisticsBinding;
        this.ivHealthAddRing = imageView;
        this.ivHealthImmediatelyMeasure = imageView2;
        this.ivHealthRing = imageView3;
        this.llTopBattery = relativeLayout;
        this.rlConnectedDevice = relativeLayout2;
        this.rlDeviceInfo = relativeLayout3;
        this.rvDefaultData = recyclerView;
        this.tvBetaTest = textView;
        this.tvTopBattery = textView2;
        this.tvHealthHint = textView3;
    }
}
