/*
 * Runs the home "street" screen as a web page inside an X5-based WebView and bridges it with
 * native code in both directions. Page script calls the @JavascriptInterface methods under the
 * name "TZ", and socket messages from the presenter are pushed back into the page through
 * evaluateJs calls to TzGame functions. The userVisible and resumed flags, driven by
 * setUserVisibleHint, onResume and onStop, decide whether the socket keep-alive, the
 * keep-screen-on flag, the room guide timer and danmu handling are active. A match runs in this
 * order: a game card click or GameSelectEvent sets gameSelected, and a start_game_fight message
 * then reaches presenter.showFight. After that, showMatchResult stores pendingFight and stops the
 * socket, startStreetGame launches the game from pendingFight, and onGameResult reports the
 * outcome.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.AppVersionUtils;
import com.dalvebex.common.utils.AppUtils;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.home_meet.HomeGameFightData;
import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.DressScoreData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.UrlBuilder;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicRefreshEvent;
import com.dalvebex.tongzhuogame.ui.home.adapter.StreetChatAdapter;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressGuidWindowDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.RoomGuideUserDialog;
import com.dalvebex.tongzhuogame.ui.home.event.CurrentTabEvent;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchResultView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;
import com.dalvebex.tongzhuogame.ui.home.viewholder.StreetToolsViewHolder;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.VoiceChatEvent;
import com.dalvebex.tongzhuogame.ui.live.message_cache.ChatListController;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;
import com.dalvebex.tongzhuogame.ui.tencent_x5.GameView;
import com.dalvebex.tongzhuogame.ui.tencent_x5.X5WebView;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;
import com.dalvebex.tongzhuogame.ws.messages.ChatHistory;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.StreetGameData;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import im.ChatMessageRepo;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class HomeGameFragment extends BaseFragment<MatchResultView, MatchView>
        implements MatchResultView, UserInfoCarFragment.UserCardListener, StreetChatAdapter.ChatListener, FightCountDownDialog.CountDownListener {

    /**
     * Static, so every instance of this fragment shares it. It is set by a game card click or
     * GameSelectEvent, and cleared when start_game_fight is taken up, when stopSocket runs, or
     * when the user confirms leaving in onTabChangeTips.
     */
    private static boolean gameSelected = false;
    /**
     * The first %s is the host and the second is the room id; startStreetGame uses this only when
     * the pending fight has no server URL.
     */
    private static final String ROOM_URL_FORMAT = "wss://%s/rooms/%s";

    @BindView(R.id.mGameViewContainer)
    FrameLayout mGameViewContainer;
    @BindView(R.id.mBadge)
    View mBadge;
    @BindView(R.id.mSysHint)
    TextView mSysHint;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mStreetTools)
    View mStreetTools;
    @Inject
    EventBus eventBus;
    /**
     * This is a second injected EventBus. Here it carries user_list requests and CurrentTabEvent,
     * and it is handed to ChatListController, while eventBus carries chat_history, chat sends and
     * StopWsServiceEvent.
     */
    @Inject
    EventBus socketBus;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo messageCounter;
    @Inject
    NetUtils netUtils;
    @Inject
    Gson gson;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    DeepLinkRouter pageRouter;

    /**
     * Created in onFragmentReady and nulled in destroyWebView; each use checks for null because
     * bus events and lifecycle calls can arrive when no view exists.
     */
    private X5WebView webView;
    private ChatListController messageCache;
    private Subscription keepAliveTimer;
    private Subscription roomGuideTimer;
    /**
     * userVisible mirrors setUserVisibleHint, and resumed is true only between onResume and
     * onStop; room guide popups, voice chat events and party danmu need both.
     */
    private boolean userVisible;
    private boolean resumed;
    private StreetToolsViewHolder streetTools;
    /**
     * Set by startFightGame so that the onStop caused by opening the fight activity skips
     * stopSocket; onResume clears it.
     */
    private boolean fightStarting;
    /**
     * first holds the fight data (server URL, room id, fight id) and second the game info. It is
     * set in showMatchResult and read by startStreetGame and onGameResult.
     */
    private Pair<HomeGameFightData, GameInfo> pendingFight;
    /**
     * Kept from showMatchResult until showTimer opens a conversation with this user, then cleared
     * so the conversation opens once.
     */
    private MatchUser matchUser;
    /**
     * When false, a room danmu with a comment area is already shown; updateCommentArea counts
     * later street messages in skipCount to free it again.
     */
    private boolean commentAreaFree = true;
    private int skipCount;

    private void initWebView() {
        // Built on the application context, so the WebView does not keep a reference to the
        // hosting Activity.
        webView = new GameView(getContext().getApplicationContext());
        webView.setBackgroundColor(0x00000000);
        // When the X5 extension is null, falls back to the plain WebView switch that hides the
        // vertical scrollbar.
        IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        } else {
            webView.setVerticalScrollBarEnabled(false);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mGameViewContainer.addView(webView, params);
        webView.setLoadAction((progress) -> {

        });
        // Exposes this fragment to page script as "TZ", so each @JavascriptInterface method below
        // is callable as TZ.name(...); destroyWebView removes it again.
        webView.addJavascriptInterface(this, "TZ");
        // The page URL carries the user's uid, token, name, avatar, gender, VIP flag as 1 or 0,
        // app version code and a fixed pkg value.
        UrlBuilder.Builder urlBuilder = new UrlBuilder.Builder(WebUrls.blockShowLiveUrl())
                .addParam("uid", String.valueOf(AppLike.selfUid()))
                .addParam("token", String.valueOf(AppLike.token()))
                .addParam("username", AppLike.selfName(), true)
                .addParam("avatar_url", AppLike.selfInfo().avatar_url(), true)
                .addParam("gender", String.valueOf(AppLike.selfInfo().gender()))
                .addParam("is_vip", String.valueOf(AppLike.isVip() ? 1 : 0))
                .addParam("appVersion", String.valueOf(AppVersionUtils.getVersionCode(AppLike.getContext())))
                .addParam("pkg", "exampleapp2020");
        webView.loadUrl(urlBuilder.build().getUrl());
    }

    // Comment-area danmu becomes allowed again after five further messages
    private void updateCommentArea() {
        // Counting only happens while the area is taken. For example, from skipCount 0, the fifth
        // chat_txt or roomless danmu raises it to 5, which frees the area and resets the count.
        if (!commentAreaFree) {
            ++skipCount;
            if (skipCount >= 5) {
                commentAreaFree = true;
                skipCount = 0;
            }
        }
    }

    private void destroyWebView() {
        if (webView != null) {
            // The bridge is removed before destroy so page script can no longer call into a
            // fragment whose view is gone.
            webView.removeJavascriptInterface("TZ");
            mGameViewContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        webView = null;
    }

    private void showDressGuide() {
        // Defaults to true, and the flag is written false before the dialog shows, so the dress
        // guide appears only once for stored preferences.
        if (PreferenceUtils.getBoolean("DRESS_GUIDE", true)) {
            PreferenceUtils.putBoolean("DRESS_GUIDE", false);
            new DressGuidWindowDialog().show(getChildFragmentManager(), "DressGuidWindowDialog");
        }
    }

    public static boolean isGameSelected() {
        return gameSelected;
    }

    private void startKeepAlive() {
        Timber.d("keepAlive");
        // Cancels any running timer first. Both onResume and setUserVisibleHint call this method,
        // and without the cancel the intervals would stack.
        if (keepAliveTimer != null && !keepAliveTimer.isUnsubscribed()) {
            keepAliveTimer.unsubscribe();
            removeSubscription(keepAliveTimer);
            keepAliveTimer = null;
        }
        if (keepAliveTimer == null) {
            long socketActiveTime = AuthCheckUtils.getSocketActiveTime();
            // The period is the configured socket active time in seconds, or 5 when that is not
            // positive, and the first tick fires at once. With 5 s, the server starts at 0 s, 150
            // s and 300 s, and user_list is sent every 5 s from 5 s on.
            keepAliveTimer = Observable.interval(0L, socketActiveTime > 0L ? socketActiveTime : 5L, TimeUnit.SECONDS)
                    .subscribe(tick -> {
                        Timber.d("start socket:" + String.valueOf(tick));
                        // restart the street socket service every 30 ticks
                        if (tick % 30 == 0) {
                            SocketUtils.startStreetServer(getContext());
                        }
                        if (tick != 0) {
                            // Tick 0 is skipped because the socket was only just started on that
                            // tick; 11 is the same socket type that onScoketConnectSuccessEvent
                            // filters on.
                            socketBus.post(new SendMessageEvent(new WsMessage("user_list", AppLike.selfUid()), 11));
                        }
                    });
        }
        addSubscription(keepAliveTimer);
    }

    private void bindSelfAvatar() {
        // Reloads the avatar on each self-info emission, reading AppLike.selfAvatar rather than
        // the emitted value; errors are ignored.
        addSubscription(AppLike.getInstance().observeSelfInfo()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(self -> mAvatar.setImageURI(Uri.parse(AppLike.selfAvatar())), RxUtils.IgnoreErrorProcessor));
    }

    private void refreshBadges() {
        // The "me" badge and the system-message count do not show together, because an unread
        // count above zero hides the badge.
        if (!BadgeManager.isShown("HOME_BADGE_ME")) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }

        int sysNum = messageCounter.getUnreadMsgCount("7750016114");
        if (sysNum <= 0) {
            mSysHint.setVisibility(View.GONE);
        } else {
            mSysHint.setVisibility(View.VISIBLE);
            // For example, 42 unread shows "42", while 150 shows "99+".
            if (sysNum < 100) {
                mSysHint.setText(String.valueOf(sysNum));
            } else {
                mSysHint.setText("99+");
            }

            if (mBadge.getVisibility() == View.VISIBLE) {
                mBadge.setVisibility(View.GONE);
            }
        }
    }

    private void scheduleRoomGuide() {
        // Arms a one-shot timer using the configured interval_seconds, or 20 s without config. The
        // timer stays non-null after it fires, so later calls do nothing until cancelRoomGuide
        // clears it.
        if (!AppLike.getInstance().isRoomGuide() && roomGuideTimer == null) {
            long duration = AuthCheckUtils.getRoomGuideConfig() != null ? AuthCheckUtils.getRoomGuideConfig().interval_seconds() : 20L;
            roomGuideTimer = Observable.timer(duration, TimeUnit.SECONDS).subscribe(tick -> {
                // Visibility is checked again when the timer fires, because the user may have left
                // the tab or the screen in the meantime.
                if (userVisible && resumed) {
                    presenter.getRoomGuideUser();
                }
            }, RxUtils.IgnoreErrorProcessor);
            addSubscription(roomGuideTimer);
        }
    }

    private void cancelRoomGuide() {
        if (roomGuideTimer != null && !roomGuideTimer.isUnsubscribed()) {
            roomGuideTimer.unsubscribe();
        }
        // Nulled even when the timer has already fired, so the next scheduleRoomGuide can arm a
        // new one.
        roomGuideTimer = null;
    }

    private void stopSocket() {
        // While a fight activity is opening, the socket is kept alive for it.
        if (fightStarting) {
            return;
        }
        Timber.d("stopSocketDelay");
        // Clearing the selection here means a start_game_fight that arrives later is ignored.
        gameSelected = false;
        eventBus.post(new StopWsServiceEvent(11));
        if (keepAliveTimer != null && !keepAliveTimer.isUnsubscribed()) {
            keepAliveTimer.unsubscribe();
            keepAliveTimer = null;
        }
    }

    public void evaluateJs(String js) {
        if (webView != null) {
            // From KitKat onward the script is evaluated directly, and on older versions it is
            // loaded as a URL, so callers pass the "javascript:" form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(js, null);
            } else {
                webView.loadUrl(js);
            }
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initView(View savedViewState) {
        super.initView(savedViewState);
        // The router gets the live API before any deep link from the page can reach it.
        pageRouter.setLiveApi(screenLiveApi);
        // This creates streetTools and messageCache, which showMessage and hideMessage use without
        // null checks.
        initStreetTools(savedViewState);
        presenter.showCountdown(AppLike.selfUid());
    }

    @JavascriptInterface
    public boolean debugMode() {
        return AppConfigModule.IS_DEBUG;
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        // The presenter comes from the same component that injected the fields.
        presenter = component.matchView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_game;
    }

    @Override
    protected void onFragmentReady() {
        super.onFragmentReady();
        // The WebView is created only here, once the view and its container exist.
        initWebView();
        scheduleRoomGuide();
        refreshBadges();
        bindSelfAvatar();
        presenter.onMatchCancel();
        presenter.onMatchStart();
        showDressGuide();
    }

    @Override
    public void showTitle(String title) {
        if (webView != null) {
            webView.loadUrl(title);
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        destroyWebView();
    }

    @Override
    public void showTimer(long time) {
        // The time value is not used. This callback only opens the pending conversation with the
        // matched user, if one is held.
        if (matchUser != null) {
            startActivity(IMConversationMessagesActivity.getInstanse(
                    getContext(),
                    String.valueOf(matchUser.uid()),
                    matchUser.username(),
                    matchUser.avatar_url(),
                    false));
            matchUser = null;
        }
    }

    public void startFightGame() {
        // Set before startActivity, because the onStop that follows must see it and skip
        // stopSocket.
        fightStarting = true;
        getActivity().startActivity(new Intent(getContext(), HomeFightGamesActivity.class));
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.mAvatar)
    public void onAvatarClick() {
        startActivity(MyInfoActivity.newIntent(getContext()));
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_stay);
    }

    @JavascriptInterface
    public void onChatClick(String json) {
        // Empty payloads are ignored, and malformed JSON is only printed. Clicks on the user's own
        // messages open nothing.
        if (TextUtils.isEmpty(json)) {
            return;
        }
         try {
            JSONObject jsonObject = new JSONObject(json);
            if (!AppLike.isMyself(jsonObject.optLong("uid"))) {
                // The dialog is posted to the UI thread through runSafely instead of being shown
                // from the bridge callback.
                runSafely(() -> showChatDialog(jsonObject.optLong("uid"),
                        jsonObject.optString("userName"),
                        jsonObject.optString("content")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onGameCardClick(String json) {
        try {
            JSONObject jsonMessage = new JSONObject(json);
            // The user's own card is ignored, and malformed JSON is silently dropped.
            long uid = jsonMessage.optLong("uid");
            if (AppLike.isMyself(uid)) {
                return;
            }
            // taking another's game card selects that fight: its start_game_fight is then taken up
            gameSelected = true;
            presenter.showMatchUser(MatchUser.create(uid, jsonMessage.optString("username"), jsonMessage.optString("avatar_url")),
                    jsonMessage.optString("game_id"));
        } catch (JSONException e) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(GameResultEvent event) {
        // Handles only double_street fight results, the scene startStreetGame passes to
        // GameLauncher, and reuses the game info stored by showMatchResult.
        if (TextUtils.equals("double_street", event.getScene()) && TextUtils.equals("fight", event.getMode())) {
            presenter.showResult(event, pendingFight.second);
            AppLike.getTrackManager().track("street_game_done", TrackParams.of(event.resultData()));
        }
    }

    @Subscribe
    public void onGameSelectEvent(GameSelectEvent selectEvent) {
        // There is no thread mode, so this runs on the posting thread.
        gameSelected = true;
        presenter.showMatchState(selectEvent.getGame());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Web focus, countdown refresh, keep-alive and keep-screen-on apply only while the tab is
        // visible, but resumed and fightStarting are reset in every case.
        if (userVisible) {
            if (webView != null) {
                webView.onResume();
                evaluateJs("javascript:TzGame.onfocus()");
            }
            // The countdown is fetched again only when the remaining time in streetTools is below
            // 300.
            if (streetTools != null && streetTools.getCountdownTime() < 300L) {
                presenter.showCountdown(AppLike.selfUid());
            }
            startKeepAlive();
            if (getActivity() != null) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        resumed = true;
        fightStarting = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoketConnectSuccessEvent(WebSocketConnectSuccessEvent scoketConnectSuccessEvent) {
        // Only the type-11 socket counts. Once it connects, the user list and chat history are
        // requested, and the page is sent a self-built close_game_fight_bubble message.
        if (scoketConnectSuccessEvent.getSocket_type() == 11) {
            socketBus.post(new SendMessageEvent(new WsMessage("user_list", AppLike.selfUid()), 11));
            eventBus.post(new SendMessageEvent(new WsMessage("chat_history", AppLike.selfUid()), 11));
            evaluateJs(String.format("javascript:TzGame.onReceivedMessage(%s)",
                    gson.toJson(new WsMessage("close_game_fight_bubble", null, null, AppLike.selfUid(), null,
                            SenderInfo.createSelf(null)))));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onResume: pauses the page, stops the socket (unless a fight is starting) and
        // drops keep-screen-on.
        if (userVisible) {
            if (webView != null) {
                webView.onPause();
            }
            stopSocket();
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        resumed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent msg) {
        refreshBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangeTips(TabChangeTipsEvent tipsEvent) {
        // The text warns that a game search is running and asks whether to leave the street. Only
        // the positive button clears gameSelected and posts CurrentTabEvent for the requested tab,
        // and cancelling changes nothing.
        new TipsFragment.Builder(getContext())
                .setContent("正在找人玩游戏，是否离开街区?")
                .setPositiveText("离开")
                .setNegativeText("不离开")
                .setPositiveListener(view -> {
                    gameSelected = false;
                    socketBus.post(new CurrentTabEvent(tipsEvent.getTab()));
                })
                .show(getChildFragmentManager());
    }

    @Subscribe
    public void onTopUpSuc(TopUpSucEvent event) {
        if (webView != null) {
            // Calls loadUrl directly instead of evaluateJs, so it runs the same way on every API
            // level.
            webView.loadUrl("javascript:TzGame.refreshCoins()");
        }
    }

    @JavascriptInterface
    public void onTopUserClick(String json) {
        try {
            JSONObject jsonMessage = new JSONObject(json);
            long uid = jsonMessage.optLong("uid");
            // The page's "tips" field becomes the reason shown on the card, which is opened in the
            // child fragment manager.
            String reason = jsonMessage.optString("tips");
            runSafely(() -> VoiceUserInfoCarFragment.showMeetCard(getChildFragmentManager(),
                    uid,
                    reason,
                    this));
        } catch (JSONException e) {
            Timber.e(e, "onTopUserClick");
        }
    }

    @JavascriptInterface
    public void onUserClick(String userId) {
        try {
            // Ids that are not numeric throw and are only logged; the card uses
            // getFragmentManager, unlike onTopUserClick.
            long uid = Long.parseLong(userId);
            runSafely(() -> VoiceUserInfoCarFragment.showMeetCard(getFragmentManager(),
                    uid,
                    null,
                    this));
        } catch (Exception e) {
            Timber.e(e, "onUserClick");
        }
    }

    @Subscribe
    public void onVoiceChatEvent(VoiceChatEvent event) {
        // Handled only while visible and resumed. Type 1 opens a user card, type 2 opens a live
        // room, and any other type is ignored.
        if (userVisible && resumed) {
            if (event.getType() == 1) {
                onUserClick(event.getUid());
            } else if (event.getType() == 2) {
                // Opening a live room is refused with a toast while the user holds a voice chat
                // seat or a party game seat.
                if (VoiceChatFragment.getVoiceSeat() != null || PartyGameFragment.getCurrentSeat() != null) {
                    ToastUtils.show(R.string.live_voice_room_tips);
                } else {
                    startActivity(LiveViewerActivity.newInstance(getContext(), event.getRoomId(), "danmu"));
                }
            }
        }
    }

    @JavascriptInterface
    public void openAppToPage(String content) {
        Timber.e("openAppToPage:" + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Strings starting with "dalvebex" or "http" go straight to the router, and anything else
        // is parsed as JSON with a to_page field.
        if (content.startsWith("dalvebex") || content.startsWith("http")) {
            pageRouter.handleUrl(getContext(), content);
        } else {
            try {
                JSONObject jsonMessage = new JSONObject(content);
                if (!jsonMessage.isNull("to_page")) {
                    if (TextUtils.equals((String) jsonMessage.get("to_page"), "dalvebex://home")) {
                        AppUtils.backToHome(getActivity());
                    } else {
                        // A to_page containing "movie" is refused while a voice seat is held;
                        // otherwise the current live room is left before routing.
                        if (((String) jsonMessage.get("to_page")).contains("movie")) {
                            if (VoiceChatFragment.getVoiceSeat() != null) {
                                ToastUtils.show(R.string.live_voice_room_tips);
                                return;
                            } else {
                                runSafely(() -> LiveRoomManager2.getInstance().leaveRoom());
                            }
                        }
                        pageRouter.handleUrl(getActivity(), (String) jsonMessage.get("to_page"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGold(DynamicRefreshEvent refreshEvent) {
        Timber.d("javascript:TzGame.refreshGold()");
        evaluateJs("javascript:TzGame.refreshGold()");
    }

    @Override
    public void dismiss() {
        if (AppConfigModule.IS_DEBUG) {
            ToastUtils.show("请联系客服！！！");
        }
    }

    private void runSafely(Runnable runnable) {
        Activity activity = getActivity();
        // The runnable is dropped when the fragment is detached or its activity is finishing, and
        // otherwise posted to the UI thread.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void sayHiToUser(String username) {
        // Sends a chat_txt "@username, hello" greeting over the street socket.
        eventBus.post(new SendMessageEvent(new WsMessage("chat_txt", Text.create("@" + username + ", 你好啊"), AppLike.selfUid()), 11));
    }

    @JavascriptInterface
    public void sendMessage(String message) {
        // The page's raw string is passed on unparsed with socket type 11.
        eventBus.post(new SendMessageEvent(null, message, 11));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint:" + isVisibleToUser);
        userVisible = isVisibleToUser;
        // Before onFragmentReady there is no WebView, so only userVisible, keep-screen-on and the
        // room guide react.
        if (webView != null) {
            if (isVisibleToUser) {
                webView.onResume();
                evaluateJs("javascript:TzGame.onfocus()");
                startKeepAlive();
                // The same under-300 countdown check as in onResume.
                if (streetTools != null && streetTools.getCountdownTime() < 300L) {
                    presenter.showCountdown(AppLike.selfUid());
                }
            } else {
                webView.onPause();
                stopSocket();
            }
        }
        if (getActivity() != null) {
            if (isVisibleToUser) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                scheduleRoomGuide();
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                cancelRoomGuide();
            }
        }
    }

    @JavascriptInterface
    public void statistic(String content) {
        // Expects JSON with eventKey and eventDetail, and nothing is tracked when eventKey is
        // empty.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String eventKey = jsonObject.optString("eventKey");
            String eventDetail = jsonObject.optString("eventDetail");
            if (TextUtils.isEmpty(eventKey)) {
                return;
            }
            AppLike.getTrackManager().track(eventKey, eventDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRoomGuide(RoomGuideUser user) {
        RoomGuideUserDialog.newInstance(user).show(getChildFragmentManager(), "LiveRcmdDialog");
    }

    @Override
    public void hideMessage(WsMessage message) {
        // Party danmu with a null or zero room id is always added and counts toward freeing the
        // comment area. Room danmu is shown only when its style has a comment area and the area is
        // free, which then takes it.
        if ("party_room_danmu".equals(message.getType()) || "party_room_danmu_whole".equals(message.getType())) {
            if (message.getRoom_id() == null || message.getRoom_id() == 0) {
                streetTools.addMessage(message);
                updateCommentArea();
            } else {
                // Assumes the data of a room danmu is a DanmuStyleInfo.
                DanmuStyleInfo styleInfo = (DanmuStyleInfo) message.getData();
                if (styleInfo.has_comment_area() && commentAreaFree) {
                    streetTools.addMessage(message);
                    commentAreaFree = false;
                    skipCount = 0;
                }
            }
        }
        // Every message is cached, whether or not it was shown.
        messageCache.add(message);
    }

    @Override
    public void onUserClick(long myId) {
        // This is the UserCardListener callback, which opens the same meet card as the string
        // bridge method.
        VoiceUserInfoCarFragment.showMeetCard(getFragmentManager(), myId, null, this);
    }

    private void initStreetTools(View savedViewState) {
        streetTools = new StreetToolsViewHolder(this, savedViewState, gson, eventBus);
        addViewHolder(streetTools);
        // The message cache is built from the same view state and listens on socketBus.
        messageCache = new ChatListController(savedViewState, socketBus, true);
    }

    @Override
    public void showMessage(WsMessage message) {
        // Every message except chat_voice is forwarded to the page as JSON; types not listed below
        // reach only the page.
        if (!TextUtils.equals(message.getType(), "chat_voice")) {
            evaluateJs(String.format("javascript:TzGame.onReceivedMessage(%s)", gson.toJson(message)));
        }

        switch (message.getType()) {
            case "chat_history":
                showChatHistory(message);
                break;
            case "chat_txt":
                streetTools.addMessage(message);
                updateCommentArea();
                break;
            case "party_room_danmu":
            case "party_room_danmu_whole":
                // Party danmu goes to the presenter only while the tab is visible and resumed.
                if (resumed && userVisible) {
                    presenter.handleMessage(message);
                }
                break;
            case "start_game_fight":
                // gameSelected is shared by every street page: the one the user sees takes the fight up
                if (gameSelected && userVisible) {
                    gameSelected = false;
                    StreetGameData gameData = (StreetGameData) message.getData();
                    // Builds the fight from the message's StreetGameData, and the sender becomes
                    // the opponent.
                    HomeGameFightData baseGame = HomeGameFightData.from(gameData.fight_id(), gameData.server_url(), gameData.room_id(), gameData.game_id());
                    presenter.showFight(MatchUser.create(message.getSender_info().uid(),
                            message.getSender_info().username(), message.getSender_info().avatar_url()),
                            baseGame);
                }
                break;
        }
    }

    @Override
    public void startStreetGame(MatchUser matchUser) {
        if (pendingFight != null) {
            String wsUrl = pendingFight.first.server_url();
            if (TextUtils.isEmpty(wsUrl)) {
                wsUrl = String.format(ROOM_URL_FORMAT, "ws-host.example", pendingFight.first.room_id());
            }
            GameLauncher.with(this)
                    .setGameInfo(pendingFight.second, "double_street", wsUrl, 0L)
                    .setOpponent(matchUser, pendingFight.first.id(), pendingFight.first.room_id(), null)
                    .start();
        }
    }

    private void showChatHistory(WsMessage message) {
        // Assumes a chat_history message carries ChatHistory data.
        ChatHistory history = (ChatHistory) message.getData();
        streetTools.setChatHistory(history.records());
    }

    @Override
    public void showChatDialog(long uid, String username, String content) {
        new TipsFragment.Builder(getContext())
                .setContent(username + ":" + content)
                .setPositiveListener(view -> {
                    // Confirming loads the other user's info, records a local notice built from
                    // the name and content, and opens the conversation tagged "meet_chat"; errors
                    // are ignored.
                    addSubscription(userRepo.otherUserInfo(uid, false).compose(RxUtils.rxSchedulerHelper()).subscribe(model -> {
                        messageCounter.addIncomingNotice(String.valueOf(model.uid()), getString(R.string.local_meet_chat_notice, username, content));
                        startActivity(IMConversationMessagesActivity.getInstanse(getContext(),
                                String.valueOf(model.uid()),
                                model.username(),
                                model.avatar_url(),
                                "meet_chat",
                                content));
                        AppLike.getTrackManager().track("street_goto_im");
                    }, RxUtils.IgnoreErrorProcessor));
                })
                .setPositiveText("去聊天")
                .setNegativeText(getString(R.string.text_cancel))
                .show(getChildFragmentManager());
        // Tracked each time the dialog is shown, regardless of the user's choice.
        AppLike.getTrackManager().track("street_im_dialog");
    }

    @Override
    public void showMatchResult(MatchUser matchUser, HomeGameFightData fightInfo, GameInfo gameInfo) {
        // Stored for startStreetGame and onGameResult; the socket is then stopped, unless a fight
        // is already starting.
        pendingFight = new Pair<>(fightInfo, gameInfo);
        this.matchUser = matchUser;
        FightCountDownDialog.newInstance(matchUser, gameInfo, false)
                .show(getChildFragmentManager());
        stopSocket();
    }

    @Override
    public void showDressScore(DressScoreData data) {
        streetTools.setDressScore(data.dress_score());
    }

    @Override
    public void onAtUser(long uid, String username) {
        streetTools.atUser(uid, username);
    }

    @Override
    public void onSendGift(long uid, String username, String giftName) {

    }
}
