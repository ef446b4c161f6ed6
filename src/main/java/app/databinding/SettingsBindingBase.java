package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds seven nested section bindings, three icon, label and panel groups, a list and a seek bar.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final RecyclerView listView;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final RelativeLayout panelFirst;
    public final RelativeLayout panelSecond;
    public final RelativeLayout panelThird;
    public final AppCompatSeekBar seekBar;
    public final SeekBarSectionOneBinding sectionOne;
    public final BaseStatisticsBinding sectionSeven;
    public final DeviceSwitchBaseBinding sectionFive;
    public final ButtonCheckBaseBinding sectionSix;
    public final ReportRadarBinding sectionFour;
    public final AbstractProgressBinding sectionThree;
    public final AbstractItemBinding sectionTwo;

    /**
     * The nested bindings follow the seek bar in the order one, two, seven, with the views after
     * them. Each run of three ImageView, RelativeLayout or TextView goes to first, second and
     * third in turn. Reordering within a run swaps views without any compile error.
     */
    public SettingsBindingBase(Object obj, View view, int i, AppCompatSeekBar appCompatSeekBar, SeekBarSectionOneBinding seekBarSectionOneBinding, AbstractItemBinding abstractItemBinding, AbstractProgressBinding abstractProgressBinding, ReportRadarBinding reportRadarBinding, DeviceSwitchBaseBinding deviceSwitchBaseBinding, ButtonCheckBaseBinding buttonCheckBaseBinding, BaseStatisticsBinding baseStatisticsBinding, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.seekBar = appCompatSeekBar;
        this.sectionOne = seekBarSectionOneBinding;
        this.sectionTwo = abstractItemBinding;
        this.sectionThree = abstractProgressBinding;
        this.sectionFour = reportRadarBinding;
        this.sectionFive = deviceSwitchBaseBinding;
        this.sectionSix = buttonCheckBaseBinding;
        this.sectionSeven = baseStatisticsBinding;
        this.iconFirst = imageView;
        this.iconSecond = imageView2;
        this.iconThird = imageView3;
        this.panelFirst = relativeLayout;
        this.panelSecond = relativeLayout2;
        this.panelThird = relativeLayout3;
        this.listView = recyclerView;
        this.labelFirst = textView;
        this.labelSecond = textView2;
        this.labelThird = textView3;
    }
}
