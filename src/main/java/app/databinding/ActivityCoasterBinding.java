/*
 * Carries the coaster screen's nine views as final fields, filled once by
 * ActivityCoasterBindingImpl, which decides which view in the layout lands in each field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the coaster screen, under the short field names CoasterDataActivity reads: A the
 * bottle image, B the empty-list view, D the record list, H the water-target row, I the refresh
 * layout, J today's total, K the completion line, L the suggested volume, M the record count.
 */
public abstract class ActivityCoasterBinding extends ViewDataBinding {
    public final ImageView A;
    public final LinearLayout B;
    public final RecyclerView D;
    public final LinearLayout H;
    public final SwipeRefreshLayout I;
    public final TextView J;
    public final TextView K;
    public final TextView L;
    public final TextView M;

    /**
     * The four TextViews J to M are positional, and so are the two LinearLayouts B and H: a
     * subclass that passes them in another order still compiles and puts each text in the wrong
     * view.
     */
    public ActivityCoasterBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView A
            , LinearLayout B
            , RecyclerView D
            , LinearLayout H
            , SwipeRefreshLayout I
            , TextView J
            , TextView K
            , TextView L
            , TextView M
    ) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.D = D;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
    }
}
