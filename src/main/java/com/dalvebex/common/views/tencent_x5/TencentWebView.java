/*
 * An abstract WebView on the SDK's engine that installs its own page and chrome clients and a
 * fixed set of settings during construction, then reports page events to optional callbacks.
 * WebClient sends LOAD_START and LOAD_FINISH to loadAction, and ChromeClient sends progress to
 * progressAction and non-empty titles to titleAction. Subclasses supply the user agent suffix and
 * may replace either client through the factory methods. Detaching or destroying clears both
 * clients and all three callbacks.
 */
package com.dalvebex.common.views.tencent_x5;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.functions.Action1;
import timber.log.Timber;

public abstract class TencentWebView extends WebView {

    /**
     * Values passed to loadAction, from onPageStarted and onPageFinished respectively.
     */
    public static final int LOAD_START = 1;

    public static final int LOAD_FINISH = 2;

    private Action1<Integer> progressAction;

    private Action1<String> titleAction;

    private Action1<Integer> loadAction;

    public TencentWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initWebView();
    }

    public TencentWebView(Context context) {

        super(context);
        initWebView();
    }

    /**
     * Clients are installed before the settings. Both factory methods and configSettings run
     * inside the constructor, so any override runs before the subclass's own field initialisers
     * and must not depend on them.
     */
    private void initWebView() {

        setWebChromeClient(createChromeClient());
        setWebViewClient(createWebClient());

        configSettings();

        setClickable(true);
        getView().setClickable(true);
    }

    /**
     * Shared by destroy and onDetachedFromWindow. After it runs no callback fires, and the clients
     * and callbacks stay unset until they are set again, even if the view is attached again.
     */
    private void release() {

        setWebChromeClient(null);
        setWebViewClient(null);
        loadAction = null;
        progressAction = null;
        titleAction = null;
    }

    @Override
    public void destroy() {

        release();
        super.destroy();
    }

    protected WebChromeClient createChromeClient() {

        return new ChromeClient();
    }

    protected WebViewClient createWebClient() {

        return new WebClient();
    }

    protected void configSettings() {

        WebSettings settings = getSettings();

        //enable or disable Js
        settings.setJavaScriptEnabled(true);

        //enable window open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //true means auto load images
        settings.setLoadsImagesAutomatically(true);

        //enable or disable file access
        settings.setAllowFileAccess(true);

        //设置几种常用的自适应屏幕样式,详情可以去查看源码
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //自适应宽度和高度

        //enable or disable zoom
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        //设置合理的窗体大小
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setSupportMultipleWindows(true); //support multiple windows
        settings.setLoadWithOverviewMode(true); //adapative screen

        // 开启 DOM storage API 功能
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        // Long.MAX_VALUE places no size limit of its own on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE); //缓存大小

        // set plugin
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // set render priority
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //cache path
        settings.setAppCachePath(getContext().getCacheDir().getPath());
        // Web databases, the app cache and geolocation data all share the context's cache
        // directory.
        settings.setDatabasePath(getContext().getCacheDir().getPath());
        settings.setGeolocationDatabasePath(getContext().getCacheDir().getPath());

        settings.setDefaultTextEncodingName("utf-8");//设置字符编码

        // The agent becomes the engine's default string, then the fixed version tags, then the
        // subclass suffix, separated by spaces; a null suffix would append the text null.
        String ua = settings.getUserAgentString();
        String taobaoUa = ua + " tz_version_name/6.10.0 tz_version_code/225 " + getUserAgentSuffix();
        settings.setUserAgentString(taobaoUa);
        Timber.d("WebView UserAgent : " + settings.getUserAgentString());
    }

    /**
     * Called from configSettings during construction, so it must not read subclass instance
     * fields.
     */
    protected abstract String getUserAgentSuffix();

    @Override
    protected void onDetachedFromWindow() {

        release();
        super.onDetachedFromWindow();
    }

    public void setLoadAction(Action1<Integer> loadAction) {

        this.loadAction = loadAction;
    }

    public void setLoadTitle(Action1<String> action) {

        this.titleAction = action;
    }

    public void setProgressAction(Action1<Integer> progressAction) {

        this.progressAction = progressAction;
    }

    public class WebClient extends WebViewClient {
        /**
         * These are inner classes, so each instance needs an enclosing TencentWebView; the
         * protected constructors let subclasses extend them and return them from the factory
         * methods.
         */
        protected WebClient() {

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            super.onReceivedError(view, request, error);
            Timber.d("onReceivedError:" + request.getUrl() + " -- methord: " + request.getMethod() + " -- error:" +
                    error.getDescription());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            super.onReceivedHttpError(view, request, errorResponse);
            Timber.d("onReceivedHttpError:" + errorResponse.getStatusCode() + "--- request url:" + request.getUrl());
        }

        /**
         * Logs the error and calls cancel without calling super, so a page with a certificate
         * error stops loading.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            Timber.e("sslError %s", error);
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            Timber.d("onPageFinished, time = " + System.currentTimeMillis());
            // Each callback is null-checked because the host may never have set it, or release may
            // have cleared it.
            if (loadAction != null) {
                loadAction.call(LOAD_FINISH);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            Timber.d("onPageStarted, time = " + System.currentTimeMillis());
            if (loadAction != null) {
                loadAction.call(LOAD_START);
            }
        }
    }

    public class ChromeClient extends WebChromeClient {
        protected ChromeClient() {

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            Timber.d("console: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {

            Timber.d("onProgressChanged : %d", i);
            if (progressAction != null) {
                progressAction.call(i);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
            // Null and empty titles are filtered out, so titleAction only receives text with at
            // least one character.
            if (titleAction != null && !TextUtils.isEmpty(title)) {
                titleAction.call(title);
            }
        }
    }
}
