/*
 * Holds the about screen's back button, title bar and version text as final public fields, so
 * callers reach them without looking views up. AboutBinding fills them from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAboutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout titleBarLayout;
    @NonNull
    public final TextView versionText;

    public AbstractAboutBinding(Object bindingComponent, View root, int localFieldCount,
                                   @NonNull ImageView backButton, @NonNull RelativeLayout titleBarLayout,
                                   @NonNull TextView versionText) {
        // Hands localFieldCount to ViewDataBinding unchanged; AboutBinding passes 0 because this
        // layout observes no data.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleBarLayout = titleBarLayout;
        this.versionText = versionText;
    }
}
