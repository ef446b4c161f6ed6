/*
 * Holds an indicator image and a SuperButton as final fields. The constructor stores each argument
 * as given and passes the root and the field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;

public abstract class ImageButtonBinding extends ViewDataBinding {

    public final ImageView ivIndication;
    public final SuperButton superBtn;
    public ImageButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIndication, SuperButton superBtn) {
        super(bindingComponent, root, localFieldCount);
        this.ivIndication = ivIndication;
        this.superBtn = superBtn;
    }

}
