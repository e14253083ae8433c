/*
 * Holds one game's page in the detail pager and swaps the content_view child between detail, match
 * and result fragments, with currentTab recording which one is shown. Event bus handlers match
 * events by this page's game id, or by the random game's id on the random-game page. Matching
 * events open the result page, show a full-screen video ad after a game ends, or start a Doudizhu
 * match. The ad is loaded on demand through the mediation SDK, waiting for its config when needed.
 * Closing an ad can prompt for VIP, whose first-charge purchase runs through channel selection, a
 * payment activity and a server confirmation in onActivityResult. The host activity, taken in
 * onAttach, provides scrolling, banner and next-game control.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.types.money.PatchPayOrder;
import com.dalvebex.model.user_info.types.money.PayOrder;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.event.NeedFinishEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.util.GameDetailCleaner;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.result.DouDiZhuReadyState;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameCancelEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.start.GameStartEvent;
import com.dalvebex.tongzhuogame.ui.top_up.SelectChannelDialogFragment;
import com.dalvebex.tongzhuogame.utils.widget.CustomDialog;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.umeng.cconfig.UMRemoteConfig;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;
import rx.schedulers.Schedulers;

public class GameDetailControllerFragment extends BaseTZFragment implements GameDetailCallback, SelectChannelDialogFragment.ChannelSelectListener {
    /**
     * 广告展示次数按此取模，余数为1时关闭广告后弹出VIP提示
     */
    private static final int AD_INTERVAL = AppConfigModule.IS_DEBUG ? 2 : 6;

    /**
     * Cast from the activity in onAttach, so attaching to an activity that is not a GameDetailHost
     * throws ClassCastException, and cleared in onDetach. nextGame, startMatch, popBackStack,
     * showResultFragment and startDouDiZhuMatch call it without a null check, so they need the
     * fragment attached.
     */
    private GameDetailHost host;
    /**
     * Read from the first_page argument and passed to the detail fragments; firstPageFlag is true
     * only when both first_page and IS_FIRST are true, until clearFirstFlag turns it off.
     */
    private boolean firstPage;
    private boolean firstPageFlag;
    /**
     * The child most recently placed in content_view by this fragment; setUserVisibleHint forwards
     * pager visibility to it.
     */
    private Fragment currentFragment;
    /**
     * A result handed over before the view existed; onViewCreated shows it once, if its game id
     * matches this page, and then clears it.
     */
    private GameResultEvent pendingResult;
    public static final String TAG_DETAIL = "detail";
    public static final String TAG_RESULT = "result";
    public static final String TAG_MATCH = "match";
    /**
     * Holds one of the three TAG_ constants; popBackStack reads it to decide whether to go back to
     * the detail page and whether to restore the banner.
     */
    String currentTab;
    @Inject
    EventBus eventBus;
    @Inject
    DouDiZhuApi douDiZhuApi;
    @Inject
    VipApi vipApi;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    Gson gson;
    /**
     * The order created in onChooseChannel; onActivityResult confirms it on a successful payment
     * and clears it at the end whatever the result.
     */
    private PayOrder pendingPayOrder;

    private boolean fromFirstEntry;
    /**
     * Static, so the count of shown ads builds up across all instances of this fragment in the
     * process rather than per page.
     */
    private static int adShowCount = 0;

    /**
     * The ad that is loaded or loading; it is destroyed and replaced on reload, after it closes
     * and in onDetach.
     */
    private GMFullVideoAd fullVideoAd;
    /**
     * Registered by tryLoadFullVideoAd while the mediation config has not loaded; when the config
     * arrives it preloads with no load callback.
     */
    private GMSettingConfigCallback configCallback = () -> loadAdIfNotReady();

    private void loadAdIfNotReady() {
        if (fullVideoAd == null || !fullVideoAd.isReady()) {
            preloadFullVideoAd(null);
        }
    }

    /**
     * Shows the ad at once if it is ready. Otherwise it starts a load, subject to the VIP and
     * new-user checks in tryLoadFullVideoAd, and shows the ad once it is cached. On caching it
     * calls itself, and the readiness check there takes the show branch instead of loading again.
     */
    private void showFullVideoAd() {
        if (fullVideoAd != null && fullVideoAd.isReady()) {
            fullVideoAd.showFullAd(getActivity());
        } else {
            tryLoadFullVideoAd(new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {

                }

                @Override
                public void onFullVideoAdLoad() {

                }

                @Override
                public void onFullVideoCached() {
                    if (fullVideoAd != null && fullVideoAd.isReady()) {
                        showFullVideoAd();
                    }
                }
            });
        }
    }

    /**
     * Needs gameInfo to be set, which onCreate does from the arguments; unlike the two type checks
     * below, it does not test for null.
     */
    private boolean isRandomGame() {
        return "RandomGame".equals(gameInfo.id());
    }

    private boolean isSingleGame() {
        if (gameInfo != null) {
            return "single".equals(gameInfo.type());
        } else {
            return false;
        }
    }

    private boolean isCollaboration() {
        if (gameInfo != null) {
            return "collaboration".equals(gameInfo.type());
        } else {
            return false;
        }
    }

    /**
     * Picks the detail fragment by game type: single and collaboration games get their own classes
     * and every other type gets the general one. On the random-game page with a random game set,
     * it reloads the page's own background, replacing the random game's background that
     * onGameResult showed. The transaction is tagged TAG_DETAIL and pushed on the back stack.
     */
    private void showDetail() {
        currentTab = TAG_DETAIL;
        if (isSingleGame()) {
            currentFragment = SingleGameDetailFragment.newInstance(gameInfo);
        } else if (isCollaboration()) {
            currentFragment = CPGameDetailFragment.newInstance(gameInfo, firstPage);
        } else {
            currentFragment = GameDetailFragment.newInstance(gameInfo, firstPage);
            if (isRandomGame()) {
                if (randomGameInfo != null) {
                    loadBackground(gameInfo);
                }
            }
        }
        commitTransaction(getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_view, currentFragment, TAG_DETAIL)
                .addToBackStack(TAG_DETAIL));
    }

    private GameInfo gameInfo, randomGameInfo;

    @BindView(R.id.mBackground)
    SimpleDraweeView mBackground;

    @Override
    @NonNull
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_game_detail;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // When the child manager already holds a fragment tagged TAG_DETAIL, for example one
        // restored along with this fragment, it is left in place instead of being added again.
        if (getChildFragmentManager().findFragmentByTag(TAG_DETAIL) == null) {
            showDetail();
        }
        // Requires gameInfo; a result set through setPendingResult is shown only when it belongs
        // to this page's game.
        if (pendingResult != null && TextUtils.equals(pendingResult.gameId(), gameInfo.id())) {
            showResultFragment(pendingResult, GameData.createFrom(gameInfo));
            pendingResult = null;
        }
        loadBackground(gameInfo);
    }

    /**
     * commitAllowingStateLoss lets the swap go through even after the state has been saved, but
     * the change is then lost if that saved state is restored.
     */
    private void commitTransaction(android.support.v4.app.FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }

    /**
     * Set by the host for the random-game page; when present, startMatch (with random true),
     * onGameCancel and onGameResult use this game instead of gameInfo.
     */
    public void setRandomGameInfo(GameInfo randomGameInfo) {
        this.randomGameInfo = randomGameInfo;
    }

    @Override
    protected void injectDependencies() {
        ((GameDetailComponent) getComponent(GameDetailComponent.class)).inject(this);
    }

    @Override
    public void getRecommendGame(String id) {
        // Forwarded only while attached; without a host the request is dropped.
        if (host != null) {
            host.getRecommendGame(id);
        }
    }

    @Override
    public void clearFirstFlag() {
        firstPageFlag = false;
    }

    @Override
    public boolean isFirst() {
        return firstPageFlag;
    }

    @Override
    public void nextGame(GameData gameData) {
        host.nextGame(gameData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK (-1) from the payment activity is examined, and data must then carry
        // extras. A "success" pay_result with a pending order confirms that order on the server.
        // Any other outcome picks a warning from the two app-not-installed error messages or falls
        // back to a canceled notice.
        if (resultCode == -1) {
            String result = data.getExtras().getString("pay_result");
            /*
             * 支付页面返回处理
             * 支持 成功/失败/取消
             */
            String errorMsg = data.getExtras().getString("error_msg");
            if (TextUtils.equals("success", result) && pendingPayOrder != null) {
                long orderId = pendingPayOrder.id();
                showProgress();
                confirmVipPayOrder(orderId);
            } else {
                if (TextUtils.equals(errorMsg, "wx_app_not_installed")) {
                    ToastUtils.showWarning(R.string.login_wx_not_installed);
                } else if (TextUtils.equals(errorMsg, "qq_app_not_installed")) {
                    ToastUtils.showWarning(R.string.login_qq_not_installed);
                } else {
                    ToastUtils.showInfo(R.string.pay_canceled);
                }
            }
        }
        // Cleared for every result code, so a later return cannot confirm the same order a second
        // time.
        pendingPayOrder = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (GameDetailHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those written by newInstance.
        gameInfo = getArguments().getParcelable("GAME_DATA_KEY");
        firstPage = getArguments().getBoolean("first_page", false);
        fromFirstEntry = getArguments().getBoolean("IS_FIRST", false);
        firstPageFlag = firstPage && fromFirstEntry;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
        // Unregistering the config callback and destroying the ad here stops SDK callbacks from
        // reaching the fragment after it has lost its activity, since they use getActivity().
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        }
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
            fullVideoAd = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouDiZhuResult(DouDiZhuReadyState state) {
        // Only the Doudizhu game's visible page reacts (the pager keeps copies of each game's
        // page). If the player is not ready, the view goes back to the detail page.
        if (!"Doudizhu".equals(gameInfo.id()) || !getUserVisibleHint()) {
            return;
        }
        // When the player is ready, fetches the talent score and opens the Doudizhu match page
        // with it; network errors go to the shared error processor.
        if (state.getReady()) {
            addSubscription(douDiZhuApi.douDiZhuTalent()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(douDiZhuTalent -> {
                        startDouDiZhuMatch(douDiZhuTalent.score());
                    }, RxUtils.NetErrorProcessor));

        } else {
            showDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameCancel(GameCancelEvent event) {
        // Shows the end-of-game ad after a cancel for this page's game. Each branch returns
        // without an ad when its remote config key is non-empty outside debug builds. Single games
        // read single_game_end_ad, and collaboration and all other types read double_game_end_ad.
        if (isRandomGame() && randomGameInfo != null) {
            if (!event.gameId().equals(randomGameInfo.id())) return;
        } else {
            if (!gameInfo.id().equals(event.gameId())) return;
        }
        if (isSingleGame()) { // 单机
            if (!TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("single_game_end_ad")) && !AppConfigModule.IS_DEBUG) {
                return;
            }
            showFullVideoAd();
        } else if (isCollaboration()) {
            if (!TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("double_game_end_ad")) && !AppConfigModule.IS_DEBUG) {
                return;
            }
            showFullVideoAd();
        } else {
            if (!TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("double_game_end_ad")) && !AppConfigModule.IS_DEBUG) {
                return;
            }
            showFullVideoAd();
        }
    }

    /**
     * Priority 1 runs this before default-priority subscribers. POSTING runs it on the posting
     * thread, which is the only mode where cancelEventDelivery is allowed, so the cancel at the
     * end keeps lower-priority subscribers from also handling the result.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onGameResult(GameResultEvent event) {
        if (isRandomGame() && randomGameInfo != null) {
            if (!event.gameId().equals(randomGameInfo.id())) return;
            loadBackground(randomGameInfo);
        } else {
            if (!event.gameId().equals(gameInfo.id())) return;
        }

        // A single-game result without result data returns early, so the event is not cancelled
        // and still reaches other subscribers.
        if ("single".equals(gameInfo.type()) && TextUtils.isEmpty(event.resultData())) return;

        Timber.d("onGameResult:" + gameInfo.name());
        // This local shadows the field and selects the random game on the random-game page and
        // this page's game otherwise.
        GameInfo gameInfo = isRandomGame() ? randomGameInfo : this.gameInfo;
        // Posting to the view's queue moves the fragment swap onto the main thread, because
        // POSTING mode runs on whatever thread posted the event.
        mBackground.post(() -> {
            showResultFragment(event, GameData.createFrom(gameInfo));
        });
        eventBus.cancelEventDelivery(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedFinished(NeedFinishEvent event) {
        // Finishes the host activity for any NeedFinishEvent, with no game id check.
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page the user sees stops its animated background here; onResume restarts it
        // under the same check.
        if (mBackground != null && getUserVisibleHint()) {
            Animatable animatable = mBackground.getController().getAnimatable();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBackground != null && getUserVisibleHint()) {
            Animatable animatable = mBackground.getController().getAnimatable();
            if (animatable != null) {
                animatable.start();
            }
        }
    }

    @Subscribe
    public void onStartGame(GameStartEvent gameStartEvent) {
        // Uses the default posting thread mode; preloading when the visible page's game starts
        // lets an ad be cached before showFullVideoAd runs at the end.
        if (getUserVisibleHint()) {
            tryLoadFullVideoAd(null);
        }
    }

    @Override
    public boolean popBackStack() {
        // Returns true when it handled the back press by going from match or result back to the
        // detail page. Leaving the result page also shows the banner again. When this is the
        // random-game page and a random game is set, it also restores the page's own background.
        boolean stack = !TAG_DETAIL.equals(currentTab);
        boolean fromResult = TAG_RESULT.equals(currentTab);
        if (stack) {
            showDetail();
            host.setScrollEnable(true);
        }
        if (fromResult) {
            host.setBannerVisible();
            if (!(randomGameInfo == null || !isRandomGame())) {
                loadBackground(gameInfo);
            }
        }
        return stack;
    }

    @Override
    public void safeAction(rx.functions.Action0 yesAction) {
        // The action runs only for a logged-in user whose profile needs no completion. Otherwise
        // it opens the login screen, with the flag true when the profile needs completion, and
        // finishes the activity.
        if (!AppLike.isLogin()) {
            startActivity(LoginActivity.newIntent(getActivity(), false));
            getActivity().finish();
            return;
        }
        if (AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            startActivity(LoginActivity.newIntent(getActivity(), true));
            getActivity().finish();
            return;
        }
        if (yesAction != null) {
            yesAction.call();
        }
    }

    @Override
    public boolean safeOperate(rx.functions.Action0 yesAction) {
        // Like safeAction but without navigation: a null action or an unqualified user just
        // returns false, and true means the action ran.
        boolean safe = true;
        if (yesAction == null || !AppLike.isLogin() || AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            safe = false;
        } else {
            yesAction.call();
        }
        return safe;
    }

    @Override
    public void setScrollEnable(boolean canScroll) {
        if (host != null){
            host.setScrollEnable(canScroll);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While isVisible() is false, for example before the view exists, only the super call runs
        // and nothing is forwarded or animated.
        if (!isVisible()) return;

        // Before this fragment has placed a child, the hint goes to a visible detail fragment
        // found by its tag, such as one restored by the child manager.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        } else {
            // currentFragment 为空时交给已添加的详情页
            Fragment detailFragment = getChildFragmentManager().findFragmentByTag(TAG_DETAIL);
            if (detailFragment != null && detailFragment.isVisible()) {
                detailFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
        if (mBackground != null) {
            Animatable animatable = mBackground.getController().getAnimatable();
            if (animatable != null) {
                if (isVisibleToUser) {
                    animatable.start();
                } else {
                    animatable.stop();
                }
            }
        }
    }

    @Override
    public void startMatch(boolean random) {
        // The match page replaces the content without being pushed on the back stack, and
        // popBackStack calls showDetail to return from it. Pager scrolling is turned off while
        // matching. random takes effect only when a random game has been set.
        GameDetailCleaner.clear();
        host.setScrollEnable(false);
        currentTab = TAG_MATCH;
        if (random && randomGameInfo != null) {
            currentFragment = GameMatchFragment.newInstance(randomGameInfo);

        } else {
            currentFragment = GameMatchFragment.newInstance(gameInfo);
        }
        commitTransaction(getChildFragmentManager().beginTransaction().replace(R.id.content_view, currentFragment));
    }

    private void tryLoadFullVideoAd(GMFullVideoAdLoadCallback gmFullVideoAdLoadCallback) {
        // 已是VIP 或 新用户 不加载
        if (AppLike.isVip() || AppLike.getInstance().isNewUser()) {
            return;
        }

        if (GMMediationAdSdk.configLoadSuccess()) {
            preloadFullVideoAd(gmFullVideoAdLoadCallback);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }


    /**
     * onCreate reads the three values back; firstPageFlag starts true only when firstPage and
     * isFirst are both true.
     */
    public static GameDetailControllerFragment newInstance(GameInfo gameInfo, boolean firstPage, boolean isFirst) {
        GameDetailControllerFragment fragment = new GameDetailControllerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("GAME_DATA_KEY", gameInfo);
        bundle.putBoolean("first_page", firstPage);
        bundle.putBoolean("IS_FIRST", isFirst);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs mBackground bound. Passing the old controller lets the view reuse it, and autoplay is
     * off so that animation runs only when onResume or setUserVisibleHint start it.
     */
    public void loadBackground(GameInfo gameInfo) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ImageUrlUtils.formatUrl(gameInfo.icon_background_url())))
                .setOldController(mBackground.getController())
                .setAutoPlayAnimations(false)
                .build();
        mBackground.setController(controller);
    }

    /**
     * Has effect only if set before the view is created, since only onViewCreated reads it.
     */
    public void setPendingResult(GameResultEvent pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public void showResultFragment(GameResultEvent resultEvent, GameData gameData) {
        // Returns when the fragment is no longer added, which can happen because onGameResult
        // posts the call to run later; the child fragment manager needs the fragment attached.
        if (!isAdded()) {
            return;
        }
        // Non-VIP users lose the banner on the result page; popBackStack shows it again when
        // leaving the result.
        if (!AppLike.isVip()) {
            host.setBannerInvisible();
        }
        currentTab = TAG_RESULT;
        host.setScrollEnable(true);
        // Uses the same ad rule as onGameCancel. The chosen result fragment then replaces the
        // content and is pushed on the back stack under TAG_RESULT.
        if (isSingleGame()) {
            if (!TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("single_game_end_ad")) && !AppConfigModule.IS_DEBUG) {
            } else {
                showFullVideoAd();
            }
            currentFragment = SingleGameResultFragment.newInstance(gameData, resultEvent);
        } else if (isCollaboration()) {
            if (!TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("double_game_end_ad")) && !AppConfigModule.IS_DEBUG) {
            } else {
                showFullVideoAd();
            }
            currentFragment = CPGameResultFragment.newInstance(gameData, resultEvent);
        } else {
            if (!TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("double_game_end_ad")) && !AppConfigModule.IS_DEBUG) {
            } else {
                showFullVideoAd();
            }
            currentFragment = GameResultFragment.newInstance(gameData, resultEvent);
        }
        commitTransaction(getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_view, currentFragment, TAG_RESULT)
                .addToBackStack(TAG_RESULT));
    }

    /**
     * 加载全屏视频广告
     */
    private void preloadFullVideoAd(GMFullVideoAdLoadCallback callback) {
        Timber.d("preloadAd");
        // A ready ad is kept and the passed callback is dropped. A loading or failed ad is
        // destroyed and replaced by a new object for the ad unit id from resources.
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                return;
            }
            fullVideoAd.destroy();
        }
        fullVideoAd = new GMFullVideoAd(getActivity(), getString(R.string.toutiao_ad_insert_juhe));
        // The slot plays muted, tags the request with the user's id and requests bid notifications
        // only in debug builds.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setMuted(true) // 静音播放
                .setOrientation(1)
                .setUserID(String.valueOf(AppLike.selfUid())) // 用户id
                .setBidNotify(AppConfigModule.IS_DEBUG)
                .build();
        fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                // Counts each shown ad in the static counter; the close handler uses it to space
                // out the VIP prompt.
                adShowCount++;
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
            }

            @Override
            public void onFullVideoAdClick() {
            }

            @Override
            public void onFullVideoAdClosed() {

                // Waits 600 ms after the ad closes. If the activity is still alive and the user is
                // neither VIP nor new, it shows a non-cancelable VIP dialog when adShowCount %
                // AD_INTERVAL is 1. Example with AD_INTERVAL 6: after the 7th show, 7 % 6 = 1 and
                // the dialog appears; after the 8th, 8 % 6 = 2 and it does not.
                mBackground.postDelayed(()->{
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        if (!AppLike.isVip() && !AppLike.getInstance().isNewUser()) {
                            if ((adShowCount % AD_INTERVAL) == 1) {
                                Timber.d("vip dialog show");
                                String tips, btn;
                                // With a first-charge package the texts carry its price and days,
                                // and the button opens channel selection, which continues in
                                // onChooseChannel; otherwise the button opens the VIP web page.
                                if (AppLike.hasVipFirstPackage()) {
                                    tips = getContext().getResources().getString(
                                            R.string.vip_first_tips,
                                            AppLike.getVipFirstInfo().price(),
                                            AppLike.getVipFirstInfo().days());
                                    btn = getContext().getResources().getString(
                                            R.string.vip_first_btn_text,
                                            AppLike.getVipFirstInfo().price());
                                } else {
                                    tips = getContext().getResources().getString(R.string.vip_second_tips);
                                    btn = getContext().getResources().getString(R.string.vip_charge);
                                }
                                new CustomDialog.Builder(getContext())
                                        .setTitle(R.string.vip_no_ad)
                                        .setContent(tips)
                                        .setCancelable(false)
                                        .setPositiveColor(Color.parseColor("#9A4CFF"))
                                        .setPositiveText(btn)
                                        .setNegativeText(R.string.vip_cancel_txt)
                                        .setPositiveListener((view) -> {
                                            if (AppLike.hasVipFirstPackage()) {
                                                SelectChannelDialogFragment
                                                        .newInstance()
                                                        .show(getChildFragmentManager(), "SelectChannelDialogFragment");
                                            } else {
                                                startActivity(DynamicActActivity
                                                        .newToHomeIntent(getContext(),
                                                                WebUrls.vipPageUrl(),
                                                                true,
                                                                false));
                                            }
                                        })
                                        .build()
                                        .show(getChildFragmentManager(), "CustomDialog");
                            }
                        }
                    }
                },600);

                // The closed ad is destroyed at once, so the next showFullVideoAd has to load a
                // new one.
                if (fullVideoAd != null) {
                    fullVideoAd.destroy();
                    fullVideoAd = null;
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }
        });
        // The callback may be null, as it is for loads from loadAdIfNotReady and onStartGame.
        fullVideoAd.loadAd(adSlot, callback);
    }

    @Override
    public void startDouDiZhuMatch(int talent) {
        // Replaces the content under TAG_MATCH without the back stack and turns off pager
        // scrolling while matching, just as startMatch does.
        currentTab = TAG_MATCH;
        host.setScrollEnable(false);
        currentFragment = DouDiZhuMatchFragment.newInstance(gameInfo, talent);
        commitTransaction(getChildFragmentManager().beginTransaction().replace(R.id.content_view, currentFragment, TAG_MATCH));
    }

    /***
     * 订单后台确认
     *
     * @param orderId 订单id
     */
    private void confirmVipPayOrder(long orderId) {
        // Updates the order on the server on an io thread and handles the answer on the main
        // thread, dropping answers that arrive after the fragment is removed. Success refreshes
        // VIP state, tracks the result and shows a success toast. Failure shows the order_not_paid
        // message for error code 21001 and a generic top-up failure otherwise.
        addSubscription(selfInfoApi.updatePayOrder(AppLike.selfUid(), orderId, PatchPayOrder.create(1))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(result -> isAdded())
                .subscribe(response -> {
                    stopProgress(true);
                    AppLike.refreshVip();
                    AppLike.getTrackManager().track("vip_result", TrackParams.orderResult(orderId, 0));
                    ToastUtils.showSuccess(R.string.dalvebex_vip_pay_success);
                }, throwable -> {
                    stopProgress(false);
                    RxUtils.IgnoreErrorProcessor.call(throwable);
                    if (21001 == RetrofitUtils.getErrorCode(throwable)) {
                        ToastUtils.showError(R.string.order_not_paid);
                    } else {
                        ToastUtils.showError(R.string.top_up_fail);
                    }
                }));
    }


    @Override
    public void onChooseChannel(int index) {
        // Creates the first-charge VIP order for the chosen channel index and starts the payment
        // activity with the order's charge serialized to JSON. The outcome comes back through
        // onActivityResult, which reads pendingPayOrder. If creating the order fails, the user is
        // sent to the VIP web page.
        showProgress();

        selfInfoApi.createVipFirstChargeOrder(AppLike.selfUid(),
                "tz.activity.vip.days.3",
                index,
                "dalvebex2020")
                .compose(RxUtils.rxSchedulerHelper())
                .filter(dalvebexPayOrder -> isAdded())
                .subscribe(dalvebexPayOrder -> {
                    pendingPayOrder = dalvebexPayOrder;
                    stopProgress(true);
                    Pingpp.DEBUG = AppConfigModule.IS_DEBUG;
                    Pingpp.createPayment(this, gson.toJson(dalvebexPayOrder.charge()));
                }, e -> {
                    stopProgress(false);
                    ToastUtils.showError("请到VIP页购买");
                    startActivity(DynamicActActivity
                            .newToHomeIntent(getContext(),
                                    WebUrls.vipPageUrl(),
                                    true,
                                    false));
                });
    }
}
