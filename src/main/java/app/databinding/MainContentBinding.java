/*
 * Holds the views of a main content layout as final fields, set once by the constructor. They are
 * two included layouts held through their own binding objects, four RecyclerViews, seven TextViews
 * and two plain Views. The numbered fields carry no meaning beyond their position, so subclasses
 * must pass views in the exact parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainContentBinding extends ViewDataBinding {

    /**
     * Included layouts are held as their own bindings, so their inner views are reached through
     * these fields and not directly.
     */
    public final BindRingBaseBinding headerInclude;

    public final CardLayoutBinding footerInclude;

    public final View divider1;
    public final View divider2;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;


    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    /**
     * The two dividers are the last parameters, after the seven text views, even though their
     * fields are declared before the lists.
     */
    public MainContentBinding(Object bindingComponent, View root, int localFieldCount, BindRingBaseBinding headerInclude, CardLayoutBinding footerInclude, RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View divider1, View divider2) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

}
