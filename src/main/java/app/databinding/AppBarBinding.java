/*
 * Holds the views of an app-bar layout as final fields, each set once by the constructor. They are
 * the AppBarLayout, a content layout, two RecyclerViews and four TextViews. The root and the count
 * of observed fields go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final RelativeLayout contentLayout;
    public final RecyclerView rvList;
    public final RecyclerView rvTabs;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView actionText;

    /**
     * Arguments are matched by position. A subclass that passes the two RecyclerViews or any of
     * the TextViews in the wrong order still compiles, but the fields get swapped.
     */
    public AppBarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RelativeLayout contentLayout, RecyclerView rvList, RecyclerView rvTabs, TextView titleText, TextView subtitleText, TextView statusText, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.rvList = rvList;
        this.rvTabs = rvTabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

}
