package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSwitchBaseBinding extends ViewDataBinding {
    public final ImageView ivGotoMeasure;
    public final LinearLayout llSwitchDevice;
    public final LinearLayout llHealthDevice;
    public final AppCompatSeekBar measureRingBattery;
    public final RelativeLayout rlMeasureBattery;
    public final TextView tvHealthDeviceName;
    public final TextView tvMeasureBattery;

    /**
     * Parameter order is fixed by this signature, not by slot numbers. The two LinearLayouts share
     * a type, as do the two TextViews, so passing either pair in the wrong order compiles and runs
     * but swaps the views.
     */
    public DeviceSwitchBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivGotoMeasure
            , LinearLayout llSwitchDevice
            , LinearLayout llHealthDevice
            , AppCompatSeekBar measureRingBattery
            , RelativeLayout rlMeasureBattery
            , TextView tvHealthDeviceName
            , TextView tvMeasureBattery
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivGotoMeasure = ivGotoMeasure;
        this.llSwitchDevice = llSwitchDevice;
        this.llHealthDevice = llHealthDevice;
        this.measureRingBattery = measureRingBattery;
        this.rlMeasureBattery = rlMeasureBattery;
        this.tvHealthDeviceName = tvHealthDeviceName;
        this.tvMeasureBattery = tvMeasureBattery;
    }

}
