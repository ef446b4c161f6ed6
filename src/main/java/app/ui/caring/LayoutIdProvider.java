/*
 * Maps any integer to the care_people_list_item layout id, ignoring the argument.
 * SharedAccountView hands INSTANCE to BindingAdapter as its layout chooser.
 */
package app.ui.caring;

import kotlin.jvm.functions.Function1;

public final class LayoutIdProvider extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final LayoutIdProvider INSTANCE = new LayoutIdProvider();

    public LayoutIdProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }

    public final Integer invoke(int it) {
        return com.obvino.ring.app.R.layout.care_people_list_item;
    }


}
