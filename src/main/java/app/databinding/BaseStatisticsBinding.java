package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the view references for the statistics screen: two charts, fourteen row layouts, a
 * relative layout, four lists and twenty-one text views. Subclasses look these up and pass them
 * in. No field changes after construction.
 */
public abstract class BaseStatisticsBinding extends ViewDataBinding  {

    // views
    public final com.github.mikephil.charting.charts.LineChart lineChartPrimary;
    /**
     * The numbered suffixes are the only thing telling same-typed fields apart. Nothing here ties
     * a number to what the view shows.
     */
    public final com.github.mikephil.charting.charts.LineChart lineChartSecondary;
    public final android.widget.LinearLayout statLayout1;
    public final android.widget.LinearLayout statLayout2;
    public final android.widget.LinearLayout statLayout3;
    public final android.widget.LinearLayout statLayout4;
    public final android.widget.LinearLayout statLayout5;
    public final android.widget.LinearLayout statLayout6;
    public final android.widget.LinearLayout statLayout7;
    public final android.widget.LinearLayout statLayout8;
    public final android.widget.LinearLayout statLayout9;
    public final android.widget.LinearLayout statLayout10;
    public final android.widget.LinearLayout statLayout11;
    public final android.widget.LinearLayout statLayout12;
    public final android.widget.LinearLayout statLayout13;
    public final android.widget.LinearLayout statLayout14;
    public final android.widget.RelativeLayout statRelativeLayout;
    /**
     * The four lists are handed over as views only. Adapters and layout managers are not set here.
     */
    public final androidx.recyclerview.widget.RecyclerView statList1;
    public final androidx.recyclerview.widget.RecyclerView statList2;
    public final androidx.recyclerview.widget.RecyclerView statList3;
    public final androidx.recyclerview.widget.RecyclerView statList4;
    public final android.widget.TextView statText1;
    public final android.widget.TextView statText2;
    public final android.widget.TextView statText3;
    public final android.widget.TextView statText4;
    public final android.widget.TextView statText5;
    public final android.widget.TextView statText6;
    public final android.widget.TextView statText7;
    public final android.widget.TextView statText8;
    public final android.widget.TextView statText9;
    public final android.widget.TextView statText10;
    public final android.widget.TextView statText11;
    public final android.widget.TextView statText12;
    public final android.widget.TextView statText13;
    public final android.widget.TextView statText14;
    public final android.widget.TextView statText15;
    public final android.widget.TextView statText16;
    public final android.widget.TextView statText17;
    public final android.widget.TextView statText18;
    public final android.widget.TextView statText19;
    public final android.widget.TextView statText20;
    public final android.widget.TextView statText21;

    /**
     * Forty-one positional arguments and only five distinct view types. Any two same-typed
     * arguments swapped in a subclass call compile without error and silently land in the wrong
     * fields. So the subclass's argument list must follow this exact order: charts, layouts 1 to
     * 14, the relative layout, lists 1 to 4, then texts 1 to 21. Adding or removing a view shifts
     * every later position, and all subclass calls must change with it.
     */
    public BaseStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart lineChartPrimary
        , com.github.mikephil.charting.charts.LineChart lineChartSecondary
        , android.widget.LinearLayout statLayout1
        , android.widget.LinearLayout statLayout2
        , android.widget.LinearLayout statLayout3
        , android.widget.LinearLayout statLayout4
        , android.widget.LinearLayout statLayout5
        , android.widget.LinearLayout statLayout6
        , android.widget.LinearLayout statLayout7
        , android.widget.LinearLayout statLayout8
        , android.widget.LinearLayout statLayout9
        , android.widget.LinearLayout statLayout10
        , android.widget.LinearLayout statLayout11
        , android.widget.LinearLayout statLayout12
        , android.widget.LinearLayout statLayout13
        , android.widget.LinearLayout statLayout14
        , android.widget.RelativeLayout statRelativeLayout
        , androidx.recyclerview.widget.RecyclerView statList1
        , androidx.recyclerview.widget.RecyclerView statList2
        , androidx.recyclerview.widget.RecyclerView statList3
        , androidx.recyclerview.widget.RecyclerView statList4
        , android.widget.TextView statText1
        , android.widget.TextView statText2
        , android.widget.TextView statText3
        , android.widget.TextView statText4
        , android.widget.TextView statText5
        , android.widget.TextView statText6
        , android.widget.TextView statText7
        , android.widget.TextView statText8
        , android.widget.TextView statText9
        , android.widget.TextView statText10
        , android.widget.TextView statText11
        , android.widget.TextView statText12
        , android.widget.TextView statText13
        , android.widget.TextView statText14
        , android.widget.TextView statText15
        , android.widget.TextView statText16
        , android.widget.TextView statText17
        , android.widget.TextView statText18
        , android.widget.TextView statText19
        , android.widget.TextView statText20
        , android.widget.TextView statText21
        ) {
        // The base constructor runs before any field is assigned. Code reached from it must not
        // read these fields, which are still null at that point.
        super(_bindingComponent, _root, _localFieldCount);
        // Each value is stored exactly as passed, with no null check. A view missing from the
        // layout stays null in its field.
        this.lineChartPrimary = lineChartPrimary;
        this.lineChartSecondary = lineChartSecondary;
        this.statLayout1 = statLayout1;
        this.statLayout2 = statLayout2;
        this.statLayout3 = statLayout3;
        this.statLayout4 = statLayout4;
        this.statLayout5 = statLayout5;
        this.statLayout6 = statLayout6;
        this.statLayout7 = statLayout7;
        this.statLayout8 = statLayout8;
        this.statLayout9 = statLayout9;
        this.statLayout10 = statLayout10;
        this.statLayout11 = statLayout11;
        this.statLayout12 = statLayout12;
        this.statLayout13 = statLayout13;
        this.statLayout14 = statLayout14;
        this.statRelativeLayout = statRelativeLayout;
        this.statList1 = statList1;
        this.statList2 = statList2;
        this.statList3 = statList3;
        this.statList4 = statList4;
        this.statText1 = statText1;
        this.statText2 = statText2;
        this.statText3 = statText3;
        this.statText4 = statText4;
        this.statText5 = statText5;
        this.statText6 = statText6;
        this.statText7 = statText7;
        this.statText8 = statText8;
        this.statText9 = statText9;
        this.statText10 = statText10;
        this.statText11 = statText11;
        this.statText12 = statText12;
        this.statText13 = statText13;
        this.statText14 = statText14;
        this.statText15 = statText15;
        this.statText16 = statText16;
        this.statText17 = statText17;
        this.statText18 = statText18;
        this.statText19 = statText19;
        this.statText20 = statText20;
        this.statText21 = statText21;
    }

}
