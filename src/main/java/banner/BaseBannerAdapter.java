/*
 * Routes RecyclerView's adapter calls to two simpler hooks: onCreateViewHolder goes to
 * onCreateItemView, and onBindViewHolder looks up the item and passes it, with its position and
 * the list size, to onBindItem. The item count is always the size of datas.
 */
package banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a banner pager: one page per item. Subclasses make the page view and bind one item;
 * the size of the whole list comes with each bind.
 */
public abstract class BaseBannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Public and replaceable; after its contents or the reference change, the adapter needs the
     * usual notify call before the pager shows the change.
     */
    public List<T> datas;

    /**
     * A null list is held as an empty one.
     */
    public BaseBannerAdapter(List<T> datas) {
        // A non-null list is kept as given, not copied, so the caller's later changes show
        // through.
        this.datas = datas != null ? datas : new ArrayList<>();
    }

    public abstract VH onCreateItemView(ViewGroup parent, int viewType);

    public abstract void onBindItem(VH holder, T data, int position, int size);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position must lie within datas, or get throws IndexOutOfBoundsException.
        onBindItem(holder, datas.get(position), position, datas.size());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Same bounds rule as onBindViewHolder.
     */
    public T getData(int position) {
        return datas.get(position);
    }
}
