/*
 * RecyclerView adapter that uses a layout resource id as the view type. itemLayout maps a position
 * to that id, and onCreateViewHolder inflates the layout through data binding. onBindViewHolder
 * fetches the binding back from the item view and hands it, with the whole list and the position,
 * to the binder callback.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;

public final class BindingAdapter<T, Binding extends ViewDataBinding>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> items;
    public final Function1<Integer, Integer> itemLayout;
    public final Function3<Binding, List<? extends T>, Integer, Unit> binder;

    public BindingAdapter(List<? extends T> data,
                          Function1<? super Integer, Integer> itemLayout,
                          Function3<? super Binding,
                                  ? super List<? extends T>, ? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(itemLayout, "itemLayout");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The casts only narrow generic types; the caller's list is kept as given, so later
        // changes to it show after a notify call.
        items = (List<T>) data;
        this.itemLayout = (Function1<Integer, Integer>) itemLayout;
        binder = (Function3<Binding, List<? extends T>, Integer, Unit>) listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the result is a layout id, positions sharing a layout share recycled holders.
        return itemLayout.invoke(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The binding was attached to the view by the inflate in onCreateViewHolder; checkNotNull
        // throws if the view was made some other way.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        Intrinsics.checkNotNull(binding);
        binder.invoke((Binding) binding, items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate<Binding>(inflate…ype), parent, false).root");
        return new BindingViewHolder(root);
    }
}
