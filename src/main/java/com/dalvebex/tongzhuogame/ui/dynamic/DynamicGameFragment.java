/*
 * Uses the same layout and "url" argument as DynamicActFragment but subscribes only to top-up and
 * login events. The web view exists only between onViewCreated and onViewDestroyed.
 */
package com.dalvebex.tongzhuogame.ui.dynamic;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.tencent_x5.X5WebView;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A web game; it reloads after a top-up or a sign-in. */
public class DynamicGameFragment extends BaseTZFragment {

    private X5WebView webView;

    public static DynamicGameFragment newInstance(String url) {
        return DynamicActFragment.withUrl(new DynamicGameFragment(), url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_act;
    }

    @Override
    protected void injectDependencies() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        webView = new X5WebView(getContext());
        ((FrameLayout) view.findViewById(R.id.mWebContainer)).addView(webView);
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    protected void onViewDestroyed() {
        webView.destroy();
    }

    @Subscribe
    public void onTopUpSuc(TopUpSucEvent event) {
        // TopUpSucEvent arrives on the posting thread, so the reload is queued to the web view;
        // login events arrive on the main thread and reload at once.
        webView.post(webView::reload);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        webView.reload();
    }
}
