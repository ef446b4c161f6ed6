/*
 * Holds the seven section containers and the summary text of a grid, set once from views a
 * subclass has already cast. All seven section parameters share the RelativeLayout type, so the
 * compiler cannot catch them passed out of order. The field each view lands in depends only on its
 * argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GridBaseBinding extends ViewDataBinding {
    public final RelativeLayout rlSectionOne;
    public final RelativeLayout rlSectionTwo;
    public final RelativeLayout rlSectionThree;
    public final RelativeLayout rlSectionFour;
    public final RelativeLayout rlSectionFive;
    public final RelativeLayout rlSectionSix;
    public final RelativeLayout rlSectionSeven;
    public final TextView tvSummary;


    /**
     * Takes the sections in the order one to seven, then the summary text.
     */
    public GridBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rlSectionOne
            , RelativeLayout rlSectionTwo
            , RelativeLayout rlSectionThree
            , RelativeLayout rlSectionFour
            , RelativeLayout rlSectionFive
            , RelativeLayout rlSectionSix
            , RelativeLayout rlSectionSeven
            , TextView tvSummary
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rlSectionOne = rlSectionOne;
        this.rlSectionTwo = rlSectionTwo;
        this.rlSectionThree = rlSectionThree;
        this.rlSectionFour = rlSectionFour;
        this.rlSectionFive = rlSectionFive;
        this.rlSectionSix = rlSectionSix;
        this.rlSectionSeven = rlSectionSeven;
        this.tvSummary = tvSummary;
    }

}
