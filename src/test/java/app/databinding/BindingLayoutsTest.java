/*
 * Checks under Robolectric that data-binding inflation of two layouts gives binding objects whose
 * generated fields point at the inflated views. A nested include is reached through its own
 * binding. Both tests share one inflater whose context carries AppTheme, so theme attributes used
 * by the layouts resolve during inflation.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.obvino.ring.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Layouts inflate through the app's mapper into their binding classes, includes and all. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * The wrapper puts AppTheme over the test application, so the inflater resolves themed
     * attributes. A new inflater is built for each test instance.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void layoutWithAnIncludeBindsTheIncludedToolbar() {
        LocationCameraBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_system_author, null, false);
        assertNotNull(binding.toolbarBinding);
        assertNotNull(binding.toolbarBinding.toolbar);
        // Text is written through the include's binding and read back by the included view's id
        // from the outer root. This proves both refer to the same TextView in one view tree.
        binding.toolbarBinding.titleText.setText("Permissions");
        assertEquals("Permissions", ((android.widget.TextView) binding.getRoot().findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(binding.btnFirst);
        // Binding an already bound root must return the existing binding object, not a second one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    @Test
    public void plainLayoutBindsItsViewsById() {
        AboutBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_version_info, null, false);
        // The generated field must be the very view that the id lookup finds in the root.
        assertSame(binding.getRoot().findViewById(R.id.tvVersion), binding.versionText);
        assertTrue(binding.getRoot() == binding.rootLayout);
    }
}
