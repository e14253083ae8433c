/*
 * Drives the splash screen's routing: after the privacy gate it asks the presenter to check the
 * stored self info, and the SplashView methods it implements choose the next screen. A logged-in
 * user goes through enterApp, which makes sure the IM client is logged in before calling appStart.
 * A logged-out user, or one whose IM login fails, goes through the verification SDK to
 * LoginActivity. The open-home, profile and live-room methods start HomeActivity, sometimes with a
 * target activity stacked on top, and finish the host activity.
 */
package com.dalvebex.tongzhuogame.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.View;

import butterknife.BindArray;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.hyphenate.chat.EMClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.splash.di.SplashComponent;
import com.dalvebex.tongzhuogame.ui.splash.mvp.SplashPresenter;
import com.dalvebex.tongzhuogame.ui.splash.mvp.SplashView;
import com.dalvebex.tongzhuogame.utils.widget.PrivacyTipsDialog;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import im.provider.ImLoginCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SplashFragment extends BaseFragment<SplashView, SplashPresenter> implements SplashView {

    /**
     * Minimum time in milliseconds the splash stays up before runAfterDelay's action runs,
     * measured from startTime.
     */
    public static final int SPLASH_DELAY_MS = 50;
    private static final long SESSION_DURATION_MS = AppConfigModule.IS_DEBUG ? 5 * DateUtils.MINUTE_IN_MILLIS : 2 * DateUtils.DAY_IN_MILLIS;

    @Inject
    EventBus eventBus;
    @Inject
    ChatMessageRepo loginManager;

    @BindArray(R.array.game_rmd_ids)
    String[] mGameIds;

    @Inject
    Resources resources;
    @Inject
    ImNotificationManager dataManager;
    @Inject
    NetUtils netUtils;
    @Inject
    GameInfoRepo gameInfoRepo;
    @Inject
    ThirdPartyGameRepo thirdPartyGameRepo;

    private TipsFragment tipsFragment;
    private long startTime;


    /**
     * Reached only when the login status is true. If the IM client reports a previous login,
     * appStart runs at once. Otherwise initIm is tried first, and its failure is treated as logged
     * out, which sends the user down the verification path instead of home.
     */
    private void enterApp() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            presenter.appStart();
        } else {
            loginManager.initIm(
                    new ImLoginCallback() {
                        @Override
                        public void onSuccess() {
                            ((SplashPresenter) presenter).appStart();
                        }

                        @Override
                        public void onFailure(String s) {
                            onLoginChecked(false);
                        }
                    }, true);
        }
    }

    /**
     * preLoginVerify runs from the init callback whatever its code, so the login screen is reached
     * even when init does not succeed.
     */
    private void initVerifySdk() {
        //debug开启后验证sdk的log将输出到Logcat中
        JVerificationInterface.setDebugMode(AppConfigModule.IS_DEBUG);
        //初始化sdk,在主线程中初始化sdk
        long curTime = System.currentTimeMillis();
        JVerificationInterface.init(getContext(), (code, msg) -> {
            Timber.d("MyApp:" + "[init] code = " + code + " result = " + msg + " consists = " + (System.currentTimeMillis() - curTime));
            preLoginVerify();
        });
    }

    private void loadRandomGame() {

        //随机挑选一个游戏
        addSubscription(gameInfoRepo.getSingleGameData("homepage", AppLike.selfUid(), true)
                .doOnNext(data -> {
                    List<String> list = Arrays.asList(mGameIds);
                    List<GameData> l = new ArrayList<>();
                    for (GameData item : data) {
                        if (!list.contains(item.id())) {
                            l.add(item);
                        }
                    }
                    data.removeAll(l);
                    Collections.shuffle(data);//打乱顺序
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(data ->
                                runAfterDelay(() -> {
                                    openGameDetail(false, data);
                                })
                        , throwable -> {
                            runAfterDelay(() -> {
                                startActivity(HomeActivity.newInstance(getActivity().getApplicationContext()));
                                getActivity().finish();
                            });
                            RxUtils.NetErrorProcessor.call(throwable);
                        })
        );
    }

    private void enterWithSelfInfo() {
        presenter.checkSelfInfo(AppLike.selfInfo());
    }


    /**
     * 验证号码是否支持一键登录
     */
    private void preLoginVerify() {
        // When the SDK reports verification available, a pre-login with a 5000 timeout argument
        // runs first, and LoginActivity opens from its callback regardless of the result code;
        // otherwise LoginActivity opens at once.
        if (JVerificationInterface.checkVerifyEnable(getContext())) {
            JVerificationInterface.preLogin(getContext(), 5000, (code, msg) -> {
                Timber.d("preLogin:" + code + "-----" + msg);
                Activity act = getActivity();
                // The callback arrives asynchronously, so a missing or finishing activity skips
                // the navigation.
                if (act != null && !act.isFinishing()) {
                    getActivity().startActivity(LoginActivity.newIntent(AppLike.getContext(), false));
                    getActivity().finish();
                }

            });
        } else {
            getActivity().startActivity(LoginActivity.newIntent(AppLike.getContext(), false));
            getActivity().finish();
        }

    }

    // Runs the action once the splash has been shown for at least SPLASH_DELAY_MS.
    private void runAfterDelay(Runnable runnable) {
        // Example: 20 ms after startTime, delta is 30 and the action is posted 30 ms later; at 80
        // ms, delta is -30 and it is posted at once.
        long delta = SPLASH_DELAY_MS - (System.currentTimeMillis() - startTime);
        Timber.d("splash delay:" + delta);
        // If the view is already gone, the action is dropped and never runs.
        if (getView() != null) {
            if (delta <= 0) {
                getView().post(runnable);
            } else {
                getView().postDelayed(runnable, delta);
            }
        }
    }

    /**
     * true finishes the splash into HomeActivity with an argument of 0; false starts the
     * verification SDK, which ends in LoginActivity.
     */
    private void onLoginChecked(boolean logged) {
        if (logged) {
            getActivity().startActivity(HomeActivity.newInstance(getActivity().getApplicationContext(), 0));
            getActivity().finish();
        } else {
            Timber.d("loadGames:" + logged);
            initVerifySdk();
        }
    }

    @Override
    public void handleDeepLink() {
        // Skipped once the fragment is detached or its activity is gone or finishing; otherwise
        // the host's launch intent goes to handleIntent, then to handleIntentExtras.
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = getActivity().getIntent();
            presenter.handleIntent(intent);
            presenter.handleIntentExtras(intent);
        }
    }

    @Override
    public void openHomeWithFlag() {
        Activity activity = getActivity();
        // openHomeWithFlag, openHomeWithPath and openHomeWithUser share this guard, then finish
        // the activity so back does not return to the splash.
        if (!isDetached() && activity != null) {
            startActivity(HomeActivity.newInstance(activity.getApplicationContext(), true));
            activity.finish();
        }
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // startTime is recorded before the dialog appears, so time spent reading it counts toward
        // the splash delay.
        startTime = System.currentTimeMillis();
        // Only the shared flag is checked, so a user who already agreed in NoInjectSplashActivity
        // goes straight to the self-info check. The dialog is a child of this fragment, so its
        // lifetime follows the fragment.
        if(AppPrefs.getBoolean("USER_PRIVACY", true)) {
            PrivacyTipsDialog dialog = new PrivacyTipsDialog();
            dialog.setOnAgreeListener(() -> {
                AppPrefs.putBoolean("USER_PRIVACY", false);
                enterWithSelfInfo();
            });
            dialog.show(getChildFragmentManager(), "PrivacyTipsDialog");
        }else{
            enterWithSelfInfo();
        }

    }

    @Override
    protected void injectDependencies() {
        // Needs a host that exposes SplashComponent, as SplashActivity does through HasComponent;
        // the presenter is taken from that same component after field injection.
        SplashComponent component = getComponent(SplashComponent.class);
        component.inject(this);
        presenter = component.splashPresenter();
    }

    @Override
    public void openLiveRoom(long roomId) {
        Activity activity = getActivity();
        if (activity != null) {
            // startActivities puts HomeActivity beneath LiveViewerActivity, so backing out of the
            // live room lands on home; "default" is passed as the third argument.
            activity.startActivities(new Intent[]{HomeActivity.newInstance(getContext()),
                    LiveViewerActivity.newInstance(getContext(), roomId, "default")});
            activity.finish();
        }
    }

    @Override
    public void openHomeWithPath(String path) {
        Activity activity = getActivity();
        if (!isDetached() && activity != null) {
            startActivity(HomeActivity.newInstance(activity.getApplicationContext(), path));
            activity.finish();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean logged) {
        AppLike.getInstance().setIsLoginUser(logged);

        // true continues to enterApp for the IM check; false goes straight to the verification
        // path.
        if (logged) {
            enterApp();
        } else {
            onLoginChecked(logged);
        }
    }

    @Override
    public void openHomeWithUser(long uid) {
        Activity activity = getActivity();
        if (!isDetached() && activity != null) {
            startActivity(HomeActivity.newInstance(activity.getApplicationContext(), uid));
            activity.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        tipsFragment = null;
    }

    @Override
    public void showNoNetwork() {
        // Its positive button finishes the host activity, so the splash ends without routing
        // anywhere.
        new TipsFragment.Builder(getContext())
                .setContent(R.string.no_network_hint)
                .setPositiveText(R.string.text_good)
                .setPositiveListener(v -> getActivity().finish())
                .show(getChildFragmentManager());
    }

    @Override
    public void openHomeWithScheme(String scheme) {
        getActivity().startActivity(HomeActivity.newInstanceWitSheme(getActivity().getApplicationContext(), scheme));
        getActivity().finish();
    }

    @Override
    public void openHome() {
        // Reuses the logged-in branch of onLoginChecked, which opens HomeActivity with 0.
        onLoginChecked(true);
    }

    @Override
    public void openUserProfile(long uid) {
        Activity activity = getActivity();
        if (activity != null) {
            // The user's own uid opens MyInfoActivity, and any other uid opens ProfileActivity
            // with two null arguments; either way, HomeActivity sits beneath it.
            if (AppLike.isMyself(uid)) {
                activity.startActivities(new Intent[]{HomeActivity.newInstance(getContext()),
                        MyInfoActivity.newIntent(getContext())});
            } else {
                activity.startActivities(new Intent[]{HomeActivity.newInstance(activity.getApplicationContext()),
                        ProfileActivity.newInstance(activity.getApplicationContext(), uid, null, null)});
            }
            activity.finish();
        }
    }

    private void openGameDetail(boolean isUpdate, List<GameData> list) {
        Activity activity = getActivity();
        if (!isDetached() && activity != null) {
            try {
                activity.startActivities(new Intent[]{HomeActivity.newInstance(activity.getApplicationContext()),
                        GameDetailActivity.newIntent(activity.getApplicationContext(), "single_random", list)});
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        }
    }
}
