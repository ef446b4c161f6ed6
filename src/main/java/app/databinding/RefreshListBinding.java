/*
 * Holds the views of a pull-to-refresh list: an empty-state layout, a SmartRefreshLayout, a
 * RecyclerView and two info text views. The constructor parameters run empty layout, refresh
 * layout, list, main text, sub text, which differs from the field order. Subclasses must follow
 * the parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final LinearLayout emptyLayout;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;
    public final TextView mainInfoText;
    public final TextView subInfoText;
    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyLayout, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView mainInfoText, TextView subInfoText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.mainInfoText = mainInfoText;
        this.subInfoText = subInfoText;
    }

}
