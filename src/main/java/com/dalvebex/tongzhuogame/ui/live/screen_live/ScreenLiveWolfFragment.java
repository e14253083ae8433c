/*
 * Hosts a web game inside a live room screen and bridges it to the native live session. Once the
 * view is created, it builds a GameView, sets up the publisher header and red envelope banner, and
 * loads a game URL that points at locally unpacked files when they are ready and at the remote
 * page otherwise. The page calls methods exposed under two JavaScript names to relay voice data to
 * the peer, toggle mute and patch the room. EventBus events push speaking users and outgoing
 * stream messages back into the page through evaluateJs. setRoomInfo and onAttach must run before
 * the view is created.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.dalvebex.common.utils.AppVersionUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.views.refresh_header.RefreshLoadView;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game_live.PatchRoomParams;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.helper.ViewAnimUtil;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerHost;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.OpenRedenvelopFragment;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LivePublisherHeadViewHolder;
import com.dalvebex.tongzhuogame.ui.play_game.dynamic.DynamicActParams;
import com.dalvebex.tongzhuogame.ui.tencent_x5.GameView;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.GameVoiceRoomData;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;

import java.io.File;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.schedulers.Schedulers;

public class ScreenLiveWolfFragment extends BaseTZFragment implements RedEnvelopeDetailView {

    private GameView gameView;

    private RoomInfo roomInfo;

    @BindView(R.id.mRefreshView)
    RefreshLoadView mRefreshLoadView;
    @BindView(R.id.mLoadingTxt)
    TextView mLoadingTxt;
    @BindView(R.id.mLoadingView)
    View mLoadingView;

    @BindView(R.id.mRedEnvelopesStub)
    View mRedEnvelopView;
    @BindView(R.id.mTimeTv)
    TextView mRedenvelopTime;
    @BindView(R.id.mContent)
    TextView mRedevnelopContent;

    @BindView(R.id.mGameViewContainer)
    FrameLayout mGameViewContainer;

    @BindView(R.id.mMaskView)
    ImageView mMaskView;


    @Inject
    Gson mGson;
    @Inject
    EventBus mEventBus;
    @Inject
    UserRepo mUserRepo;
    @Inject
    ScreenLiveApi mScreenLiveApi;
    @Inject
    GameInfoRepo mGameInfoRepo;
    @Inject
    OkHttpClient mDataLoader;
    /**
     * Both fields hold the host activity, seen through two interfaces; they are set in onAttach
     * and cleared in onViewDestroyed.
     */
    private LiveStartCallback liveActivity;
    private LivePublisherHeadViewHolder headViewHolder;
    private LiveViewerHost liveVoiceHost;
    /**
     * Latest detail from showRedEnvelopeDetail; while it is null, the banner is hidden.
     */
    private RedEnvelopesDetailInfo redEnvelopeDetail;
    private OpenRedenvelopFragment redEnvelopeDialog;
    /**
     * Guards joinGameRoom so the room is patched at most once per fragment instance.
     */
    private boolean roomJoined;

    /**
     * Appends the current user's identity, token, app version and sound setting to the game URL as
     * query parameters; openMusic falls back to 1 when the SETTING_VOICE preference is absent.
     */
    private DynamicActParams.DynamicUrlBuilder buildGameParams(@NonNull String url) {
        return new DynamicActParams.DynamicUrlBuilder(url)
                .put("userId", AppLike.selfUid())
                .put("nickname", AppLike.selfName())
                .put("iconUrl", AppLike.selfInfo().avatar_url())
                .put("gender", AppLike.selfInfo().gender())
                .put("age", BirthdayUtils.getAge(AppLike.selfInfo().birthday()))
                .put("token", AppLike.token())
                .put("gameMode", "app")
                .put("appVersion", AppVersionUtils.getVersionName(AppLike.getContext()))
                .put("openMusic", PreferenceUtils.getInt("SETTING_VOICE", 1))
                .put("version", "2")
                .put("extra", "live_true");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screen_live_wolf_fragment;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent screenLiveComponent = (ScreenLiveComponent) getComponent(ScreenLiveComponent.class);
        screenLiveComponent.inject(this);
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return mEventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The game view must exist before loadGame runs, because getGameUrl may call
        // gameView.mapLocalResource.
        initGameView();
        headViewHolder = new LivePublisherHeadViewHolder(getChildFragmentManager(), view
                , mEventBus, mUserRepo, mScreenLiveApi, mDataLoader);
        addSubscription(headViewHolder);
        headViewHolder.init();
        // roomInfo is read here without a null check, so setRoomInfo has to be called before the
        // view is created.
        headViewHolder.setRoomId(roomInfo.id());
        headViewHolder.setLiveMode(roomInfo.mode());
        refreshRedEnvelopView();
        loadGame();
        liveVoiceHost.listenMyVolume(true);
    }

    private void initGameView() {
        // Built on the application context and sized -1 by -1, which is MATCH_PARENT in both
        // directions.
        gameView = new GameView(getContext().getApplicationContext());
        gameView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        mGameViewContainer.addView(gameView, lp);
        gameView.onResume();
        long start = System.currentTimeMillis();
        // The load action reports 1 when the page starts and 2 when it finishes, and each case
        // logs the time elapsed since start; on finish, the mask image fades out over 200 ms.
        gameView.setLoadAction(integer -> {
            if (integer == 1) {
                timber.log.Timber.d("web start:" + (System.currentTimeMillis() - start));
            }
            if (integer == 2) {
                timber.log.Timber.d("web finish:" + (System.currentTimeMillis() - start));
                ViewAnimUtil.fadeOut(mMaskView, 200);
            }
        });
        // The same object is exposed under both names, so the page can reach the
        // @JavascriptInterface methods through either one.
        gameView.addJavascriptInterface(this, "TzNative");
        gameView.addJavascriptInterface(this, "TzAndroid");
    }

    private void loadGame() {
        // Looks up the game by fixed keys, turns it into a parameterised URL and loads it. If the
        // lookup or the URL building fails, the error goes to the ignore processor and the live is
        // stopped.
        addSubscription(mGameInfoRepo.getGameInfoById("homepage", "AmongSchoolMulti")
                .map(gameInfo -> buildGameParams(getGameUrl(gameInfo)).build().getUrl())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(s -> gameView.loadUrl(s), throwable -> {
                    RxUtils.IgnoreErrorProcessor.call(throwable);
                    liveActivity.stopLive();
                }));
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Interfaces are removed and the view is detached before destroy; the check skips teardown
        // when either the view or its container is null.
        if (gameView != null && mGameViewContainer != null) {
            gameView.removeJavascriptInterface("TzNative");
            gameView.removeJavascriptInterface("TzAndroid");
            mGameViewContainer.removeView(gameView);
            gameView.removeAllViews();
            gameView.destroy();
        }
        // With gameView cleared, any evaluateJs runnable still queued finds null and skips its
        // script.
        gameView = null;
        liveActivity = null;
        liveVoiceHost = null;
    }

    @JavascriptInterface
    public void onMessageInput(String message) {
        timber.log.Timber.d("onMessageInput:" + message);
        try {
            GameVoiceRoomData roomData = mGson.fromJson(message, GameVoiceRoomData.class);
            com.ixnefen.pi_iroom.PIiRoomPeer peer = liveActivity.getPeer();
            if (!TextUtils.equals(roomData.sender_uid(), String.valueOf(AppLike.selfUid()))) {
                if (!TextUtils.isEmpty(roomData.receiver_uid())) {
                    if (String.valueOf(AppLike.selfUid()).equals(roomData.receiver_uid())) {
                        timber.log.Timber.d("sdk onMessageInput input:" + message);
                        if (peer != null) {
                            peer.onMessageInput(roomData.message());
                        }
                    }
                } else {
                    timber.log.Timber.d("sdk onMessageInput input:" + message);
                    peer.onMessageInput(roomData.message());
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @JavascriptInterface
    public void toggleMute(boolean mute) {
        timber.log.Timber.d("toggleMute:" + mute);
        ((LiveViewerHost) getActivity()).toggleMute(mute);
    }

    @JavascriptInterface
    public void joinGameRoom(String roomId) {
        if (!roomJoined) {
            roomJoined = true;
            // The flag is set before the request, and errors are ignored, so a failed patch is not
            // retried by later calls.
            addSubscription(mScreenLiveApi.patchRoom(String.valueOf(roomInfo.id()), PatchRoomParams.patchGameRoomId(roomId))
                    .subscribeOn(Schedulers.io())
                    .subscribe(nothing -> {
                    }, RxUtils.IgnoreErrorProcessor));

        }
    }

    @JavascriptInterface
    public boolean debugMode() {
        return AppConfigModule.IS_DEBUG;
    }

    @Override
    public void onRedEnvelopeLoadFailed() {
        if (headViewHolder != null) {
            headViewHolder.onRedEnvelopeLoadFailed();
        }
    }

    @JavascriptInterface
    public void updatePassword(String password) {
        // Unlike joinGameRoom, this method has no guard, so each call sends a new patch with the
        // given password; errors are ignored.
        addSubscription(mScreenLiveApi.patchRoom(String.valueOf(roomInfo.id()), PatchRoomParams.patchGameRoomPassword(password))
                .subscribeOn(Schedulers.io())
                .subscribe(nothing -> {
                }, RxUtils.IgnoreErrorProcessor));
    }


    /**
     * Returns the remote html_url unless a zip is configured and its resources are ready locally.
     * Otherwise the unpacked directory is named after the zip file up to its first dot: a zip_url
     * ending in /pack.zip gives pack under the game's directory. The html_url path minus its last
     * segment (/games/wolf from /games/wolf/index.html) is passed with the host to
     * gameView.mapLocalResource, and the result is that directory's index.html as a file URL.
     */
    protected String getGameUrl(GameInfo gameInfo) {

        String url = gameInfo.html_url();
        if (TextUtils.isEmpty(gameInfo.zip_url()) ||
                !GameResourceManager.getInstance().isResourceReady(gameInfo, gameInfo.id(), false)) {
            return gameInfo.html_url();
        }

        Uri uri = Uri.parse(url);
        String zipName = gameInfo.zip_url().substring(gameInfo.zip_url().lastIndexOf('/') + 1);
        String dirName = zipName.substring(0, zipName.indexOf('.'));
        String filePath = GameResourceManager.getInstance().getGameDir(gameInfo.id()) + File.separator + dirName;
        String intercept = uri.getPath().substring(0, uri.getPath().lastIndexOf('/'));

        gameView.mapLocalResource(uri.getAuthority(), filePath, intercept);
        url = "file://" + filePath + "/index.html";
        return url;
    }

    /**
     * Must be called before the view is created, since onViewCreated reads roomInfo without a null
     * check.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both LiveStartCallback and LiveViewerHost; otherwise
        // these casts throw ClassCastException.
        liveActivity = (LiveStartCallback) activity;
        liveVoiceHost = (LiveViewerHost) activity;

    }

    @Subscribe
    public void onUsersSpeakEvent(SpeakEvent speakEvent) {
        evaluateJs(String.format(String.format("javascript:TzGame.onUserSpeak(%s)", speakEvent.getUid())));
    }

    @Subscribe
    public void screenLiveEvent(LiveMessageType messageType) {

        // Type 0 posts StopWsServiceEvent(10) and ends the live. Type 5 shows the network failure
        // overlay with its animation, type 6 hides it again, and type 13 minimizes the host. Other
        // types are ignored.
        if (messageType.isType0()) {
            mEventBus.post(new StopWsServiceEvent(10));
            liveActivity.stopLive();
        } else if (messageType.isType5()) {
            mLoadingView.setVisibility(View.VISIBLE);
            mRefreshLoadView.startAnimation();
            mLoadingTxt.setText(R.string.live_net_failed);
        } else if (messageType.isType6()) {
            mRefreshLoadView.stopAnimation();
            mLoadingView.setVisibility(View.GONE);
        } else if (messageType.isType13()) {
            liveVoiceHost.minimized();
        }

    }

    @Subscribe
    public void onSendMsg(SendMessageEvent event) {
        timber.log.Timber.d("onSendMsg onMessageOutput");
        // Only stream_change messages are forwarded. The payload is wrapped as GameVoiceRoomData
        // with this room, the event's receiver and this user as sender, then handed to
        // TzGame.onMessageOutput, the reverse of onMessageInput.
        if ("stream_change".equals(event.getMessage().getType())) {
            IRoomForward forward = (IRoomForward) event.getMessage().getData();
            evaluateJs(String.format("javascript:TzGame.onMessageOutput(%s)", mGson.toJson(GameVoiceRoomData.create(
                    roomInfo.id()
                    , String.valueOf(event.getMessage().getReceiver_uid())
                    , forward.message()
                    , String.valueOf(AppLike.selfUid())))));
        }
    }

    /**
     * Runs script on the view's message queue. The field is read again inside the runnable, so a
     * view cleared in the meantime is skipped. KitKat and later use evaluateJavascript; older
     * releases load the javascript: URL instead.
     */
    protected void evaluateJs(String message) {
        if (gameView != null) {
            gameView.post(() -> {
                WebView webView = gameView;
                if (webView != null) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(message, null);
                    } else {
                        webView.loadUrl(message);
                    }
                }
            });
        }
    }

    @Override
    public void showRedEnvelopeDetail(RedEnvelopesDetailInfo redEnvelopesDetailInfo) {
        redEnvelopeDetail = redEnvelopesDetailInfo;
        refreshRedEnvelopView();
    }

    private void refreshRedEnvelopView() {
        // INVISIBLE rather than GONE keeps the banner's space in the layout.
        if (redEnvelopeDetail == null) {
            mRedEnvelopView.setVisibility(View.INVISIBLE);
        } else {
            // The exposure event fires only when the banner goes from not visible to visible, so
            // refreshes while it is already shown are not tracked again.
            if (mRedEnvelopView.getVisibility() != View.VISIBLE) {
                AppLike.getTrackManager().track("room_packet_info_expose",
                        TrackParams.fromId(redEnvelopeDetail.id()));
            }
            mRedEnvelopView.setVisibility(View.VISIBLE);
            // A snatchable envelope shows the tap hint and hides the time; otherwise the coin
            // amount, count and unpack time are shown.
            if (redEnvelopeDetail.can_be_snatched()) {
                mRedevnelopContent.setText(getContext().getString(R.string.red_envelop_click_tip));
                mRedenvelopTime.setVisibility(View.INVISIBLE);
            } else {
                mRedenvelopTime.setVisibility(View.VISIBLE);
                mRedevnelopContent.setText(getContext().getResources().getString(R.string.red_envelope_coin_amount, redEnvelopeDetail.coin_amount(), redEnvelopeDetail.count()));
                mRedenvelopTime.setText(getContext().getString(R.string.unpack_time, BirthdayUtils.formatTime(redEnvelopeDetail.snatch_at())));
            }
            // Tapping the banner opens the envelope dialog through showLoading while a detail is
            // still set.
            mRedEnvelopView.setOnClickListener(view -> {
                if (redEnvelopeDetail != null) {
                    showLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is created only when none exists or the previous one is no longer added, so
        // repeated taps do not stack dialogs.
        if (redEnvelopeDialog == null || !redEnvelopeDialog.isAdded()) {
            redEnvelopeDialog = OpenRedenvelopFragment.newInstance(AppLike.selfUid(), redEnvelopeDetail, false);
            redEnvelopeDialog.setOnOpenListener((uid, type) -> headViewHolder.onRedEnvelopeOpened(uid, type));
            redEnvelopeDialog.show(getChildFragmentManager(), "OpenRedenvelopFragmentAutoBundle");
        }
    }

    @Override
    public void hideLoading() {
        if (headViewHolder != null) {
            headViewHolder.hideLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is resumed only when roomInfo is set and its id is not -1; onPause applies
        // the same rule.
        if (roomInfo != null && roomInfo.id() != -1) {
            headViewHolder.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (roomInfo != null && roomInfo.id() != -1) {
            headViewHolder.onPause();
        }
    }

}
