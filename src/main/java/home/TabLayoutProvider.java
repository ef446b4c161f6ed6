/*
 * Maps every adapter position to the same item layout, so all member tabs share one layout. The
 * boxed invoke unwraps the position and forwards to the int overload.
 */
package home;

import com.obvino.ring.app.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TabLayoutProvider extends Lambda<Integer> implements Function1<Integer, Integer> {
    public static final TabLayoutProvider INSTANCE = new TabLayoutProvider();

    TabLayoutProvider() {
        super(1);
    }

    public final Integer invoke(int position) {
        return R.layout.home_member_tab_item;
    }

    @Override
    public Integer invoke(Integer position) {
        return invoke(position.intValue());
    }
}
