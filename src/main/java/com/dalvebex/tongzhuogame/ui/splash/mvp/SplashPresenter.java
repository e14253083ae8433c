package com.dalvebex.tongzhuogame.ui.splash.mvp;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Decides between sign-in and home, and which page home opens on for a link the app was
 * started with ("dalvebex://rooms/{id}", "dalvebex://users/{id}", any other scheme).
 */
@PerActivity
public class SplashPresenter extends BasePresenter<SplashView> {

    private final EventBus eventBus;
    private final NetUtils netUtils;
    private boolean routed;

    @Inject
    SplashPresenter(EventBus eventBus, NetUtils netUtils) {
        this.eventBus = eventBus;
        this.netUtils = netUtils;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** A stored user with a token counts as signed in; without network the start stops. */
    public void checkSelfInfo(Self self) {
        if (!isViewAttached()) {
            return;
        }
        boolean logged = self != null && self.uid() > 0 && AppLike.isLogin();
        if (logged && !netUtils.isNetworkOn()) {
            getView().showNoNetwork();
        } else {
            getView().onLoginStatusChanged(logged);
        }
    }

    /** The signed-in user's chat is ready: route by the start intent. */
    public void appStart() {
        routed = false;
        if (isViewAttached()) {
            getView().handleDeepLink();
        }
    }

    public void handleIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !isViewAttached()) {
            return;
        }
        routed = true;
        List<String> path = data.getPathSegments();
        long id = path.isEmpty() ? -1 : parseId(path.get(0));
        if ("rooms".equals(data.getHost()) && id > 0) {
            getView().openLiveRoom(id);
        } else if ("users".equals(data.getHost()) && id > 0 && path.size() == 1) {
            getView().openUserProfile(id);
        } else {
            getView().openHomeWithScheme(data.toString());
        }
    }

    /** Extras of an intent without a link: a path or a user to open over home, else plain home. */
    public void handleIntentExtras(Intent intent) {
        if (routed || !isViewAttached()) {
            return;
        }
        routed = true;
        String path = intent == null ? null : intent.getStringExtra("path");
        long uid = intent == null ? 0 : intent.getLongExtra("uid", 0);
        if (!TextUtils.isEmpty(path)) {
            getView().openHomeWithPath(path);
        } else if (uid > 0) {
            getView().openHomeWithUser(uid);
        } else {
            getView().openHome();
        }
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
