/*
 * Holds the QR code screen's image view and the binding of its included toolbar layout;
 * QrCodeBinding supplies both from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractQrCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView qrCodeImage;
    /**
     * A nested binding rather than a view; QrCodeBinding registers it as contained and forwards
     * invalidation, execution and lifecycle owner to it.
     */
    @NonNull
    public final BaseToolbarBinding toolbar;

    public AbstractQrCodeBinding(Object bindingComponent, View root, int localFieldCount,
                                    @NonNull ImageView qrCodeImage, @NonNull BaseToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.qrCodeImage = qrCodeImage;
        this.toolbar = toolbar;
    }
}
