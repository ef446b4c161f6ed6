package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Each view type doubles as a layout resource id, which is inflated as is.
 */
public class GenericAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The list is kept by reference, not copied. Changes to it need the matching notify calls. A
     * null list counts as empty.
     */
    public final List<T> items;
    public final ViewBinder<T> listener;

    public interface ViewBinder<T> {

        int getItemType(int position);

        void bind(BaseViewHolder holder, List<T> list, int position);
    }

    public GenericAdapter(List<T> items, ViewBinder<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        //We simply inflate the layout with the received viewType which corresponds to the layout id
        View view = inflater.inflate(viewType, parent, false);
        return new BaseViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (listener != null) {
            // The binder gets the whole list and picks the item by position itself.
            listener.bind(holder, items, position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    //We ask the implementer to return the layout id. If no ViewType Binder is set then we return -1
    @Override
    public int getItemViewType(int position) {
        return listener == null ? -1 : listener.getItemType(position);
    }
}
