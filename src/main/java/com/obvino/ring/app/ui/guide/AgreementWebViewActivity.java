package com.obvino.ring.app.ui.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;

import app.databinding.WebBaseBinding;
import app.ssl.SslTrustHelper;
import app.util.StringUtils;

/**
 * @Description: 协议页面
 */
public class AgreementWebViewActivity extends BaseActivity<WebBaseBinding> {

    /**
     * Address read from the extras; initWebView loads it, and onReceivedTitle also compares page
     * titles against it.
     */
    public String url;
    public String  channelName;
    public WebView webView;
    public boolean weixinOpened = false;
    public Bundle extras;

    @Override
    public int getLayoutId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // ADJUST_RESIZE shrinks the window when the keyboard opens instead of letting it cover the
        // page, and STATE_HIDDEN keeps the keyboard closed when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_agreement_webview;
    }

    @Override
    public void initViews(){}

    @Override
    public void initListeners(){}

    @Override
    public void initLoginFlow() {
        // Expects the extras that createIntent adds; if the activity is launched without extras,
        // getExtras returns null and the next line throws.
        extras = getIntent().getExtras();
        url = extras.getString("url");
        channelName = extras.getString("channelName");
        initToolbar("", channelName, "", true);
        webView = findViewById(R.id.webView);
        // Must run after url is assigned, because initWebView ends by loading it.
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    public final void initWebView() {
        webView.setDrawingCacheEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置user-agent
        String userAgent = settings.getUserAgentString() + "ybfamilyhealth";
        //先设置user-agent
        settings.setUserAgentString(userAgent);
        //设置适应Html5的一些方法
        //缩放按钮
        settings.setBuiltInZoomControls(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // Together with overview mode, the page is laid out at the width its viewport asks for and
        // then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置浏览字体大小
        settings.setTextZoom(100);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(0);
        // The clients are attached before loadUrl so the very first page's start, finish, title
        // and error callbacks reach them.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // 加载需要显示的网页
        webView.loadUrl(url);
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 设置标题
            if (title.startsWith("http") && title.startsWith("https") ||
                    url.contains(title) ||
                    "网页无法打开".equals(title)) {
                showPageTitleBar("",channelName,  "", true);
            } else {
                showTitleBar("", title, "", true);
            }
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 开始加载网页时显示进度条
            if(!isFinishing()){
                showLoading();
            }
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // 结束加载网页时隐藏进度条
            if(!isFinishing()){
                dismissLoading();
            }
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拨号和微信链接交给系统打开，其余链接不拦截
            if (!StringUtils.isNullOrEmpty(url) && url.contains("tel:")) {
                // 跳转到系统拨号
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (!StringUtils.isNullOrEmpty(url) && url.startsWith("weixin://")) {
                weixinOpened = true;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Every other link falls through to the default handling, so the WebView loads it
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The certificate error is accepted only when verifyError approves it; otherwise
            // cancel stops the load.
            if (SslTrustHelper.getInstance().verifyError(error)) {
                handler.proceed();  //接收证书
            } else {
                handler.cancel();   //取消加载
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // After the default handling, all toolbar texts are set to empty strings so no stale
            // title stays visible.
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 加载错误时清空标题栏
            showErrorTitleBar("", "", "", true);
        }
    };

    /**
     * 显示标题
     * */
    private void showTitleBar(String leftTitle, String title, String rightTitle, boolean isShowCloseIcon) {
        initToolbar(leftTitle, title, rightTitle, isShowCloseIcon);
    }

    /**
     * 显示协议标题
     * */
    private void showPageTitleBar(String leftTitle, String title, String rightTitle, boolean isShowCloseIcon) {
        initToolbar(leftTitle, title, rightTitle, isShowCloseIcon);
    }

    /**
     * 显示错误标题
     * */
    private void showErrorTitleBar(String leftTitle, String title, String rightTitle, boolean isShowCloseIcon) {
        initToolbar(leftTitle, title, rightTitle, isShowCloseIcon);
    }

    /**
     * Does nothing when the address is null or empty, because createIntent returns null in that
     * case.
     */
    public static void start(Context context, String url,String  channelName) {
        Intent intent = createIntent(context, url, channelName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent createIntent(Context context, String url, String channelName) {
        if (StringUtils.isNullOrEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(context, AgreementWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("channelName", channelName);
        intent.putExtras(bundle);
        // NEW_TASK lets a non-activity Context, such as an application context, launch this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
