package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for the home layout binding. The first four fields are bindings of included layouts, not
 * views. A subclass registers them as contained bindings and forwards executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner to them, as the other bindings here do
 * with theirs.
 */
public abstract class AbstractHomeBinding extends ViewDataBinding {
  public final HealthCardBaseBinding headerBinding;

  public final AbstractHealthDataBinding contentBinding;

  public final SettingRowBinding statusBinding;

  public final RoundImageBaseBinding bottomBinding;

  public final ImageView topIconOne;

  public final ImageView topIconTwo;

  public final ImageView topIconThree;

  public final ImageView topIconFour;

  public final ImageView topIconFive;

  public final ImageView topIconSix;

  public final ImageView topIconSeven;

  public final NestedScrollView scrollContainer;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  public final RecyclerView listOne;

  public final RecyclerView listTwo;

  public final RecyclerView listThree;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView titleOne;

  public final TextView titleTwo;

  public final TextView titleThree;

  /**
   * Twenty-one arguments are assigned by position. Neighbouring parameters often share a type, so
   * two swapped slots in a subclass call still compile and leave the wrong view in a field.
   */
  public AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthCardBaseBinding headerBinding, AbstractHealthDataBinding contentBinding,
      SettingRowBinding statusBinding, RoundImageBaseBinding bottomBinding, ImageView topIconOne,
      ImageView topIconTwo, ImageView topIconThree, ImageView topIconFour, ImageView topIconFive,
      ImageView topIconSix, ImageView topIconSeven, NestedScrollView scrollContainer,
      RelativeLayout leftPanel, RelativeLayout rightPanel, RecyclerView listOne,
      RecyclerView listTwo, RecyclerView listThree, SwipeRefreshLayout refreshLayout,
      TextView titleOne, TextView titleTwo, TextView titleThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.statusBinding = statusBinding;
    this.bottomBinding = bottomBinding;
    this.topIconOne = topIconOne;
    this.topIconTwo = topIconTwo;
    this.topIconThree = topIconThree;
    this.topIconFour = topIconFour;
    this.topIconFive = topIconFive;
    this.topIconSix = topIconSix;
    this.topIconSeven = topIconSeven;
    this.scrollContainer = scrollContainer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.refreshLayout = refreshLayout;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
  }
}
