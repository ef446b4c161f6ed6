/*
 * Bare holder; BindingAdapter looks the binding up from its root view.
 */
package ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(View root) {
        super(root);
    }
}
