/*
 * Drives a screen that has a toolbar and a tab strip over a ViewPager of fragments, using the
 * binding from LoadingDelegate. setupPager installs the adapter and attaches a TabLayoutMediator,
 * which calls configureTab to give each tab a styled ShapeTextView. TabSelectionStyler then swaps
 * the bold face and the indicator drawable as the selection changes, so configureTab and the
 * styler must keep the same two styles.
 */
package app.solsator

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.base.LoadingDelegate
import app.databinding.AbstractTabPagerBinding
import app.databinding.ShapeTextBaseBinding
import com.allen.library.shape.ShapeTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvino.ring.app.R
import app.util.StatusBarUtils
import app.util.WindowUtils

class SolsaTorActivity2(private val activity: AppCompatActivity, owner: LifecycleOwner) : LoadingDelegate<AbstractTabPagerBinding>(activity, owner) {

    /**
     * This is set only by setupPager, and because it is lateinit, reading it before then throws.
     */
    private lateinit var adapter: FragmentAdapter

    override fun initBinding(inflater: LayoutInflater): AbstractTabPagerBinding {
        val binding = DataBindingUtil.inflate<AbstractTabPagerBinding>(inflater, R.layout.activity_caring_people ,null ,false)

        return binding
    }

    fun setupPager(names: List<String>,
                   fragments: List<Fragment>){
        adapter = FragmentAdapter(activity,fragments)

        binding.viewPager.adapter = adapter
        // The mediator calls configureTab once per page, so names needs at least as many entries
        // as fragments, or names[i] throws.
        TabLayoutMediator(binding.tabLayout,binding.viewPager){
            tab,position ->
            configureTab(names,tab,position)
        }.attach()
        // The listener is added after attach, so the starting look of tab 0 comes from
        // configureTab and not from this listener.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionStyler())
    }

    private fun configureTab(names: List<String>, tab: TabLayout.Tab, i: Int) {
        val binding = DataBindingUtil.inflate<ShapeTextBaseBinding>(LayoutInflater.from(context), R.layout.caring_people_tab ,null ,false)

        val z = binding.shapeText
        z.text = names[i]
        // Only position 0 gets the indicator and the bold face. For example, with three names,
        // tabs 1 and 2 start plain until one of them is selected.
        z.setCompoundDrawablesWithIntrinsicBounds(0,0,0,if(i==0) R.drawable.tab_indicator else 0)
        z.setTypeface(if(i == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

        tab.setCustomView(z)
        // Sets the tab view's background to colour 0 so that only the custom view's styling shows.
        tab.view.setBackgroundColor(0)
    }

    fun selectPage(position:Int){
        binding.viewPager.setCurrentItem(position,true)
    }

    fun setupToolbar(title:String,listener:View.OnClickListener){
        val back: Drawable = context.resources.getDrawable(R.drawable.toolbar_back_img)
        // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds call used for
        // the tabs.
        back.setBounds(0, 0, back.minimumWidth, back.minimumHeight)

        binding.includedToolbarBinding.titleText.text = title
        binding.includedToolbarBinding.backButton.visibility = View.VISIBLE
        binding.includedToolbarBinding.backButton.setCompoundDrawables(
            back,
            null,
            null,
            null
        )
        binding.includedToolbarBinding.backButton.setOnClickListener(listener)
        binding.includedToolbarBinding.toolbarLayout.setBackgroundResource(
            R.color.color_F8F8F8
        )
        // Gives the status bar the same colour as the toolbar background.
        StatusBarUtils.setColor(
            activity,
            context.resources.getColor(R.color.color_F8F8F8, null)
        )
        WindowUtils.configure(activity.window)
    }


    class TabSelectionStyler : TabLayout.OnTabSelectedListener{
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        // Plain style without indicator.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            // The cast holds because configureTab sets a ShapeTextView as the custom view of every
            // tab.
            val z = tab.customView as ShapeTextView
            z.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            z.setTypeface(Typeface.DEFAULT)
        }

        // Bold style with the indicator drawable below the text.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val z = tab.customView as ShapeTextView
            z.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.tab_indicator)
            z.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }
}
