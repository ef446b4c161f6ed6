/*
 * Returns the fragment given to the constructor on every call. SolsaTorFragment passes itself, so
 * its own view model store is used.
 */
package app.ui.caring;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
