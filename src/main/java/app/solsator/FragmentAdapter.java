/*
 * ViewPager2 adapter that returns Fragment instances from a caller-supplied list by position
 * instead of creating new ones.
 */
package app.solsator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
	public List<Fragment> fragments;
	
	public FragmentAdapter(FragmentActivity fragment, List<Fragment> fragments) {
		super(fragment);
		this.fragments = fragments;
	}

	@Override
	public Fragment createFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero pages, so createFragment is never asked for a position.
		return fragments == null ? 0 : fragments.size();
	}
}
