package app.ui.caring;

import androidx.fragment.app.Fragment;

import fe.a_2;

import ge.l_2;

/**
 * Supplies the given fragment; used as the view-model owner producer.
 */
public final class FragmentProvider extends l_2<Fragment> implements a_2<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    @Override
    public final Fragment invoke() {
        return this.fragment;
    }


}
