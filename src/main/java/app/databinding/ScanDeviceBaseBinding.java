/*
 * Holds the views of a device scan screen: a Lottie animation, a RecyclerView of rings, hint and
 * not-found texts, and a failure block with its text and a retry image. A subclass passes them in
 * after casting its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ScanDeviceBaseBinding extends ViewDataBinding {
    public final ImageView btnAgainScan;
    public final LinearLayout llScanFail;
    /**
     * Its type is LottieAnimationView, so the view mapped to its slot must be of that class.
     */
    public final LottieAnimationView lvScan;
    public final RecyclerView rvRing;
    public final TextView tvContentHint;
    public final TextView tvNotFindDevice;
    public final TextView tvScanFail;

    public ScanDeviceBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView btnAgainScan
            , LinearLayout llScanFail
            , LottieAnimationView lvScan
            , RecyclerView rvRing
            , TextView tvContentHint
            , TextView tvNotFindDevice
            , TextView tvScanFail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgainScan = btnAgainScan;
        this.llScanFail = llScanFail;
        this.lvScan = lvScan;
        this.rvRing = rvRing;
        this.tvContentHint = tvContentHint;
        this.tvNotFindDevice = tvNotFindDevice;
        this.tvScanFail = tvScanFail;
    }

}
