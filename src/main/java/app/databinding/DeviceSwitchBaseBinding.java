/*
 * Holds the seven views of a device switch panel: the ring info container, the switch row, the
 * device name, the battery block with its seek bar and text, and an image used as a button. A
 * subclass finds and casts each one before passing it to the constructor.
 */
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
    public final LinearLayout llRingInfo;
    public final LinearLayout llSwtichDevice;
    /**
     * Its type is AppCompatSeekBar, so the view in the slot the subclass casts for it must be one,
     * or the cast throws.
     */
    public final AppCompatSeekBar sbBattery;
    public final RelativeLayout llBattery;
    public final TextView tvDeviceName;
    public final TextView tvBattery;

    public DeviceSwitchBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivGotoMeasure
            , LinearLayout llRingInfo
            , LinearLayout llSwtichDevice
            , AppCompatSeekBar sbBattery
            , RelativeLayout llBattery
            , TextView tvDeviceName
            , TextView tvBattery
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivGotoMeasure = ivGotoMeasure;
        this.llRingInfo = llRingInfo;
        this.llSwtichDevice = llSwtichDevice;
        this.sbBattery = sbBattery;
        this.llBattery = llBattery;
        this.tvDeviceName = tvDeviceName;
        this.tvBattery = tvBattery;
    }

}
