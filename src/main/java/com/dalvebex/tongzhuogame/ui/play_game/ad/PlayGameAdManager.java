/*
 * Drives three ad types for a game screen through the mediation SDK: rewarded video, a splash ad
 * and a banner. Each public entry point first checks user state (VIP, new user, remote config). If
 * the SDK config has not loaded yet, it registers a config callback that does the load later.
 * Reward outcomes funnel into notifyAdComplete, which reports as a JavaScript call to the game
 * page and to an optional Java listener, so one manager can serve either a web view or a native
 * caller. Splash pacing relies on a stored timestamp, and release destroys the ads and unregisters
 * pending callbacks.
 */
package com.dalvebex.tongzhuogame.ui.play_game.ad;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.ui.tencent_x5.X5WebView;
import com.umeng.cconfig.UMRemoteConfig;

import timber.log.Timber;

public class PlayGameAdManager extends BaseViewHolder2 {

    /**
     * Minimum gap between splash ads: 60,000 ms in debug builds and 300,000 ms otherwise. It is
     * compared with the timestamp saved when a splash is shown.
     */
    private final static long SPLASH_INTERVAL_MS = AppConfigModule.IS_DEBUG ? 1000 * 60 : 1000 * 60 * 5; // 开屏广告时间间隔，正式环境5分钟

    /**
     * Target for the JavaScript completion call. Only the web-view constructor sets it; otherwise
     * it stays null and runJavascript does nothing.
     */
    private X5WebView webView;

    private boolean adReady;
    /**
     * Native completion receiver. Only the listener constructor sets it, and release clears it.
     */
    private AdCompleteListener listener;
    private Activity activity;
    private BaseFragment fragment;
    private String adSlotId;
    private GMBannerAd bannerAd;
    private GameInfo gameInfo;
    /**
     * Kept so release can unregister the pending reward-load callback. Each reward request that
     * finds the config unloaded overwrites it.
     */
    private GMSettingConfigCallback configCallback;
    /**
     * Pending banner-load callback. showBannerAd unregisters the previous one before replacing it,
     * so at most one is registered at a time.
     */
    private GMSettingConfigCallback bannerConfigCallback;
    /**
     * Current reward ad. The previous one is destroyed before a new load replaces it.
     */
    private GMRewardAd rewardAd;

    public PlayGameAdManager(Activity activity, BaseFragment fragment, View contentView, AdCompleteListener listener, GameInfo gameInfo) {
        super(contentView);
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
        this.gameInfo = gameInfo;
    }

    public PlayGameAdManager(Activity activity, BaseFragment fragment, View contentView, X5WebView webView, GameInfo gameInfo) {
        super(contentView);
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
        this.gameInfo = gameInfo;
    }

