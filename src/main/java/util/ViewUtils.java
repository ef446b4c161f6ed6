/*
 * Static helpers that change a view's layout parameters; the private constructor stops instances.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View layout helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Gives the view a gap of dp density-independent pixels after it (its right margin), as between
     * the items of a horizontal row. A view without layout parameters gets wrap-content ones.
     */
    public static void setDimension(View view, int dp) {
        // dp is scaled by the display density and rounded: e.g. 8 at density 2.75 gives 22 px.
        int px = Math.round(dp * view.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margins;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            // Other parameter types are copied into MarginLayoutParams, keeping their width and
            // height; setLayoutParams then puts the copy on the view.
            margins = new ViewGroup.MarginLayoutParams(params);
        } else {
            margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        margins.rightMargin = px;
        view.setLayoutParams(margins);
    }
}
