package com.obvino.ring.app.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A binding placeholder: built, then put in a layout, it gives its place to its binding's views. */
@RunWith(RobolectricTestRunner.class)
public class ArchBindingViewTest {
    static class TabPlaceholder extends ArchBindingView<ViewDataBinding> {
        TabPlaceholder(Context context) {
            super(context);
        }

        @Override
        public ViewDataBinding createBinding(LayoutInflater layoutInflater) {
            return DataBindingUtil.inflate(layoutInflater, R.layout.home_member_tab_item, null, false);
        }
    }

    @Test
    public void aPlaceholderInALayoutIsReplacedByItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        TabPlaceholder placeholder = new TabPlaceholder(activity);
        parent.addView(placeholder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, parent.getChildCount());
        assertSame(placeholder.binding.getRoot(), parent.getChildAt(0));
    }
}