    /**
     * Creates a fresh rewarded ad, attaches the playback listener and starts loading, then shows
     * the ad from the load callback as soon as it is cached. A full video completion reports true;
     * a show failure, video error, skip or load failure reports false.
     */
    public void loadRewardVideoAd() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // Held in a final local so the cached callback shows this exact ad, even if a later call
        // has replaced rewardAd.
        final GMRewardAd ad = new GMRewardAd(activity, fragment.getContext().getString(R.string.toutiao_ad_reward_juhe));
        rewardAd = ad;
        // Muted at volume 0, tagged with the current user's id, orientation 1, and bid
        // notification on only in debug builds.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setUserID(String.valueOf(AppLike.selfUid()))
                .setOrientation(1)
                .setBidNotify(AppConfigModule.IS_DEBUG)
                .build();
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                notifyAdComplete(false);
            }

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdClosed() {

            }

            @Override
            public void onVideoComplete() {

                notifyAdComplete(true);
            }

            @Override
            public void onVideoError() {
                // Hides the progress indicator that showRewardVideo or requestRewardVideo put up,
                // then reports failure.
                fragment.stopProgress(false);
                notifyAdComplete(false);
            }

            @Override
            public void onSkippedVideo() {
                // 用户跳过了广告
                notifyAdComplete(false);
            }
        });

        // 加载广告
        rewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError loadAdError) {
                Timber.e("load RewardVideo ad error : " + loadAdError.code + ", " + loadAdError.message);
                fragment.stopProgress(false);
                notifyAdComplete(false);
            }

            @Override
            public void onRewardVideoCached() {
                // 加载成功，显示广告
                fragment.stopProgress(true);
                ad.showRewardAd(activity);
            }

            @Override
            public void onRewardVideoAdLoad() {

            }
        });
    }

    /**
     * Routes through showRewardVideo, so VIP users get an immediate true completion. The
     * game-result string is passed as the amount argument.
     */
    @Deprecated
    public void showGameResultAd() {
        String rewardId = AppLike.getContext().getResources().getString(R.string.toutiao_ad_game_result);
        showRewardVideo(rewardId, null);
    }

    /**
     * Loads a splash ad for the given unit with a 1080x1920 image size, preloading, sound on and a
     * 4000 ms timeout. On success, it shows the ad in the activity's splash container.
     */
    private void loadSplashAd(final String codeId) {
        //创建开屏广告请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920) //根据广告平台选择的尺寸，传入同比例尺寸
                .setSplashPreLoad(true)
                .setMuted(false)
                .setTimeOut(4000)
                .build();

        GMSplashAd splashAd = new GMSplashAd(activity, codeId);

        PangleNetworkRequestInfo networkInfo = new PangleNetworkRequestInfo(
                fragment.getContext().getString(R.string.toutiao_ad_id),
                fragment.getContext().getString(R.string.toutiao_ad_splash_gromore));
        splashAd.loadAd(adSlot, networkInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Timber.d("onSplashAdLoadFail", adError.message);
                Timber.e("load splash ad error : " + adError.code + ", " + adError.message);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // The load can finish after release or while the activity is closing; in either
                // case nothing is shown.
                if (splashAd != null && PlayGameAdManager.this.activity != null && !activity.isFinishing()) {
                    ViewGroup container = (ViewGroup) activity.findViewById(R.id.mSplashContainer);
                    if (container != null) {
                        // The listener is attached before showAd, so the show timestamp and the
                        // container cleanup are not missed.
                        splashAd.setAdSplashListener(new GMSplashAdListener() {
                            @Override
                            public void onAdShowFail(AdError adError) {
                            }

                            @Override
                            public void onAdShow() {
                                //开屏广告展示后记住时间戳 用于控制SPLASH_INTERVAL_MS内不再请求广告
                                PreferenceUtils.putLong("GAME_SPLASH_AD", System.currentTimeMillis());
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdDismiss() {
                                // Dismissal and skip both empty the container, so the ad view does
                                // not stay over the game.
                                container.removeAllViews();
                            }

                            @Override
                            public void onAdSkip() {
                                container.removeAllViews();
                            }
                        });

                        splashAd.showAd(container);
                    }
                }
            }
        });
    }

    /**
     * VIP users skip the ad and get an immediate true completion with no progress shown. Otherwise
     * the progress indicator appears and the reward ad loads now, or later once the SDK config has
     * loaded.
     */
    public void showRewardVideo(String amount, String order_id) {
        if (AppLike.isVip()) {
            notifyAdComplete(true);
        } else {
            fragment.showProgress();
            if (GMMediationAdSdk.configLoadSuccess()) {
                //执行加载广告的动作
                loadRewardVideoAd();
            } else {
                //监听sdk加载完成回调
                configCallback = () -> {
                    //保证loadRewardVideoAd是在广告组件注册完成之后调用
                    Timber.d("TTSettingConfigCallback configLoad");
                    loadRewardVideoAd();
                };
                GMMediationAdSdk.registerConfigCallback(configCallback);
            }
        }
    }

    /**
     * Reports the outcome on both channels. With the web-view constructor only the script runs;
     * with the listener constructor only the listener is called.
     */
    private void notifyAdComplete(boolean complete) {
        // %s formats the boolean as its literal; for example, true becomes
        // "javascript:TzGame.onAdComplete(true)".
        runJavascript(String.format("javascript:TzGame.onAdComplete(%s)", complete));
        if (listener != null) {
            listener.onAdComplete(complete);
        }
    }

    /**
     * On Android 4.4 and later, the script is evaluated on the UI thread, and only while the
     * activity is alive. Older versions load it as a javascript: URL.
     */
    private void runJavascript(String script) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //Android版本大于等于4.4
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        // Checked again because the runnable runs later on the UI thread.
                        if (webView != null) {
                            webView.evaluateJavascript(script, null);
                        }
                    });
                }
            } else {
                webView.loadUrl(script);
            }
        }
    }

    /**
     * Loads a splash ad unless the user is new, the game is an SDK game or the user is VIP. It
     * also skips when the last splash was shown less than SPLASH_INTERVAL_MS ago.
     */
    public void showSplashIfDue(boolean isSDKGame, String codeId) {
        //校验是否需要加载开屏广告
        if (AppLike.getInstance().isNewUser() || isSDKGame || AppLike.isVip()) {
            return;
        }
        long last = PreferenceUtils.getLong("GAME_SPLASH_AD", 0L);
        // A stored 0 means no splash has been shown yet. Example in a release build: last shown at
        // 1,000,000 and now 1,200,000 gives 200,000 ms, which is under 300,000, so no splash is
        // loaded.
        if (last != 0 && System.currentTimeMillis() - last < SPLASH_INTERVAL_MS) {
            return;
        }
        // 加载开屏广告
        loadSplashAd(codeId);
    }

    /**
     * Same load path as showRewardVideo but without the VIP shortcut, so an ad is requested for
     * every user.
     */
    public void requestRewardVideo(String amount, String order_id) {
        // 加载激励广告
        fragment.showProgress();
        if (GMMediationAdSdk.configLoadSuccess()) {
            //执行加载广告的动作
            loadRewardVideoAd();
        } else {
            //监听sdk加载完成回调
            configCallback = () -> {
                //保证loadRewardVideoAd是在广告组件注册完成之后调用
                Timber.d("TTSettingConfigCallback configLoad");
                loadRewardVideoAd();
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Replaces any previous banner with a new one (size 6, 300x45 image, close button allowed,
     * muted) and fills the container when it loads.
     */
    private void loadBannerAd(ViewGroup bannerContainer) {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(activity, fragment.getContext().getString(R.string.toutiao_ad_banner_juhe));
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(300, 45)
                .setAllowShowCloseBtn(true)
                .setBidNotify(AppConfigModule.IS_DEBUG)
                .setMuted(true)
                .build();
        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The container is emptied on failure, and also before adding on success, so an
                // old banner never stays beside or instead of the new result.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                bannerContainer.removeAllViews();
                // Reads the field rather than a local, since release may have destroyed and
                // cleared it before this callback arrives.
                if (bannerAd != null) {
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        bannerContainer.addView(bannerView);
                    }
                }
            }
        });
    }

    public void showBannerAd(ViewGroup bannerContainer, String codeID) {
        //远程配置有值时不加载广告 || 会员不加载广告 || 新手期不加载广告
        if (TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("game_detail_banner")) &&
                !AppLike.isVip() && !AppLike.getInstance().isNewUser()) {
            if (GMMediationAdSdk.configLoadSuccess()) {
                //执行加载广告的动作
                loadBannerAd(bannerContainer);
            } else {
                //监听sdk加载完成回调
                if (bannerConfigCallback != null) {
                    GMMediationAdSdk.unregisterConfigCallback(bannerConfigCallback);
                }
                bannerConfigCallback = () -> {
                    //保证loadBannerAd是在广告组件注册完成之后调用
                    loadBannerAd(bannerContainer);
                };
                GMMediationAdSdk.registerConfigCallback(bannerConfigCallback);
            }
        }
    }

    /**
     * activity and listener are nulled first, so callbacks arriving after destruction skip the web
     * view script and the listener. The ad objects are then destroyed and the pending config
     * callbacks are unregistered.
     */
    @Override
    public void release() {
        super.release();
        listener = null;
        activity = null;
        if (rewardAd != null) {
            rewardAd.destroy();
            // Nulled after destroy, so a later loadRewardVideoAd does not destroy the same ad
            // again.
            rewardAd = null;
        }
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        }
        if (bannerConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(bannerConfigCallback);
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * Receives true only after a full video or the VIP shortcut, and false for every failure, skip
     * or show error.
     */
    public interface AdCompleteListener {
        void onAdComplete(boolean complete);
    }
}
