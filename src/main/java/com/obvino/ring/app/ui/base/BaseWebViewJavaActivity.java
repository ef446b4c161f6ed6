package com.obvino.ring.app.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.databinding.BaseWebBinding;
import app.dialog.ImagePickDialog;
import app.dialog.PermissionDialog;
import app.dialog.TipsDialog;
import app.ssl.SslTrustHelper;
import app.util.LogUtils;
import app.util.SpHelper;
import app.util.StringUtils;
import app.util.StatusBarUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.util.WindowUtils;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvino.ring.app.R;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.utils.PermissionUtils;

import picker.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnClickListener for the toolbar's left view and PictureUtils.ResultListener so that
 * gallery picks report back to onResult and onCancel here.
 */
public class BaseWebViewJavaActivity extends BaseActivity<BaseWebBinding> implements View.OnClickListener, PictureUtils.ResultListener {

    public String url;
    public String channelName;
    public LinearLayout toolbarContainer; //头部容器

    public boolean weixinOpened = false;
    public Bundle intentExtras;
    /**
     * Single-Uri file callback. handleResult and cancelUpload consult it only when
     * filePathCallback is null.
     */
    public ValueCallback<Uri> fileCallback = null;
    /**
     * Pending answer to the WebView's file chooser. A non-null value means a file input is still
     * waiting for a result.
     */
    public ValueCallback<Uri[]> filePathCallback = null;

    //是否屏蔽返回键
    public boolean backBlocked = false;

    @Override
    public int getLayoutId() {
        // The keyboard starts hidden and the window resizes when it opens, so focused inputs in
        // the page stay visible above it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_base_webview;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        leftText.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
        // Must be looked up before parseIntent, which may hide it. parseIntent must also run
        // before initToolbar and initWebView, because they read channelName and url from it.
        toolbarContainer = findViewById(R.id.vgToolbar);
        parseIntent();
        initToolbar("", channelName, "", true);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Drawing cache is enabled on the WebView itself, not on the settings object configured
        // below.
        binding.webView.setDrawingCacheEnabled(true);

        WebSettings mWebSetting = binding.webView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);//启用支持javascript
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The marker is appended straight onto the default agent string with no separator, so
        // pages can detect the app by this suffix.
        mWebSetting.setUserAgentString(mWebSetting.getUserAgentString() + "ring-draneren");

        // Pinch zoom is allowed, and the on-screen zoom buttons are hidden by
        // setDisplayZoomControls(false).
        mWebSetting.setBuiltInZoomControls(true);
        mWebSetting.setSupportZoom(true);
        mWebSetting.setDisplayZoomControls(false);

        mWebSetting.setUseWideViewPort(true);//viewport的宽度大于Webview的宽度
        mWebSetting.setLoadWithOverviewMode(true);//是否使屏幕自适应，缩放至屏幕的大小。

