/*
 * Changes system bar behaviour through the decor view's system UI flags and window flags; several
 * methods are aliases of setStatusBarLightMode or setTransparentStatusBar.
 */
package app.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * System bar modes of a window.
 */
public class WindowUtils {

    /**
     * Dark status bar icons and text, for a light status bar colour.
     */
    public static void setStatusBarLightMode(Window window) {
        View decor = window.getDecorView();
        // The flag is ORed into the existing ones, so flags set earlier are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarTextDark(Window window) {
        setStatusBarLightMode(window);
    }

    public static void configure(Window window) {
        setStatusBarLightMode(window);
    }

    /**
     * Content is laid out behind a transparent status bar, with dark icons.
     */
    public static void setTransparentStatusBar(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Replaces all system UI flags with these three instead of adding to them; LAYOUT_STABLE
        // keeps the insets steady when bars show or hide.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applyEdgeToEdge(Window window) {
        setTransparentStatusBar(window);
    }

    public static void enterFullScreen(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Also replaces all flags; with IMMERSIVE_STICKY, a swipe from the edge shows the bars
        // briefly and they hide again on their own.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
