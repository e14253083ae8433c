/*
 * A web view subclass that answers matching requests from files on disk and relays calls from page
 * script to a Java callback. mapLocalResource sets the host, directory and prefix that
 * interceptRequest checks. interceptRequest serves a file only when all three match and the
 * resolved file stays inside the directory; otherwise it returns null so the normal load goes
 * ahead.
 */
package com.dalvebex.tongzhuogame.ui.tencent_x5;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.functions.Action1;

/**
 * A web view for games: pages of a downloaded game are served from its local directory, and the
 * page's "TzBridge.post(key, value)" calls reach the bridge action on the main thread.
 */
public class GameView extends X5WebView {

    /** What a game page told the app. */
    public static class JsBridgeEvent {
        private final String key;
        private final String value;

        JsBridgeEvent(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Bridge calls arrive on a WebView background thread, not the UI thread, so post hands each
     * one to this main-looper handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String localHost;
    private String localDir;
    private String localPathPrefix;
    private Action1<JsBridgeEvent> jsBridgeAction;

    public GameView(Context context) {
        super(context);
        addJavascriptInterface(this, "TzBridge");
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "TzBridge");
    }

    /**
     * Requests to host under pathPrefix are answered from dir: for host "g.example", prefix
     * "/games/x" and dir "/data/x", "https://g.example/games/x/a.js" reads "/data/x/a.js".
     */
    public void mapLocalResource(String host, String dir, String pathPrefix) {
        localHost = host;
        localDir = dir;
        // A null prefix becomes empty, which every path starts with, so the whole host maps onto
        // dir.
        localPathPrefix = pathPrefix == null ? "" : pathPrefix;
    }

    public void setJsBridgeAction(Action1<JsBridgeEvent> jsBridgeAction) {
        this.jsBridgeAction = jsBridgeAction;
    }

    @JavascriptInterface
    public void post(String key, String value) {
        mainHandler.post(() -> {
            // The action is read when the runnable runs, so an action cleared in between drops the
            // event.
            if (jsBridgeAction != null) {
                jsBridgeAction.call(new JsBridgeEvent(key, value));
            }
        });
    }

    @Override
    protected WebResourceResponse interceptRequest(String url) {
        // Until mapLocalResource is called, nothing is intercepted.
        if (localHost == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!localHost.equals(uri.getAuthority()) || path == null || !path.startsWith(localPathPrefix)) {
            return null;
        }
        File file = new File(localDir, path.substring(localPathPrefix.length()));
        try {
            // Resolves dot segments and links, then requires the file to lie strictly below dir.
            // "/games/x/../y" resolves outside it, and the bare prefix resolves to dir itself;
            // both are answered with null.
            if (!file.getCanonicalPath().startsWith(new File(localDir).getCanonicalPath() + File.separator)) {
                return null;
            }
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // An extension unknown to MimeTypeMap falls back to application/octet-stream.
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "UTF-8",
                    new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
