package com.dalvebex.tongzhuogame.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalvebex.common.utils.net.NoNetworkEvent;
import com.dalvebex.common.utils.net.TokenErrorEvent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyActivity;
import com.dalvebex.tongzhuogame.ui.notify.InnerAppNotifyEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.splash.SplashActivity;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's activities. In onCreate it runs the injection hook and the status-bar hook,
 * then registers on the bus getEventBus() gives (none when null), where the handlers below take
 * the app-wide events; the one in front (resumed) answers them for the user.
 */
public abstract class BaseTZActivity extends AppCompatActivity {

    @Inject
    TokenUtils appComponent;

    @Inject
    Gson gson;

    @Inject
    ImNotificationManager imNotificationManager;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private boolean resumed;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, which restores the fragments that inject from the component.
        initComponent();
        super.onCreate(savedInstanceState);
        setImmersiveStatusBar();
        EventBus eventBus = getEventBus();
        if (eventBus != null) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = getEventBus();
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        subscriptions.unsubscribe();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        releaseResources();
        super.onDestroy();
    }

    /**
     * Builds the screen's component and injects the screen.
     */
    protected abstract void initComponent();

    /**
     * The bus this screen listens on, or null for none.
     */
    @Nullable
    protected abstract EventBus getEventBus();

    protected void setImmersiveStatusBar() {
    }

    protected void releaseResources() {
    }

    /**
     * The user is sent out of this screen (the session ended). It closes.
     */
    protected void onForceExit() {
        finish();
    }

    /**
     * Opens this screen again from its intent, as a live room restarts.
     */
    protected void restartLive() {
        recreate();
    }

    protected ApplicationComponent getApplicationComponent() {
        return AppLike.getInstance().appComponent();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Commits unless the screen is going away; after the state was saved, the change may be lost.
     */
    protected void safeCommit(FragmentTransaction transaction) {
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.base_loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Hides the progress; a failed operation is told with a toast.
     */
    public void stopProgress(boolean success) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!success) {
            Toast.makeText(this, R.string.base_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoNetworkEvent(NoNetworkEvent event) {
        if (resumed) {
            Toast.makeText(this, R.string.base_no_network, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The session is no longer valid: the user is signed out and sent to sign in again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTokenErrorEvent(TokenErrorEvent event) {
        if (AppLike.isLogin()) {
            AppLike.getInstance().logout();
            startActivity(LoginActivity.newIntent(this, false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        onForceExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(InnerAppNotifyEvent event) {
        if (resumed) {
            startActivity(BigTopNotifyActivity.newIntent(this, event));
        }
    }

    /**
     * A link from outside starts the app anew: the screens open now close.
     */
    @Subscribe
    public void onNewBrowserAction(SplashActivity.Builder action) {
        finish();
    }

    /**
     * A game's result that no game-detail page took is shown on one; a single game's only with result data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(GameResultEvent event) {
        if (resumed && !("single".equals(event.getMode()) && TextUtils.isEmpty(event.resultData()))) {
            startActivity(GameDetailActivity.newIntent(this, event));
        }
    }
}
