package gamedata;

import android.webkit.WebView;

/**
 * Game SDK: hands sensor coordinates to the running H5 game. SMGameH5Activity attaches its
 * WebView while it shows a game; without one the coordinates are dropped.
 */
public final class GameDataReporter {
    /**
     * The page function that receives each coordinate: (code, x, y, z).
     */
    public static final String JS_FUNCTION = "onGSensorChanged";

    private static final GameDataReporter INSTANCE = new GameDataReporter();

    private volatile WebView webView;

    private GameDataReporter() {
    }

    public static GameDataReporter getInstance() {
        return INSTANCE;
    }

    public void attach(WebView webView) {
        this.webView = webView;
    }

    /**
     * Only the WebView that is attached is let go, so a new game page attached first keeps its
     * place when the old one closes.
     */
    public void detach(WebView webView) {
        if (this.webView == webView) {
            this.webView = null;
        }
    }

    /**
     * Called on the sensor stream's thread; the script runs on the WebView's thread.
     */
    public void reportCoordinate(int code, int x, int y, int z) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        final String script = "window." + JS_FUNCTION + "&&window." + JS_FUNCTION
                + "(" + code + "," + x + "," + y + "," + z + ")";
        view.post(() -> view.evaluateJavascript(script, null));
    }
}
