/*
 * Hosts a vertically paged list of game detail pages, one GameDetailControllerFragment per page,
 * and manages background music, a scroll hint animation and banner ads around them. onCreate
 * resolves the starting game from the launch intent, then fills the games list either from an
 * intent-supplied list or from one of three repository loads, and each successful path ends in
 * setupPager. The pager repeats the list five times and opens on the middle copy so the user can
 * scroll either way, and each page change updates currentGame, which drives music, resource
 * download and tracking. Fragments call back through the GameDetailHost methods to control
 * scrolling, banner visibility and recommendations, and onDestroy tears down subscriptions,
 * handler tasks and ads.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.screen.FullscreenUtils;
import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.game_detail.component.DaggerGameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RecommendGameEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.util.GameDetailCleaner;
import com.dalvebex.tongzhuogame.ui.play_game.ad.DislikeDialog;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.utils.widget.EmptyView;
import com.dalvebex.tongzhuogame.utils.widget.VerticalViewPager;
import com.umeng.cconfig.UMRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GameDetailActivity extends BaseTZActivity implements HasComponent<GameDetailComponent>, GameDetailHost {

    public static final String GAME_DATA_KEY = "GAME_DATA_KEY";
    public static final String GAME_DATA_LIST_KEY = "GAME_DATA_LIST_KEY";
    public static final String GAME_DETAIL_TYPE = "game_detail_type";
    public static final String GAME_RESULT = "GAME_RESULT";
    public static final String GAME_ID = "GAME_ID";
    public static final String HAS_PLAYED_TODAY = "_has_playd";
    public static final String FIRST_PAGE_KEY = "first_page";
    public static final String IS_FIRST = "IS_FIRST";
    /**
     * Preference key for whether the scroll hint should still play; it defaults to true and is
     * written false once a scroll start is reported.
     */
    private static final String GAME_SCROLL_GUIDE_KEY = "game_scroll_guide";

    @Inject
    EventBus eventBus;
    @Inject
    GameInfoRepo gameInfoRepo;
    @Inject
    ThirdPartyGameRepo thirdPartyGameRepo;

    @BindView(R.id.viewPager)
    VerticalViewPager mViewPager;

    @BindView(R.id.mBack)
    ImageView mBack;

    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;

    @BindView(R.id.mGameMusic)
    CheckBox mGameMusic;

    @BindView(R.id.mGameAdContainer)
    ViewGroup mGameAdContainer;

    private GameDetailPagerAdapter pagerAdapter;
    private GameDetailComponent component;
    /**
     * Created on demand by addSubscription and nulled by unsubscribeAll, so it is rebuilt if a
     * subscription is added after teardown.
     */
    private CompositeSubscription subscriptions = null;
    /**
     * Games backing the pager, in order; every pager position maps to this list modulo its size.
     */
    private List<GameInfo> games = new ArrayList<>();
    /**
     * Source GameData for entries added through addGameData, kept in the same order as games; the
     * random load adds to games only and leaves this list unchanged.
     */
    private List<GameData> gameDataList = new ArrayList<>();
    /**
     * Game of the page in view; set from the intent, a repository lookup, the loaded list or each
     * page selection.
     */
    private GameInfo currentGame;
    private GameResultEvent gameResultEvent;
    private String gameDetailType;
    private String gameId;
    /**
     * Gates the auto-scroll hint; read from prefs in onCreate and cleared by a reported scroll
     * start, operate() or setScrollEnable(false).
     */
    private boolean showScrollGuide = true;
    private Random random = new Random();
    /**
     * Pager position of the opening page, computed in setupPager; -1 before that, so no position
     * matches it.
     */
    private int firstPageIndex = -1;
    /**
     * True from the start of a hint nudge until resetScrollTask snaps back, so operate and
     * setScrollEnable know to abort it.
     */
    private boolean autoScrolling = false;
    /**
     * Result of FullscreenUtils.applyTheme; when true the music toggle and back button are pushed
     * down 35dp.
     */
    private boolean feature;

    private boolean bgMusicOn;

    /**
     * While a GAME_ID was passed in, every page fragment built while this is true receives true as
     * its third newInstance argument; it is cleared once the opening position's fragment is
     * created.
     */
    private boolean firstGamePending = true;

    @Override
    protected void initComponent() {
        // The built component is also handed to the page fragments through getComponent.
        component = DaggerGameDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    protected void setImmersiveStatusBar() {
        StatusBarUtils.setupStatusBar(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The shared player is released whenever this screen finishes, so no track keeps playing
        // after it closes.
        BgmPlayer.getInstance().release();
    }

    public int getBackResource() {
        // Home icon for the random and single entry types, white back arrow for every other type,
        // including null.
        return TextUtils.equals("random", gameDetailType)
                || TextUtils.equals("single", gameDetailType) ?
                R.drawable.bt_home_selector : R.drawable.icon_back_white;
    }

    @Override
    public void getRecommendGame(String gameId) {
        // Runs the whole gameDataList through the repository's random-pick function and broadcasts
        // the pick as a RecommendGameEvent; errors are dropped.
        addSubscription(Observable
                .just(gameDataList)
                .map(gameInfoRepo.getRandomGame(gameId))
                .subscribe(gameData -> {
                    eventBus.post(new RecommendGameEvent(gameData));
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public boolean isFeature() {
        return feature;
    }

    @Override
    public boolean isSingleRandom() {
        return TextUtils.equals("single_random", gameDetailType);
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void nextGame(GameData gameData) {
        if (null != games && games.size() > 0) {
            // Jumps to position i in the first copy of the repeated list, not the middle copy the
            // pager opened on; the loop does not stop at a match, so with duplicate ids the last
            // one wins.
            for (int i = 0; i < games.size(); i++) {
                if (TextUtils.equals(gameData.id(), games.get(i).id())) {
                    mViewPager.setCurrentItem(i, true);
                }
            }
        }
    }

    @OnClick(R.id.mBack)
    public void onBackClicked() {
        // For the RandomGame placeholder the button goes through onBackPressed so the page can pop
        // its own back stack first; any other game closes the screen directly.
        if (isRandomGame()) {
            onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        if (null != pagerAdapter) {
            // instantiateItem returns the fragment already held for the current position, creating
            // one if needed.
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (null != fragment && fragment instanceof GameDetailControllerFragment && fragment.isAdded()) {
                GameDetailControllerFragment controllerFragment = (GameDetailControllerFragment) fragment;
                // The activity closes only when the page has nothing left to pop; with no adapter
                // yet or a detached page fragment, back presses do nothing.
                if (!controllerFragment.popBackStack()) {
                    super.onBackPressed();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView for the window to
        // use it.
        feature = FullscreenUtils.applyTheme(this, R.style.AppTheme_Fullscreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_detail_list);
        ButterKnife.bind(this);

        currentGame = getIntent().getParcelableExtra(GAME_DATA_KEY);
        gameResultEvent = getIntent().getParcelableExtra(GAME_RESULT);
        gameDetailType = getIntent().getStringExtra(GAME_DETAIL_TYPE);
        gameId = getIntent().getStringExtra(GAME_ID);

        // Starting game priority: a GAME_ID lookup beats the result event's game, which beats the
        // GameInfo extra; both lookups block on the cache's first emission.
        if (null != gameResultEvent) {
            currentGame = gameInfoRepo.getGameInfoCacheById(gameResultEvent.gameId()).toBlocking().first();
        }

        if (!TextUtils.isEmpty(gameId)) {
            currentGame = gameInfoRepo.getGameInfoCacheById(gameId).toBlocking().first();
        }

        // Local list that shadows the field; addGameData filters its entries into games and
        // gameDataList.
        ArrayList<GameData> gameDataList = getIntent().getParcelableArrayListExtra(GAME_DATA_LIST_KEY);

        showScrollGuide = AppPrefs.getBoolean(GAME_SCROLL_GUIDE_KEY, true);

        if (null != gameDataList && gameDataList.size() > 0) {
            addGameData(gameDataList);
        }
        // Games from the intent open the pager at once; otherwise a load is picked by game or type
        // and setupPager runs on its success.
        if (games.size() > 0) {
            setupPager();
        } else {
            loadGames();
        }

        if (feature) {
            setTopMargin(mGameMusic);
            setTopMargin(mBack);
        }

        mBack.setImageResource(getBackResource());

        // single_random launches track the view with source 2 and hide the back button; this reads
        // currentGame.id(), so that launch relies on a game being resolved above.
        if (isSingleRandom()) {
            AppLike.getTrackManager().track("game_ready_page_view", TrackParams.gameReadyParams(currentGame.id(), 2));
            mBack.setVisibility(View.INVISIBLE);
        }

        // Retry from the error view simply repeats the load choice.
        mEmptyView.setErrorRetryCallback(() -> {
            loadGames();
        });
        showBannerAd();

        // Non-VIP users watch their VIP state so the banner hides if they become VIP while on this
        // screen.
        if (!AppLike.isVip()) {
            subscribeVipState();
        }
    }

    private void setTopMargin(View view) {
        // Edits the existing params object in place; the view must sit in a RelativeLayout or the
        // cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(35);
    }

    @Override
    protected void onDestroy() {
        unsubscribeAll();
        // Drops every pending autoScrollTask and resetScrollTask so none runs after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (null != expressAd) {
            expressAd.destroy();
            expressAd = null;
        }
        // Unregisters whichever callback the field holds; it starts with a default lambda, so this
        // also runs when nothing was registered.
        if (null != configCallback) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        }
        if (null != bannerAd) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();
        GameDetailCleaner.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current game's track only when music is on and the game has a url.
        if (bgMusicOn && !TextUtils.isEmpty(currentGame.bgm_url())) {
            BgmPlayer.getInstance().resume(currentGame.bgm_url());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music pauses whenever the screen is no longer visible.
        BgmPlayer.getInstance().pause();
    }

    private void subscribeVipState() {
        // Runs on the schedulers from rxSchedulerHelper and skips emissions while finishing;
        // becoming VIP hides the banner, but losing VIP does not show it again.
        addSubscription(AppLike.getVipManager().observeVipInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(vipInfo -> !isFinishing())
                .subscribe(vipInfo -> {
                    if (vipInfo != null && vipInfo.is_vip() && mGameAdContainer != null) {
                        setBannerInvisible();
                    }
                }, RxUtils.NetErrorProcessor));
    }

    private void setupPager() {
        // The modulo and games.get(0) below rely on games being non-empty when this runs.
        mEmptyView.setVisibility(View.GONE);
        pagerAdapter = new GameDetailPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // indexOf uses GameInfo equality; a current game missing from the list falls back to the
        // first entry.
        firstPageIndex = games.indexOf(currentGame);
        if (firstPageIndex < 0) {
            firstPageIndex = 0;
            currentGame = games.get(0);
        }
        // start in the middle of the repeated pages so both directions can be scrolled
        firstPageIndex += games.size() * 2;
        // Example: 4 games with the current one at index 1 gives 1 + 4 * 2 = 9 of 20 positions,
        // the second game of the third copy, leaving two copies above and two below.
        mViewPager.setCurrentItem(firstPageIndex);

        mViewPager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStarted() {
                // The first reported scroll start turns the hint off for good, in prefs for later
                // launches and in memory for this one.
                if (showScrollGuide) {
                    AppPrefs.putBoolean(GAME_SCROLL_GUIDE_KEY, false);
                }
                showScrollGuide = false;
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps the repeated position back to a list index, e.g. position 9 with 4 games
                // gives index 1.
                if (position >= games.size()) {
                    position = position % games.size();
                }
                currentGame = games.get(position);
                // With music on, moving to a game without a track stops playback instead of
                // leaving the previous track running.
                if (bgMusicOn) {
                    if (!TextUtils.isEmpty(currentGame.bgm_url())) {
                        BgmPlayer.getInstance().play(currentGame.bgm_url());
                    } else {
                        BgmPlayer.getInstance().stop();
                    }
                }
                // Prefetches the newly shown game's resources, then tracks the view with source 3.
                prepareGameResource();
                AppLike.getTrackManager().track("game_ready_page_view", TrackParams.gameReadyParams(currentGame.id(), 3));
            }
        });

        // Two hint nudges, each snapped back 500ms later by resetScrollTask: at 3000 and 3500ms,
        // then at 3800 and 4300ms; each skips itself once showScrollGuide is false.
        handler.postDelayed(autoScrollTask, 3000);
        handler.postDelayed(autoScrollTask, 3800);

        // -1 means no choice was made on this screen yet, so the global SETTING_VOICE (default 1,
        // on) decides; otherwise the stored 1 or 0 wins.
        int gameDetailBgMusic = PreferenceUtils.getInt("game_detail_bg_music", -1);
        if (gameDetailBgMusic == -1) {
            bgMusicOn = PreferenceUtils.getInt("SETTING_VOICE", 1) == 1;
        } else {
            bgMusicOn = gameDetailBgMusic == 1;
        }
        if (bgMusicOn && !TextUtils.isEmpty(currentGame.bgm_url())) {
            BgmPlayer.getInstance().play(currentGame.bgm_url());
        }
        mGameMusic.setChecked(bgMusicOn);
        // The toggle is saved as this screen's own setting; turning it on plays the current game's
        // track, turning it off pauses rather than stops.
        mGameMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtils.putInt("game_detail_bg_music", isChecked ? 1 : 0);
            if (isChecked) {
                BgmPlayer.getInstance().play(currentGame.bgm_url());
            } else {
                BgmPlayer.getInstance().pause();
            }
            bgMusicOn = isChecked;
        });

        // The page listener was attached after the opening position was set, so the opening game's
        // resources are prepared here.
        prepareGameResource();
    }

    /**
     * Builds a new fragment per position from games; the count is five times the list so
     * setupPager can open on the middle copy.
     */
    class GameDetailPagerAdapter extends FragmentStatePagerAdapter {

        public GameDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // e.g. 4 games give 20 positions; an empty list gives none.
            return null != games ? games.size() * 5 : 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Reduces the repeated position to a list index, as in onPageSelected.
            int index = position;
            if (index >= games.size()) {
                index = index % games.size();
            }
            GameDetailControllerFragment controllerFragment = null;
            if (null != games && index >= 0 && index < games.size()) {
                controllerFragment =
                        GameDetailControllerFragment.newInstance(
                                games.get(index), position == firstPageIndex,
                                !TextUtils.isEmpty(gameId) && firstGamePending);
            }
            // Falls back to the current game when the index is outside the list.
            if (null == controllerFragment) {
                controllerFragment =
                        GameDetailControllerFragment.newInstance(
                                currentGame, position == firstPageIndex,
                                !TextUtils.isEmpty(gameId) && firstGamePending);
            }
            // Only the opening position clears the flag, whatever order pages are built in.
            if (position == firstPageIndex) {
                firstGamePending = false;
            }
            // Every page built receives the launch GameResultEvent, not only the opening one.
            if (null != gameResultEvent) {
                controllerFragment.setPendingResult(gameResultEvent);
            }
            return controllerFragment;
        }

        @Override
        public Parcelable saveState() {
            // Keeps the rest of the base state but drops the saved fragment states, so after a
            // restore each page is rebuilt from its newInstance arguments.
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
            }
            return bundle;
        }
    }

    /**
     * Keeps only collaboration, single, fight, multi and doudizhu games whose open_directly is
     * null or false, appending each to games as GameInfo and to gameDataList unchanged, so both
     * lists stay index-aligned; the parameter shadows the field, hence this.games.
     */
    private void addGameData(List<GameData> games) {
        for (GameData game : games) {
            if ((game.type().equals("collaboration") ||
                    game.type().equals("single") ||
                    game.type().equals("fight") ||
                    game.type().equals("multi") ||
                    game.type().equals("doudizhu")) &&
                    (game.open_directly() == null ||
                            game.open_directly() != null && !game.open_directly())) {
                this.games.add(game.mapInfo());
                this.gameDataList.add(game);
            }
        }
    }

    /**
     * Main-thread handler for the hint tasks; all its callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();

    private GMSettingConfigCallback configCallback = () -> loadBannerAd();

    /**
     * Returns the pager to its current item, ending the nudge, and clears autoScrolling; once the
     * hint is off it does neither.
     */
    private Runnable resetScrollTask = () -> {
        if (showScrollGuide && !isFinishing()) {
            mViewPager.setCurrentItemInternal(mViewPager.getCurrentItem(), true, true, 0);
            autoScrolling = false;
        }
    };

    /**
     * Starts a smooth scroll of the pager by 400 through VerticalViewPager's smoothScrollBy and
     * schedules resetScrollTask 500ms later to return to the current page.
     */
    private Runnable autoScrollTask = () -> {
        if (showScrollGuide && !isFinishing()) {
            autoScrolling = true;
            mViewPager.smoothScrollBy(0, 400, 50);
            handler.postDelayed(resetScrollTask, 500);
        }
    };

    /**
     * Downloads the current game's zip only when it has a zip url, its resources are not ready and
     * that url is not already downloading, so repeated selections do not start duplicate
     * downloads.
     */
    private void prepareGameResource() {
        if (null != currentGame && null != currentGame.zip_url()) {
            if (!GameResourceManager.getInstance().isResourceReady(currentGame, currentGame.id(), currentGame.isJSBGame())) {
                if (!GameResourceManager.getInstance().isDownloading(currentGame.zip_url())) {
                    GameResourceManager.getInstance().download(currentGame,
                            currentGame.id(), 3, null, 0, currentGame.isJSBGame());
                }
            }
        }
    }

    /**
     * RandomGame is a placeholder id for the random entry; a null current game counts as not
     * random.
     */
    private boolean isRandomGame() {
        return null != currentGame && "RandomGame".equals(currentGame.id());
    }

    /**
     * Pairs all homepage games with the dou di zhu entry, whose errors become OtherGameData.fake()
     * so that source alone cannot fail the load; these GameInfo entries skip addGameData's type
     * filter and never reach gameDataList.
     */
    private void loadRandomGames() {
        addSubscription(Observable
                .zip(gameInfoRepo.getAllGame("homepage", true),
                        thirdPartyGameRepo.getDouDiZhuInfo(true).onErrorReturn(r -> OtherGameData.fake()),
                        GameDetailActivity::appendShuffled)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(games -> {
                    this.games.addAll(games);
                    // A random game becomes current only when none was resolved from the intent.
                    if (null == currentGame) {
                        currentGame = this.games.get(random.nextInt(this.games.size()));
                    }
                    setupPager();
                }, throwable -> {
                    showEmptyIfNoGames();
                    RxUtils.NetErrorProcessor.call(throwable);
                }));
    }

    /**
     * The empty view stays visible as a loading state until setupPager hides it. A known current
     * game picks the list by its own type, single or else double; without one the launch type
     * decides, and any other type loads nothing.
     */
    private void loadGames() {
        mEmptyView.setVisibility(View.VISIBLE);
        if (null != currentGame) {
            if (currentGame.type().equals("single")) {
                loadSingleGames();
            } else {
                loadDoubleGames();
            }
            return;
        }

        if (TextUtils.equals("single", gameDetailType)) {
            loadSingleGames();
            return;
        }
        if (TextUtils.equals("double", gameDetailType)) {
            loadDoubleGames();
            return;
        }
        if (TextUtils.equals("random", gameDetailType)) {
            loadRandomGames();
            return;
        }
    }

    /**
     * Loads the mediation banner into mGameAdContainer, replacing what it held; a failed load
     * leaves the container empty, and bid notify follows the debug build flag.
     */
    private void loadBannerAd() {
        String id = getString(R.string.toutiao_ad_banner_juhe);
        bannerAd = new GMBannerAd(this, id);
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
                mGameAdContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                mGameAdContainer.removeAllViews();
                // bannerAd is nulled in onDestroy, so a load result arriving after teardown adds
                // nothing.
                if (null != bannerAd) {
                    View adView = bannerAd.getBannerView();
                    if (null != adView) {
                        mGameAdContainer.addView(adView);
                    }
                }
            }
        });
    }

    /**
     * Zips the dou di zhu info, faked on error, with the homepage double-game data, using the
     * repository's sortDoubleGame as the combining function, then filters the result through
     * addGameData.
     */
    private void loadDoubleGames() {
        addSubscription(Observable
                .zip(thirdPartyGameRepo.getDouDiZhuInfo(true).onErrorReturn(r -> OtherGameData.fake()),
                        gameInfoRepo.getDoubleGameData("homepage", AppLike.selfUid(), true, false),
                        gameInfoRepo.sortDoubleGame(AppLike.selfUid()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gameDatas -> {
                    addGameData(gameDatas);
                    if (null == currentGame) {
                        currentGame = games.get(random.nextInt(games.size()));
                    }
                    setupPager();
                }, throwable -> {
                    showEmptyIfNoGames();
                    RxUtils.NetErrorProcessor.call(throwable);
                }));
    }

    /**
     * Loads homepage single games sorted without third-party entries, then filters them through
     * addGameData.
     */
    private void loadSingleGames() {
        addSubscription(gameInfoRepo.getSingleGameData("homepage", AppLike.selfUid(), true)
                .map(gameInfoRepo.sortSingleGameWithoutThirdPartyGame())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gameDatas -> {
                    addGameData(gameDatas);
                    if (null == currentGame) {
                        currentGame = games.get(random.nextInt(games.size()));
                    }
                    setupPager();
                }, throwable -> {
                    showEmptyIfNoGames();
                    RxUtils.NetErrorProcessor.call(throwable);
                }));
    }

    private void showEmptyIfNoGames() {
        if (games.size() == 0) {
            mEmptyView.showErrorView();
        }
    }

    @Override
    public long getRoomId() {
        // This screen has no room, so 0 is reported.
        return 0;
    }

    @Override
    public void operate() {
        // A user action on a page ends the hint for this session and aborts a nudge in progress;
        // unlike a manual scroll start, it does not update the stored preference.
        showScrollGuide = false;
        if (autoScrolling) {
            mViewPager.abortScroll(0, 0);
        }
    }

    @Override
    public void setBannerVisible() {
        if (null != mGameAdContainer) {
            // VIP users never get the banner shown again, even when a page asks for it.
            if (!AppLike.isVip()) {
                mGameAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setBannerInvisible() {
        if (null != mGameAdContainer) {
            mGameAdContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setScrollEnable(boolean enable) {
        // Disabling also ends the hint, aborts a nudge in progress and hides the back button;
        // enabling shows the back button again.
        if (!enable) {
            showScrollGuide = false;
            if (autoScrolling) {
                mViewPager.abortScroll(0, 0);
            }
            mBack.setVisibility(View.INVISIBLE);
        } else {
            mBack.setVisibility(View.VISIBLE);
        }
        if (null != mViewPager) {
            mViewPager.setScrollEnable(enable);
        }
    }

    @Override
    public GameDetailComponent getComponent() {
        return component;
    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        // Closes the screen when a FinishEvent arrives on the event bus.
        this.finish();
    }

    /**
     * With only a type, onCreate loads the list for that type.
     */
    public static Intent newIntent(Context context, String gameDetailType) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_DETAIL_TYPE, gameDetailType);
        return intent;
    }

    /**
     * GAME_ID makes onCreate look the game up in the cache and open on it.
     */
    public static Intent newIntent(Context context, String type, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_DETAIL_TYPE, type);
        intent.putExtra(GAME_ID, gameId);
        return intent;
    }

    /**
     * A GameInfo alone loads the list matching its own type.
     */
    public static Intent newIntent(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_DATA_KEY, gameInfo);
        return intent;
    }

    public static Intent newIntent(Context context, String gameDetailType, List<GameData> gameDatas) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_DETAIL_TYPE, gameDetailType);
        // The list is cast, so callers must pass an ArrayList.
        intent.putParcelableArrayListExtra(GAME_DATA_LIST_KEY, (ArrayList<GameData>) gameDatas);
        return intent;
    }

    public static Intent newIntent(Context context, GameInfo gameInfo, List<GameData> gameDatas) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_DATA_KEY, gameInfo);
        // The list is cast, so callers must pass an ArrayList; the given game opens if it survives
        // addGameData's filter, else the first entry does.
        intent.putParcelableArrayListExtra(GAME_DATA_LIST_KEY, (ArrayList<GameData>) gameDatas);
        return intent;
    }

    public static Intent newIntent(Context context, GameResultEvent gameResultEvent) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        // The result's game becomes current and every page receives the result.
        intent.putExtra(GAME_RESULT, gameResultEvent);
        return intent;
    }

    @Override
    protected void addSubscription(Subscription subscription) {
        // A null or already unsubscribed container is replaced, so adding never targets a dead
        // CompositeSubscription.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private void unsubscribeAll() {
        // Unsubscribing cancels every pending load, so no callback touches views after destroy.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * Held so onDestroy can destroy the direct express banner.
     */
    private TTNativeExpressAd expressAd;
    private GMBannerAd bannerAd;

    public void showBannerAd() {
        // The banner loads only when the remote value is empty and the user is neither VIP nor
        // new; if the mediation config is not loaded yet, a new callback replaces the default one
        // so onDestroy unregisters the one actually registered.
        String configValue = UMRemoteConfig.getInstance().getConfigValue("game_detail_banner");
        if (TextUtils.isEmpty(configValue) && !AppLike.isVip() && !AppLike.getInstance().isNewUser()) {
            if (GMMediationAdSdk.configLoadSuccess()) {
                loadBannerAd();
            } else {
                configCallback = () -> {
                    loadBannerAd();
                };
                GMMediationAdSdk.registerConfigCallback(configCallback);
            }
        }
    }

    /**
     * Loads a single express banner straight from the ad network into the given container; an
     * error empties and hides the container.
     */
    public void showBannerAd(ViewGroup container) {
        final String id = getResources().getString(R.string.toutiao_ad_banner);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 45)
                .build();
        TTAdSdk.getAdManager().createAdNative(getApplicationContext()).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used and kept in expressAd; its view reaches the container
                // only when onRenderSuccess reports it.
                expressAd = ads.get(0);
                expressAd.render();
                // 设置广告轮播时间
                expressAd.setSlideIntervalTime(30 * 1000);
                bindExpressAd(expressAd, container);
            }
        });
    }

    /**
     * Replaces the container's contents with the rendered view and tracks a detail banner show;
     * click, show and render failure do nothing.
     */
    private void bindExpressAd(final TTNativeExpressAd ad, ViewGroup container) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                String trackType = "detail";
                AppLike.getTrackManager().track("banner_ad_show", TrackParams.bannerShowParams(trackType));
                container.removeAllViews();
                container.addView(view);
            }
        });
        setupDislike(ad, container);
    }

    private void setupDislike(TTNativeExpressAd ad, ViewGroup container) {
        // Attaches a DislikeDialog built on the application context to the given ad.
        DislikeDialog dislikeDialog = new DislikeDialog(getApplicationContext());
        dislikeDialog.setListener(new DislikeDialog.DislikeListener() {
            @Override
            public void onFilterSelected(FilterWord filterWord) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }

    /**
     * Mutates and returns the given list: appends the dou di zhu game as GameInfo when valid, then
     * shuffles everything, so it lands at a random position; the raw types let it serve as the zip
     * function over the repository's list.
     */
    static List appendShuffled(List list, OtherGameData doudizhu) {
        if (doudizhu.isValid()) {
            list.add(GameData.createFromDouDiZhu(doudizhu).mapInfo());
        }
        Collections.shuffle(list);
        return list;
    }
}
