/*
 * Exposes the layout's ViewGroup and toggles refresh, returning a RefreshLayout so calls can
 * chain.
 */
package ui.refresh;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout setEnableRefresh(boolean enableRefresh);
}
