package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.home.event.ToggleHolder;
import com.dalvebex.tongzhuogame.ui.home.injection.DaggerHomeComponent;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeComponent;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;

/**
 * The home screen: hosts HomeFragment (bottom bar and tabs) and the component its pages inject
 * from. The extras pick the first tab and what home opens with.
 */
public class HomeActivity extends BaseTZActivity implements HasComponent<HomeComponent>, SafeActionGuard {

    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_FLAG = "claw_doll_invitation";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_UID = "collaboration_uid";
    private static final String EXTRA_SCHEME = "scheme";

    private static WeakReference<HomeActivity> sInstance;

    @Inject
    EventBus eventBus;

    private HomeComponent component;
    private HomeFragment homeFragment;
    private boolean versionChecked;

    /** The home screen alive now, or null. */
    public static HomeActivity getInstance() {
        return sInstance == null ? null : sInstance.get();
    }

    private static Intent intent(Context context) {
        return new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static Intent newInstance(Context context) {
        return intent(context);
    }

    /** Opens on the given tab: 0 live, 1 games, 2 street, 3 feed, 4 chat. */
    public static Intent newInstance(Context context, int tab) {
        return intent(context).putExtra(EXTRA_TAB, tab);
    }

    /** Home replays a saved in-app notification (a claw-doll invitation). */
    public static Intent newInstance(Context context, boolean clawDollInvitation) {
        return intent(context).putExtra(EXTRA_FLAG, clawDollInvitation);
    }

    /** Home handles a goto type, e.g. big_top_notify_feed_square. */
    public static Intent newInstance(Context context, String path) {
        return intent(context).putExtra(EXTRA_PATH, path);
    }

    /** Home opens a chat with a collaborating user. */
    public static Intent newInstance(Context context, long collaborationUid) {
        return intent(context).putExtra(EXTRA_UID, collaborationUid);
    }

    /** Home follows a link once it is up. */
    public static Intent newInstanceWitSheme(Context context, String scheme) {
        return intent(context).putExtra(EXTRA_SCHEME, scheme);
    }

    @Override
    protected void initComponent() {
        component = DaggerHomeComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public HomeComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = new WeakReference<>(this);
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (homeFragment == null) {
            Intent intent = getIntent();
            homeFragment = HomeFragment.newInstance(intent.getLongExtra(EXTRA_UID, -1),
                    intent.getBooleanExtra(EXTRA_FLAG, false), intent.getStringExtra(EXTRA_PATH),
                    intent.getIntExtra(EXTRA_TAB, 0), intent.getStringExtra(EXTRA_SCHEME));
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, homeFragment, "HomeFragment"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HomeVisibility.setVisible(true);
        // The version check runs once per home screen, when its fragment is up.
        if (!versionChecked && homeFragment != null && homeFragment.isAdded()) {
            versionChecked = true;
            homeFragment.checkVersion();
        }
    }

    @Override
    protected void onPause() {
        HomeVisibility.setVisible(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (getInstance() == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /** Runs the block for a signed-in user with a complete profile; tells whether it ran. */
    @Override
    public boolean safeOperate(Action0 block) {
        if (AppLike.isLogin() && !AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            block.call();
            return true;
        }
        return false;
    }

    /** As safeOperate; anyone else is sent to sign in (or to complete the profile). */
    @Override
    public void safeAction(Action0 block) {
        if (!safeOperate(block)) {
            startActivity(LoginActivity.newIntent(this, AppLike.isLogin()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewUserFirstEnterEvent(ToggleHolder event) {
        eventBus.removeStickyEvent(event);
    }
}
