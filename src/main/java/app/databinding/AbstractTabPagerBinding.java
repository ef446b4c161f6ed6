/*
 * Abstract data binding base exposing a TabLayout, a ViewPager2 and an included toolbar child
 * binding as public final fields, stored unchanged from the constructor after the first three
 * arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabPagerBinding extends ViewDataBinding {
  public final BaseToolbarBinding includedToolbarBinding;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  public AbstractTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, BaseToolbarBinding includedToolbarBinding, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.includedToolbarBinding = includedToolbarBinding;
    this.viewPager = viewPager;
  }
}