        mWebSetting.setDomStorageEnabled(true);//开启DomStorage缓存
        mWebSetting.setGeolocationEnabled(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // A text zoom of 100 keeps page text at the page's own size whatever font scale the system
        // uses.
        mWebSetting.setTextZoom(100);

        // Every load goes to the network; nothing is served from the WebView cache.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // web与js交互
        binding.webView.addJavascriptInterface(new JsInterface(), "android");
        mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(chromeClient);
        // Strings beginning with "http" (which also covers "https") or "www" are loaded as pages
        // after the token step. Anything else is rendered as HTML: for example "<p>Hi</p>" is
        // shown directly at the largest text size.
        if (!StringUtils.isNullOrEmpty(url) && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            url = appendToken(url);
            binding.webView.loadUrl(url);
        } else {
            //第3、4个参数 设置网页解码格式
            mWebSetting.setTextSize(WebSettings.TextSize.LARGEST);
            // With a null base URL, relative links in the HTML string have nothing to resolve
            // against. The content is decoded as UTF-8.
            binding.webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    /**
     * Extras are optional. When "mySports" appears anywhere in the url, the toolbar container is
     * removed from layout and ImmersionBar takes over the system bars. This needs toolbarContainer
     * to be set already.
     */
    public final void parseIntent() {
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            url = intentExtras.getString("url");
            channelName = intentExtras.getString("channelName");
        }
        if (url.contains("mySports")){
            toolbarContainer.setVisibility(View.GONE);
            ImmersionBar.with(this).init();
        }

    }


    /**
     * The isFinishing checks keep the loading indicator from being shown or dismissed on an
     * activity that is closing.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing()) {
                dismissLoading();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinishing()) {
                showLoading();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Clears the toolbar title so the title of a page that failed to load is not left on
            // screen. onReceivedTitle sets it again on the next successful page.
            titleText.setText("");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load continues only when SslTrustHelper's verifyError returns true. Otherwise
            // the request is cancelled and the page does not load.
            if (SslTrustHelper.getInstance().verifyError(error)) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        // Returning true tells the WebView the app handled the link and it must not navigate. Any
        // other non-empty URL, and any empty one, falls through to the default behaviour.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = null;
            if (!StringUtils.isNullOrEmpty(url)) {
                // Uses contains, not startsWith, so "tel:" anywhere in the URL opens the dialer
                // with that URI.
                if (url.contains("tel:")) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                } else if (url.startsWith("weixin://")) {
                    // Flagged before the handoff so that onBackPressed later finishes the
                    // activity.
                    weixinOpened = true;
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    /**
     * customView and customViewCallback hold the one fullscreen view the page may show at a time.
     * Both are null when nothing is in fullscreen.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is showing is refused by telling its callback
            // right away that the view is hidden.
            if (customView != null) {// 不允许全屏多次,若定制视图存在,返回
                callback.onCustomViewHidden();
                return;
            } else {
                // Entering fullscreen blackens the status bar, puts the custom view in the
                // container, and hides the toolbar and WebView until onHideCustomView. It also
                // locks the screen to portrait.
                StatusBarUtils.setStatusBarColor(BaseWebViewJavaActivity.this, getResources().getColor(R.color.black));
                WindowUtils.enterFullScreen(getWindow());
                customView = view; // 用于存储当前显示的定制视图
                binding.container.addView(customView);
                customViewCallback = callback; // 用于存储当前显示的定制视图的回调对象
                toolbar.setVisibility(View.GONE);
                binding.webView.setVisibility(View.GONE);
                // 强制竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onHideCustomView() {
            // These restore steps run before the null check, so the status bar, toolbar and
            // WebView come back even when no custom view was being shown.
            StatusBarUtils.setStatusBarColor(BaseWebViewJavaActivity.this, getResources().getColor(R.color.white));
            toolbar.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.VISIBLE);

            if (customView == null) {// 不是定制视图，不处理
                return;
            }

            customView.setVisibility(View.GONE); // 隐藏定制视图
            binding.container.removeView(customView); // 把定制好的视图从父布局中移除
            // The WebView must be told the view is gone, or it keeps treating itself as in
            // fullscreen.
            customViewCallback.onCustomViewHidden(); // 通知WebView定制视图已隐藏
            customView = null;
            // 恢复设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        // An older pending callback is answered with null first, because the WebView waits for
        // exactly one reply per request. Returning true means the app owns this chooser. If the
        // dialog fails to open, the newly stored callback gets null.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            try {
                if (BaseWebViewJavaActivity.this.filePathCallback != null) {
                    BaseWebViewJavaActivity.this.filePathCallback.onReceiveValue(null);
                }
                BaseWebViewJavaActivity.this.filePathCallback = filePathCallback;
                showUploadDialog();
            } catch (Exception e) {
                BaseWebViewJavaActivity.this.filePathCallback.onReceiveValue(null);
            }
            return true;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Puts the page's title in the toolbar. onReceivedError clears it again.
            titleText.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    };

    /**
     * Explains a refused permission. The positive button opens this app's system settings page
     * through CommonUtils; the negative button just closes the dialog.
     */
    public final void showPermissionDialog(int drawable, String title, String content) {
        PermissionDialog permissionDialog = new PermissionDialog(this, drawable, title, content, new PermissionDialog.PermissionListener() {
            @Override
            public void onPositive() {
                CommonUtils.openAppDetailSettings(BaseWebViewJavaActivity.this);
            }

            @Override
            public void onNegative() {
            }
        });
        permissionDialog.show();
    }


    /**
     * Steps back in web history only when no weixin handoff happened, back is not blocked and
     * history exists. Otherwise the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (!weixinOpened && !backBlocked && binding.webView.canGoBack()) {
            binding.webView.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the view with id tvLeftContent acts like the system back key, including the
        // history rules above.
        if (v.getId() == R.id.tvLeftContent) {
            onBackPressed();
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void goBack(String msg) {
            finish();
        }
    }

    // The hosts of the app's own pages, the only ones that get the session token.
    private static final List<String> TOKEN_HOSTS = Arrays.asList("app.example", "pages.example", "portal.example", "site.example");

    //将token附加到url上 (only for the app's own pages over https)
    public static String appendToken(String url) {
        // Only logged-in sessions get a token. Otherwise the url comes back unchanged.
        if (BaseActivity.isLoggedIn()) {
            Uri uri = Uri.parse(url);
            String token = SpHelper.getInstance().getString("token");
            // Four conditions must hold: the URL has no token parameter yet, a stored token
            // exists, the scheme is exactly "https", and the host is an exact entry of
            // TOKEN_HOSTS, so subdomains do not match.
            if (TextUtils.isEmpty(uri.getQueryParameter("token")) && !TextUtils.isEmpty(token)
                    && "https".equals(uri.getScheme()) && TOKEN_HOSTS.contains(uri.getHost())) {
                //判断是不是切换了英文
                final Locale dataLocale = (Locale) BaseActivity.prefs.getObject("locale");
                if (uri.toString().contains("?")) {
                    // Locale.ENGLISH.toString() is "en", so this compares the saved locale's
                    // language code with "en". A match adds "&i18n=1" after the token.
                    if (dataLocale != null && dataLocale.getLanguage().equals(Locale.ENGLISH.toString())) {
                        url = url + "&" + "token" + "=" + token + "&i18n=1";
                    } else {
                        url = url + "&" + "token" + "=" + token;
                    }
                } else {
                    if (dataLocale != null && dataLocale.getLanguage().equals(Locale.ENGLISH.toString())) {
                        url = url + "?" + "token" + "=" + token + "&i18n=1";
                    } else {
                        url = url + "?" + "token" + "=" + token;
                    }
                }
            }
        }
        return url;
    }

    /**
     * ---------------------------------------------横竖屏切换-----------------------------------------
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps in FLAG_FULLSCREEN, and portrait swaps back to
        // FLAG_FORCE_NOT_FULLSCREEN. Any other orientation leaves the flags alone.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: //当前为横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
            case Configuration.ORIENTATION_PORTRAIT: //当前为竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


                break;
            default:
                break;
        }
    }

    /**
     * Without camera permission, an explanation dialog comes first. Refusing it cancels the
     * upload; agreeing starts the system request. A grant opens the camera, and a denial shows the
     * settings dialog and cancels. Each of these paths ends in handleResult or cancelUpload, so
     * the page's file input gets an answer.
     */
    public final void openCamera() {
        if (!PermissionUtils.isCameraGranted(this)) {
            TipsDialog.createFull(
                            this, getString(R.string.permission_title), getString(R.string.camera_permission_hint), getString(R.string.camera_content),
                            getString(R.string.agree), getString(R.string.refuse),
                            new TipsDialog.TipsListener() {
                                @Override
                                public void onCancel() {
                                    cancelUpload();
                                }

                                @Override
                                public void onConfirm() {
                                    PermissionUtils.create(Manifest.permission_group.CAMERA)
                                            .setRequestCallback(new PermissionUtils.RequestResultCallback() {
                                                @Override
                                                public void onGranted2(List<String> permissions) {
                                                    PictureUtils.openCameraImage(BaseWebViewJavaActivity.this, false, false, new PictureUtils.ResultListener() {
                                                        @Override
                                                        public void onCancel() {
                                                            cancelUpload();
                                                        }

                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            handleResult(result);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDenied2(List<String> deniedList, List<String> doNotAskAgainList) {
                                                    showPermissionDialog(R.drawable.icon_camera, "开启相机权限", "使用拍摄照片或视频，扫描二维码等功能，需要获取相机权限");
                                                    cancelUpload();
                                                }
                                            })
                                            .request();
                                }
                            })
                    .show();
        } else {
            // With permission already granted, the camera opens directly, and its listener feeds
            // the same result and cancel paths.
            PictureUtils.openCameraImage(BaseWebViewJavaActivity.this, false, false, new PictureUtils.ResultListener() {
                @Override
                public void onCancel() {
                    cancelUpload();
                }

                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    handleResult(result);
                }
            });
        }
    }

    /**
     * Same flow as openCamera, but for storage permission and the image gallery. Gallery results
     * go to this activity's own onResult and onCancel, not to an inline listener.
     */
    public final void openGallery() {
        if (!PermissionUtils.isStorageGranted(this)) {
            TipsDialog.createFull(
                            this, getString(R.string.permission_title), getString(R.string.store_permission_hint), getString(R.string.store_content),
                            getString(R.string.agree), getString(R.string.refuse),
                            new TipsDialog.TipsListener() {
                                @Override
                                public void onCancel() {
                                    cancelUpload();
                                }

                                @Override
                                public void onConfirm() {
                                    PermissionUtils.create(Manifest.permission_group.STORAGE)
                                            .setRequestCallback(new PermissionUtils.RequestResultCallback() {
                                                @Override
                                                public void onGranted2(List<String> permissions) {
                                                    PictureUtils.openGallery2(BaseWebViewJavaActivity.this,SelectMimeType.ofImage(),new ArrayList<>(),1,9,false,BaseWebViewJavaActivity.this);
                                                }
                                                @Override
                                                public void onDenied2(List<String> deniedList, List<String> doNotAskAgainList) {
                                                    cancelUpload();
                                                    showPermissionDialog(R.drawable.icon_photo, "开启相册权限", "为了存储拍摄的照片或视频，需要获取存储权限来访问你的相册");
                                                }
                                            })
                                            .request();
                                }
                            })
                    .show();
        } else {
            PictureUtils.openGallery2(BaseWebViewJavaActivity.this,SelectMimeType.ofImage(),new ArrayList<>(),1,9,false,BaseWebViewJavaActivity.this);
        }
    }

    /**
     * Receives the gallery results registered by openGallery and passes them on.
     */
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        handleResult(result);
    }
    @Override
    public void onCancel() {
        cancelUpload();
    }
    /**
     * Turns each item's compressed file path into a file Uri. filePathCallback receives all of
     * them; otherwise fileCallback receives only the last one, or null when the list is empty. An
     * empty list gives filePathCallback an empty array.
     */
    public final void handleResult(ArrayList<LocalMedia> result) {
        LogUtils.logInfo("onResult", "---tess---" + result.size());
        List<Uri> uris = new ArrayList<Uri>();
        Uri uri = null;
        for (int i = 0; i < result.size(); i++) {
            uri = Uri.fromFile(new File(result.get(i).getCompressPath()));
            uris.add(uri);
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris.toArray(new Uri[]{}));
            // Cleared after answering so that a later cancel or result cannot reply to the same
            // request twice.
            filePathCallback = null;
        } else if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
    }

    /**
     * Answers the pending callback with null, which the WebView treats as no file chosen.
     * filePathCallback takes priority, and exceptions from the callback are swallowed.
     */
    public final void cancelUpload() {
        try {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }else if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The dialog offers camera or gallery. Cancel answers the page with no file, and the
     * save-photo option does nothing.
     */
    public final void showUploadDialog() {
        LogUtils.logInfo("uploadPic", "---tess uploadPic---");
        ImagePickDialog dialog = new ImagePickDialog(this, false, new ImagePickDialog.ImagePickListener() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onPhotoSelected() {
                openGallery();
            }

            @Override
            public void onSavePhotoClick() {
            }

            @Override
            public void onCancel() {
                cancelUpload();
            }
        });
        dialog.show();
    }
    /**
     * When createIntent returns null because the url is empty, nothing is started.
     */
    public static void launch(Context context, String url, String channelName) {
        Intent newsSubIntent = BaseWebViewJavaActivity.createIntent(context, url, channelName);
        LogUtils.logInfo("tess","-----base activity-----"+url);
        if (newsSubIntent != null) {
            context.startActivity(newsSubIntent);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a context that is not an
     * activity.
     */
    public static Intent createIntent(Context context, String url, String channelName) {
        if (StringUtils.isNullOrEmpty(url))
            return null;
        Intent intent = new Intent(context, BaseWebViewJavaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("channelName", channelName);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
