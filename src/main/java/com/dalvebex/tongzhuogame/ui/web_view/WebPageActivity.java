package com.dalvebex.tongzhuogame.ui.web_view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.tencent_x5.X5WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * A web page under a title bar in the given colours, with a back button.
 */
public class WebPageActivity extends BaseTZActivity {

    private X5WebView webView;

    public static Intent getInstanse(Context context, String url, @ColorRes int titleBarColor,
                                     @ColorRes int statusBarColor, @ColorRes int titleColor,
                                     @DrawableRes int backIcon) {
        return new Intent(context, WebPageActivity.class)
                .putExtra("url", url)
                .putExtra("title_bar_color", titleBarColor)
                .putExtra("status_bar_color", statusBarColor)
                .putExtra("title_color", titleColor)
                .putExtra("back_icon", backIcon);
    }

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        Intent intent = getIntent();
        int statusBarColor = intent.getIntExtra("status_bar_color", 0);
        if (statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
        findViewById(R.id.mTitleBar).setBackgroundColor(
                ContextCompat.getColor(this, intent.getIntExtra("title_bar_color", android.R.color.white)));
        TextView title = findViewById(R.id.mTitleTv);
        title.setTextColor(ContextCompat.getColor(this, intent.getIntExtra("title_color", android.R.color.black)));
        ImageView back = findViewById(R.id.mBackBtn);
        if (intent.getIntExtra("back_icon", 0) != 0) {
            back.setImageResource(intent.getIntExtra("back_icon", 0));
        }
        back.setOnClickListener(v -> onBackPressed());
        webView = new X5WebView(this);
        ((FrameLayout) findViewById(R.id.mWebContainer)).addView(webView);
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    protected void releaseResources() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
