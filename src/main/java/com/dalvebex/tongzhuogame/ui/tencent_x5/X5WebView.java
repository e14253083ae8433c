/*
 * A web view with JavaScript and DOM storage enabled that forwards page start, page finish and
 * progress to optional callbacks, and remembers the latest progress. init runs in both
 * constructors and installs a WebViewClient and a WebChromeClient. The client routes every
 * resource request through interceptRequest, which subclasses override, and uses the default
 * handling when that returns null.
 */
package com.dalvebex.tongzhuogame.ui.tencent_x5;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.functions.Action1;

/**
 * The app's web view: JavaScript and DOM storage on; tells its load state (1 started,
 * 2 finished) and its progress in percent.
 */
public class X5WebView extends WebView {

    private Action1<Integer> loadAction;
    private Action1<Integer> progressAction;
    /**
     * The last percent from onProgressChanged; 0 before the first callback.
     */
    private int progress;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadAction != null) {
                    // 1 means started and 2 means finished. The callback is looked up on each
                    // event, so it can be set after loading has begun.
                    loadAction.call(1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadAction != null) {
                    loadAction.call(2);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse local = interceptRequest(url);
                // A null from the hook means there is no local answer, so the request goes on as
                // usual.
                return local != null ? local : super.shouldInterceptRequest(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Stored before the callback, so getProgress called inside it already returns the
                // new value.
                progress = newProgress;
                if (progressAction != null) {
                    progressAction.call(newProgress);
                }
            }
        });
    }

    /** A response served instead of the network one, or null. */
    protected WebResourceResponse interceptRequest(String url) {
        // The base returns null for every URL, so a plain X5WebView serves nothing locally.
        return null;
    }

    public void setLoadAction(Action1<Integer> loadAction) {
        this.loadAction = loadAction;
    }

    public void setProgressAction(Action1<Integer> progressAction) {
        this.progressAction = progressAction;
    }

    public int getProgress() {
        return progress;
    }
}
