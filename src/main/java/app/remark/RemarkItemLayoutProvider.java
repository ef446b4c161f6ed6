/*
 * A Kotlin one-argument function that maps any list index to the same remark item layout, shared
 * through a single INSTANCE created when the class loads.
 */
package app.remark;

import com.obvino.ring.app.R;

import kotlin.jvm.functions.Function1;

public final class RemarkItemLayoutProvider extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final RemarkItemLayoutProvider INSTANCE;

    public RemarkItemLayoutProvider() {
        super(1);
    }

    public final Integer invoke(int index) {
        return R.layout.share_set_remark_item;
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }

    static {
        RemarkItemLayoutProvider remarkItemLayoutProvider = new RemarkItemLayoutProvider();
        INSTANCE = remarkItemLayoutProvider;
    }
}
