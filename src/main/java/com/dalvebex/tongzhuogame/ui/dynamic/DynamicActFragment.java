/*
 * Adds an X5WebView to its container when the view is created, loads the "url" argument into it,
 * and destroys it when the view is destroyed. It listens on the app bus. Tab changes and
 * DynamicRefreshEvent reload the page on the main thread. Top-up and withdrawal events are queued
 * to the web view with post before reloading.
 */
package com.dalvebex.tongzhuogame.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.home.CurrentTabChangedEvent;
import com.dalvebex.tongzhuogame.ui.tencent_x5.X5WebView;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;
import com.dalvebex.tongzhuogame.ui.withdrawal.event.WithdrawalPointsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A web page of the app; it reloads when the balance it may show has changed. */
public class DynamicActFragment extends BaseTZFragment {

    /**
     * Null until onViewCreated creates it; reload checks for that.
     */
    protected X5WebView webView;

    public static DynamicActFragment newInstance(String url) {
        return withUrl(new DynamicActFragment(), url);
    }

    /**
     * Shared with DynamicGameFragment, so both fragments read the url under the same "url" key.
     */
    static <T extends BaseTZFragment> T withUrl(T fragment, String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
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
        // Built in code and added to mWebContainer, not declared in the layout.
        webView = new X5WebView(getContext());
        ((FrameLayout) view.findViewById(R.id.mWebContainer)).addView(webView);
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    protected void onViewDestroyed() {
        webView.destroy();
    }

    protected void reload() {
        // Keeps an event that arrives before the view exists from dereferencing a null web view.
        if (webView != null) {
            webView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentTabEvent(CurrentTabChangedEvent event) {
        reload();
    }

    @Subscribe
    public void onTopUpSuc(TopUpSucEvent event) {
        // This subscriber runs on the posting thread, so post queues the reload onto the web
        // view's own thread.
        webView.post(this::reload);
    }

    @Subscribe
    public void onWithDrawalSuc(WithdrawalPointsEvent event) {
        // Same as for top-ups: the reload is queued onto the web view's thread.
        webView.post(this::reload);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGold(DynamicRefreshEvent event) {
        reload();
    }
}
