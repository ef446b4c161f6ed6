/*
 * Shows one game page in a WebView and exposes a bridge object to its scripts. start stores the
 * callbacks in static fields, builds the page url and launches the activity. onCreate loads that
 * url and attaches GameDataReporter, and onDestroy undoes both and clears the callbacks. Bridge
 * calls are posted to the UI thread and reach whichever callback is set when they run, so a call
 * that lands late reaches nothing.
 */
package com.brinotor.smlibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.widget.SmWebView;
import com.obvino.ring.app.R;

import app.res.Layouts;

import gamecallback.GameJsCallback;
import gamecallback.GameSensorCallback;
import gamedata.GameDataReporter;

/**
 * Game SDK: hosts one H5 game in a WebView. The page talks to the app through the bridge object
 * registered as {@link #JS_BRIDGE}; its calls go to the callbacks given to {@link #start}, and
 * the sensor stream comes back to the page through GameDataReporter. Leaving the page (its close
 * call or the back key) finishes the activity.
 */
public class SMGameH5Activity extends AppCompatActivity {
    /**
     * onCreate registers the bridge under this name and onDestroy removes it under the same name;
     * the page's scripts must use it too.
     */
    public static final String JS_BRIDGE = "smGame";
    public static final String EXTRA_URL = "sm_game_url";

    /**
     * Callbacks can't travel in an Intent, so the game being started keeps them here until it
     * closes.
     */
    public static GameSensorCallback sensorCallback;
    /**
     * Both fields are shared by every instance: a later start replaces them, and any instance's
     * onDestroy sets them to null.
     */
    public static GameJsCallback jsCallback;

    public SmWebView webView;
    public final JsBridge bridge = new JsBridge();

    /**
     * The page gets the player and the language as query parameters of the game's url (urls, or
     * resourceUrl when urls is empty).
     */
    public static void start(Activity activity, SMGameInfo game, String userId, String nickname, String headImage,
                             String language, GameSensorCallback sensor, GameJsCallback js) {
        sensorCallback = sensor;
        jsCallback = js;
        // A null or empty urls falls back to resourceUrl; if both are missing the base is empty
        // and the result is only the query.
        String base = !TextUtils.isEmpty(game.getUrls()) ? game.getUrls() : game.getResourceUrl();
        // Null player fields become empty values, so all five keys are always present. Example:
        // base index.html, gid 7, userId u1, nickname null, headImage null, language en gives
        // index.html?gid=7&userId=u1&nickname=&headImage=&language=en.
        Uri uri = Uri.parse(base == null ? "" : base.trim()).buildUpon()
                .appendQueryParameter("gid", String.valueOf(game.getGid()))
                .appendQueryParameter("userId", userId == null ? "" : userId)
                .appendQueryParameter("nickname", nickname == null ? "" : nickname)
                .appendQueryParameter("headImage", headImage == null ? "" : headImage)
                .appendQueryParameter("language", language == null ? "" : language)
                .build();
        Intent intent = new Intent(activity, SMGameH5Activity.class);
        intent.putExtra(EXTRA_URL, uri.toString());
        activity.startActivity(intent);
    }

    /**
     * The lint checks for enabling JavaScript and for adding a JavaScript interface are silenced
     * here.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_sm_sdk_game_h5);
        webView = findViewById(R.id.sm_game_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps navigation inside this WebView instead of opening another
        // app.
        webView.setWebViewClient(new WebViewClient());
        // Added before loadUrl so the bridge exists when the page's scripts first run.
        webView.addJavascriptInterface(bridge, JS_BRIDGE);
        GameDataReporter.getInstance().attach(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // Detach, clear the callbacks and remove the bridge while the WebView is still alive;
        // destroy comes last.
        GameDataReporter.getInstance().detach(webView);
        sensorCallback = null;
        jsCallback = null;
        webView.removeJavascriptInterface(JS_BRIDGE);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * What the page calls. WebView runs these on its own thread, so each hands over to the UI
     * thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void beginGame() {
            // The null check matters because the posted Runnable may run after onDestroy has
            // cleared the callbacks.
            runOnUiThread(() -> {
                if (jsCallback != null) {
                    jsCallback.beginGame();
                }
            });
        }

        @JavascriptInterface
        public void pauseGame() {
            runOnUiThread(() -> {
                if (jsCallback != null) {
                    jsCallback.pauseGame();
                }
            });
        }

        @JavascriptInterface
        public void resumeGame() {
            runOnUiThread(() -> {
                if (jsCallback != null) {
                    jsCallback.resumeGame();
                }
            });
        }

        @JavascriptInterface
        public void endGame(boolean success) {
            runOnUiThread(() -> {
                if (jsCallback != null) {
                    jsCallback.endGame(success);
                }
            });
        }

        @JavascriptInterface
        public void closeGame() {
            runOnUiThread(() -> {
                if (jsCallback != null) {
                    jsCallback.closeGame();
                }
                // finish runs even when no callback is set, so the page can always close the game;
                // onDestroy then clears the callbacks.
                finish();
            });
        }

        @JavascriptInterface
        public void jsVirtualKeys(int code) {
            runOnUiThread(() -> {
                if (jsCallback != null) {
                    jsCallback.jsVirtualKeys(code);
                }
            });
        }

        /**
         * The code from the page goes to the sensor callback unchanged; turning the stream on is
         * left to that callback.
         */
        @JavascriptInterface
        public void openGSensor(int code) {
            runOnUiThread(() -> {
                if (sensorCallback != null) {
                    sensorCallback.openGSensor(code);
                }
            });
        }

        @JavascriptInterface
        public void closeGSensor(int code) {
            runOnUiThread(() -> {
                if (sensorCallback != null) {
                    sensorCallback.closeGSensor(code);
                }
            });
        }
    }
}
