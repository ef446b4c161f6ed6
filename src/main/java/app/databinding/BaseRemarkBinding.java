/*
 * Holds the join button, the remark list and the binding of an included toolbar as final fields,
 * each set once by a subclass constructor such as RemarkBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRemarkBinding extends ViewDataBinding  {

    // views
    public final com.allen.library.SuperButton joinButton;
    public final androidx.recyclerview.widget.RecyclerView remarkList;
    /**
     * This is a child binding, not a view. RemarkBinding registers it with setContainedBinding and
     * forwards rebinds to it.
     */
    public final app.databinding.BaseToolbarBinding toolbarBinding;

    public BaseRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.allen.library.SuperButton joinButton
        , androidx.recyclerview.widget.RecyclerView remarkList
        , app.databinding.BaseToolbarBinding toolbarBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.joinButton = joinButton;
        this.remarkList = remarkList;
        this.toolbarBinding = toolbarBinding;
    }

}
