/*
 * Hosts a web game page inside a party voice room and runs three native mini-games alongside it:
 * undercover, guess-word and song snatch. Each room websocket message first goes through the
 * superclass, then to the matching view holder or song dialog, and is then forwarded as JSON to
 * the page through evaluateScript. The page calls back through two JavaScript interfaces: the
 * fragment itself as "TzNative" and a JsBridge as "TZ" that takes string arguments. Three playing
 * flags, set and cleared by websocket messages, stop the tools menu from starting one game while
 * another runs. The web view, holders and mask are set up in initView, and the web view is torn
 * down in onViewDestroyed.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.model.common.PartyConfig;
import com.dalvebex.model.game_live.ChatInfo;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.EmoticonsGame;
import com.dalvebex.model.game_live.GuessWordPlayer;
import com.dalvebex.model.game_live.PartySongSnatchResult;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.ScreenshotHelper;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.GuessWordCreateDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.UndercoverCreateDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongCreateDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongResultDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongStatusDialog;
import com.dalvebex.tongzhuogame.ui.live.viewholder.GuessWordViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.PartyWeatViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.UndercoverViewHolder;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareRankActivity;
import com.dalvebex.tongzhuogame.ui.tencent_x5.GameView;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySingleSongResult;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongNextData;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongRoundResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class PartyFragment extends VoiceChatFragment implements PartySongStatusDialog.SongStatusCallback {

    /**
     * Container that initGameView fills with a screen-sized GameView; it is created in code, not
     * inflated.
     */
    @BindView(R.id.mGameViewContainer)
    FrameLayout mGameViewContainer;

    /**
     * Inflated lazily by showVoiceGuide. A ViewStub can inflate only once, so the result is kept
     * in voiceGuideView.
     */
    @BindView(R.id.mVoiceGuide)
    ViewStub mVoiceGuide;

    /**
     * Play badge shown next to the voice controls until the user taps play once; the "PLAY_BAGE"
     * preference remembers that it was dismissed.
     */
    @BindView(R.id.mPlayBage)
    View mPlayBage;

    /**
     * Tools hint shown to the room's live host until the tools button is first tapped, which
     * stores "PARTY_TOOLS" as false.
     */
    @BindView(R.id.mTips)
    View mTips;

    /**
     * Full-screen cover over the game. It is sized to the screen height in initView, shown again
     * on each mode switch, and hidden after a delay once the page reports it has loaded.
     */
    @BindView(R.id.mMaskView)
    ImageView mMaskView;

    /**
     * Entry point for reopening the song status dialog. It is visible while a song round runs and
     * hidden by "party_room_end_sing".
     */
    @BindView(R.id.mTvSongStatus)
    View mTvSongStatus;

    /**
     * Null until showVoiceGuide first inflates the stub; after that it only toggles between
     * VISIBLE and GONE.
     */
    private View voiceGuideView;

    /**
     * Seat display. Its seats are refreshed from chat info, seat updates and up/down messages.
     */
    private PartyWeatViewHolder partyWeatHolder;
    private UndercoverViewHolder undercoverHolder;
    /**
     * Tracks whether the current user is a guess-word player, which decides whether the voice
     * guide and speech recognition apply.
     */
    private GuessWordViewHolder guessWordHolder;

    /**
     * Nulled in onViewDestroyed, which turns evaluateScript, loadUrl and loadedFinish-style calls
     * into no-ops or late calls on a destroyed view.
     */
    private GameView gameView;

    /**
     * True loads the party game (stored under "pref_live_party", default true); false loads the
     * default game URL instead.
     */
    private boolean partyMode;

    /**
     * Kept in step with onResume and onPause so that screenshot shares are only handled while this
     * screen is in front.
     */
    private boolean resumed;

    /**
     * Set by "undercover_ready" and cleared by "undercover_end" or "undercover_break". The create
     * methods check all three playing flags.
     */
    private boolean undercoverPlaying;
    /**
     * Set by "game_guess_word_new" or by rejoining a room whose party_game_playing is
     * "guess_word", and cleared by the break and end messages.
     */
    private boolean guessWordPlaying;

    /**
     * True between "party_room_new_sing" and "party_room_end_sing".
     */
    private boolean songPlaying;
    /**
     * Set when the status dialog calls hide(). While it is true, "party_room_next_sing" plays its
     * score sound but does not reopen the dialog. A status tap or a round end clears it.
     */
    private boolean songStatusHidden;
    /**
     * Set once audio permission is granted in startVoice. Only after that does updateSeat pass the
     * voice-on event to the status dialog.
     */
    private boolean voiceOnRequested;

    /**
     * Recreated on each new round and dropped after another user's snatch result, so the code
     * checks for null and isAdded before each use.
     */
    private PartySongStatusDialog songStatusDialog;
    /**
     * Replaced on every round end, and dismissed when a new round starts or a next-song result
     * arrives.
     */
    private PartySongResultDialog songResultDialog;

    /**
     * This fragment never reports the voice as locked.
     */
    @Override
    protected boolean isVoiceLocked() {
        return false;
    }

    /**
     * The argument keys must match the names the arguments are read back under; recommendUid is
     * stored as a long.
     */
    public static PartyFragment newInstance(RoomInfo roomInfo, String chatChannel, long recommendUid) {
        Bundle args = new Bundle();
        PartyFragment fragment = new PartyFragment();
        args.putParcelable("roomInfo", roomInfo);
        args.putString("chatChannel", chatChannel);
        args.putLong("recommendUid", recommendUid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only guess-word players react. Muting shows the voice guide and unmuting hides it. Before
     * initView the holder is null, so the call returns early.
     */
    @Override
    protected void toggleMute(boolean mute) {
        if (guessWordHolder == null) {
            return;
        }

        if (mute && guessWordHolder.isPlayer()) {
            showVoiceGuide();
        } else if (!mute && guessWordHolder.isPlayer()) {
            hideVoiceGuide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    public boolean isParty() {
        return true;
    }

    /**
     * Returns the current party-mode flag.
     */
    public boolean refreshOpenDescButton() {
        return partyMode;
    }

    /**
     * Asks the presenter to break the undercover game in this room.
     */
    public void endLive() {
        presenter.breakUndercover(roomInfo.id());
    }

    /**
     * Asks the presenter to break the guess-word game in this room.
     */
    public void scheduleShareGuide() {
        presenter.breakGuessWord(roomInfo.id());
    }

    /**
     * Relies on initView having created the holder.
     */
    @Override
    public void resetUndercover() {
        undercoverHolder.reset();
    }

    @Override
    public void resetHolders() {
        partyWeatHolder.reset();
    }

    /**
     * Recording is delegated to the host activity, which owns the recorder.
     */
    @Override
    public void stopRecord(long startTime) {
        hostActivity.stopRecord(startTime);
    }

    @Override
    public void startRecord(long startTime) {
        hostActivity.startRecord(startTime);
    }

    /**
     * The presenter is asked to turn voice on only if permission is granted. A denial runs the
     * empty callback and changes nothing.
     */
    @Override
    public void startVoice() {

        // The flag is set before the request goes out, so a seat update that arrives afterwards
        // already sees it.
        requestAudioPermission(() -> {
            this.voiceOnRequested = true;
            ((VoiceChatPresenter) presenter).onVoice(roomInfo.id());
        }, () -> {});
    }

    /**
     * The voice flag and icon are set to the "on" state, and the same value is then pushed to the
     * host activity and the shared room manager so that all three agree.
     */
    @Override
    public void onVoiceDisabled() {
        voiceMuted = false;
        mVoiceIv.setImageResource(R.drawable.ic_voice_chat_voice_on);
        ((LiveViewerHost) getActivity()).toggleMute(voiceMuted);
        LiveRoomManager2.getInstance().setVoiceMuted(voiceMuted);
    }

    /**
     * The JavaScript interfaces are removed and the view is detached before destroy(), so the page
     * can no longer call into this fragment. The danmu dialog's static instance is also cleared
     * before the superclass tears down the rest.
     */
    @Override
    protected void onViewDestroyed() {
        if (gameView != null && mGameViewContainer != null) {
            gameView.removeJavascriptInterface("TzNative");
            gameView.removeJavascriptInterface("TZ");
            mGameViewContainer.removeView(gameView);
            gameView.removeAllViews();
            gameView.destroy();
        }
        gameView = null;
        PartyDanmuDialog.clearInstance();
        super.onViewDestroyed();
    }

    /**
     * Opens the party user card for the given id. onUserClick and both bridges pass a user id in
     * here as seatId.
     */
    @Override
    protected void applyVoiceSeat(long seatId, long roomId, boolean canOwnerBan) {
        safeAction(() -> {
            VoiceUserInfoCarFragment.showPartyCard(getChildFragmentManager(), seatId, roomId, true, isOwnRoom(), true, this, roomInfo.uid(), roomInfo.star_room());
        });
    }

    /**
     * The superclass's view setup runs first, so presenter, roomInfo and eventBus are ready.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // The mask is stretched to the full screen height so it hides the game until the page
        // finishes loading.
        mMaskView.getLayoutParams().height = DensityUtils.getScreenHeight();
        partyMode = AppPrefs.getBoolean("pref_live_party", true);
        // The web view is created before either load is requested.
        initGameView();
        if (partyMode) {
            loadGame();
        } else {
            loadDefaultGame();
        }
        // Each holder is registered with addViewHolder after the game load has started.
        partyWeatHolder = new PartyWeatViewHolder(this, view);
        partyWeatHolder.setRoomInfo(roomInfo);
        addViewHolder(partyWeatHolder);
        undercoverHolder = new UndercoverViewHolder(this, view);
        addViewHolder(undercoverHolder);

        guessWordHolder = new GuessWordViewHolder(this, view, eventBus);
        addViewHolder(guessWordHolder);

        // Starts listening for screenshots for as long as the view lives; the subscription goes to
        // addSubscription.
        shareScreenshot();
        if (AppLike.isLiver() && PreferenceUtils.getBoolean("PARTY_TOOLS", true)) {
            mTips.setVisibility(View.VISIBLE);
        }

        // When joining a room whose guess-word game is already running, the flag is set and the
        // presenter is asked to load the game state.
        if (TextUtils.equals(roomInfo.party_game_playing(), "guess_word")) {
            guessWordPlaying = true;
            presenter.initGuessWord(roomInfo.id());
        }
    }

    /**
     * Non-party mode shows the default game page from WebUrls.
     */
    private void loadDefaultGame() {
        presenter.loadPartyGame(WebUrls.partyDefaultGameUrl(), roomInfo.id());
    }

    /**
     * Screenshot events are observed on the io scheduler, and errors are ignored. A share is only
     * started while the fragment is resumed. It opens ShareRankActivity with the screenshot as a
     * picture share and no transition animation.
     */
    private void shareScreenshot() {
        Subscription subscription = ScreenshotHelper
                .observe(getActivity())
                .subscribeOn(Schedulers.io())
                .subscribe(share -> {
                    if (resumed) {
                        AppLike.getTrackManager().track("party_screen", TrackParams.forRoom(Long.valueOf(roomInfo.id())));
                        ShareInnerInfo innerShareInfo = ShareInnerInfo.createPicture("", "", "", share, "");
                        startActivity(ShareRankActivity.getInstanse(getContext(), innerShareInfo, true));
                        getActivity().overridePendingTransition(0, 0);
                    }
                }, RxUtils.IgnoreErrorProcessor);
        addSubscription(subscription);
    }

    /**
     * Persists the choice so the next initView uses it, puts the mask back, and reloads the
     * matching page. The mask is hidden again by loadedFinish in party mode, or by the
     * page-finished callback otherwise.
     */
    public void setPartyMode(boolean partyMode) {
        this.partyMode = partyMode;
        AppPrefs.putBoolean("pref_live_party", partyMode);
        mMaskView.setVisibility(View.VISIBLE);
        if (partyMode) {
            loadGame();
        } else {
            loadDefaultGame();
        }
    }

    @Override
    public void toggleParty() {
        setPartyMode(!partyMode);
    }

    /**
     * From API 19 the script is evaluated directly. Older versions run it through loadUrl, which
     * is why every caller builds a "javascript:" URL. Nothing happens once the web view is gone.
     */
    public void evaluateScript(final String javascript) {
        if (gameView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                gameView.evaluateJavascript(javascript, null);
            } else {
                gameView.loadUrl(javascript);
            }
        }
    }

    /**
     * These five methods forward guess-word actions to the presenter, tagged with the current room
     * id.
     */
    public void sendGuessSuccess(int person, String word) {
        presenter.guessSuccess(roomInfo.id(), person, word);
    }

    public void revealWord(int person, String word) {
        presenter.revealWord(roomInfo.id(), person, word);
    }

    public void nextWord(int person, String word) {
        presenter.nextWord(roomInfo.id(), person, word);
    }

    public void nextPeople(int person) {
        presenter.nextPeople(roomInfo.id(), person);
    }

    public void passSpeaking() {
        presenter.passSpeaking(roomInfo.id());
    }

    /**
     * Plays a raw resource on stream type 3, Android's music stream, on a new thread. Playback
     * errors are ignored, and the subscription is tracked for cleanup.
     */
    public void playSound(int res) {
        addSubscription(RxAudioPlayer.getInstance().play(PlayConfig.res(getContext(), res).streamType(3).build())
                .subscribeOn(Schedulers.newThread())
                .subscribe(s -> {
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * The application context keeps the web view from holding on to the activity. The background
     * colour 0 is fully transparent, so the screen behind it shows through. onResume is called
     * immediately so the view is active before any load.
     */
    private void initGameView() {
        gameView = new GameView(getContext().getApplicationContext());
        gameView.setBackgroundColor(0);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        mGameViewContainer.addView(gameView, layoutParams);
        gameView.onResume();

        long startTime = System.currentTimeMillis();
        // 1: page started, 2: page finished
        gameView.setLoadAction(state -> {
            if (state == 1) {
                Timber.d("web start:" + (System.currentTimeMillis() - startTime));
            }

            if (state == 2) {
                Timber.d("web finish:" + (System.currentTimeMillis() - startTime));
                if (!partyMode) {
                    gameView.postDelayed(() -> mMaskView.setVisibility(View.INVISIBLE), 1000);
                }
            }
        });

        // The fragment is exposed as "TzNative" and the string-argument bridge as "TZ".
        // onViewDestroyed removes both under the same names.
        gameView.addJavascriptInterface(this, "TzNative");
        gameView.addJavascriptInterface(new JsBridge(), "TZ");
    }

    private void loadGame() {

        if (AppPrefs.getBoolean("PARTY_GAME_DOWNLOAD", false)) {
            String originDir = FileUtils.getPartyGameDir(getContext());
            presenter.loadPartyGame("file://" + originDir + "/index.html", roomInfo.id());
        } else if (LiveConfigHolder.hasConfig()) {
            PartyConfig config = LiveConfigHolder.get().party_room_config();
            presenter.loadPartyGame(config.game_url(), roomInfo.id());
        } else {
            presenter.fetchPartyGameUrl(roomInfo.id());
        }
    }

    /**
     * The message's danmu text is re-wrapped as a "chat" message with the same sender, receiver
     * and sender info, then passed to the page's onReceivedMessage.
     */
    private void handleRoomDescriptionUpdate(WsMessage<DanmuStyleInfo> wsMessage) {
        WsMessage<Text> textWsMessage = new WsMessage<>("chat", roomInfo.id(),
                Text.create(wsMessage.getData().danmu_txt()),
                wsMessage.getSender_uid(), wsMessage.getReceiver_uid(), wsMessage.getSender_info());
        evaluateScript(String.format("javascript:TzGame.onReceivedMessage(%s)", gson.toJson(textWsMessage)));
    }

    /**
     * The seat info itself is unused. It only prompts the showing status dialog to react after
     * this user asked for voice.
     */
    @Override
    public void updateSeat(SeatInfo seatInfo) {
        if (voiceOnRequested && songStatusDialog != null && songStatusDialog.isAdded()) {
            songStatusDialog.onVoiceOn();
        }
    }

    /**
     * The superclass handles the update first, then the holder redraws from the voice_seat list.
     */
    @Override
    public void handleSeatUpdate(WsMessage<SeatData> wsMessage) {
        super.handleSeatUpdate(wsMessage);
        partyWeatHolder.setSeats(wsMessage.getData().voice_seat());
    }

    /**
     * The page is only told about a follow. An unfollow changes the header alone.
     */
    @Override
    public void updateFollowState(boolean isFollowed) {
        super.updateFollowState(isFollowed);
        headerViewHolder.setFollowed(isFollowed);
        if (isFollowed) {
            evaluateScript(String.format("javascript:TzGame.hasFollowed()"));
        }

    }

    public void handleAllSeatLuckyGift(WsMessage wsMessage) {
        chatHolder.addMessage(wsMessage);
    }

    /**
     * The initial chat info supplies the seat list used by the seat holder.
     */
    @Override
    public void onChatInfo(ChatInfo chatData) {
        super.onChatInfo(chatData);
        partyWeatHolder.setSeats(chatData.seat_list());
    }

    /**
     * Every room message is also sent to the page as chat text built from its danmu text.
     */
    @Override
    public void onRoomMessage(WsMessage wsMessage) {
        super.onRoomMessage(wsMessage);
        handleRoomDescriptionUpdate(wsMessage);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * The badge is dismissed for good the first time play is tapped while it is visible.
     */
    @Override
    public void onPlayClick() {
        super.onPlayClick();
        if (mPlayBage.getVisibility() == View.VISIBLE) {
            mPlayBage.setVisibility(View.INVISIBLE);
            PreferenceUtils.putBoolean("PLAY_BAGE", false);
        }
    }

    /**
     * Only debug builds show the contact-service toast; release builds do nothing.
     */
    @Override
    public void showContactService() {
        if (AppConfigModule.IS_DEBUG) {
            ToastUtils.show("请联系客服！！！");
        }
    }

    /**
     * The speaker's uid is written straight into the script call, so the page receives it as a
     * number.
     */
    @Override
    public void onUsersSpeakEvent(SpeakEvent event) {
        super.onUsersSpeakEvent(event);
        String evaluateStr = String.format("javascript:TzGame.onUserSpeak(%s)", event.getUid());
        evaluateScript(evaluateStr);
    }

    /**
     * Lets the user bring back the status dialog after hiding it. A new dialog is made if the last
     * one was dropped, for example after another user's snatch result. Status -1 is set before
     * showing, and an already showing dialog is left alone.
     */
    @OnClick(R.id.mTvSongStatus)
    public void onSingStatusClick() {
        songStatusHidden = false;
        if (songStatusDialog == null) {
            songStatusDialog = new PartySongStatusDialog();
            songStatusDialog.setCallback(this);
            songStatusDialog.setRoomId(roomInfo.id());
        }
        if (!songStatusDialog.isAdded()) {
            songStatusDialog.setStatus(-1);
            songStatusDialog.show(getChildFragmentManager(), "PartySongStatusDialog");
        }
    }

    /**
     * The tools hint is dismissed permanently on the first tap. The menu indexes 0 to 7 must match
     * the order of items in ToolsDialog; any other index does nothing.
     */
    @OnClick(R.id.mTools)
    public void onToolsClick() {
        if (mTips.getVisibility() == View.VISIBLE) {
            mTips.setVisibility(View.INVISIBLE);
            PreferenceUtils.putBoolean("PARTY_TOOLS", false);
        }

        ToolsDialog dialog = ToolsDialog.newInstance(isParty());
        dialog.setOnToolClickListener(index -> {
            switch (index) {
                case 0:
                    showGuessWordCreate();
                    break;
                case 1:
                    showUndercoverCreate();
                    break;
                case 2:
                    showPartySongCreate();
                    break;
                case 3:
                    showCreatePkDialog();
                    break;
                case 4:
                    showSendRedEnvelopes();
                    break;
                case 5:
                    showEditDescriptionDialog();
                    break;
                case 6:
                    showRoomPasswordDialog();
                    break;
                case 7:
                    shareLive();
                    break;
                default:
                    break;
            }
        });
        dialog.show(getChildFragmentManager(), "ToolsDialog");
    }

    /**
     * A second start of guess-word is ignored silently, while a running song or undercover game
     * gets a toast. Opening the dialog also clears the "PARTY_GUESS_WORD" preference.
     */
    private void showGuessWordCreate() {
        if (guessWordPlaying) {
            return;
        }
        if (songPlaying) {
            ToastUtils.show(R.string.party_song_get_on);
            return;
        }
        if (undercoverPlaying) {
            ToastUtils.show(R.string.party_undercover_get_on);
            return;
        }
        GuessWordCreateDialog dialog = new GuessWordCreateDialog();
        dialog.setOnCreateListener(() -> ((VoiceChatPresenter) presenter).createGuessWord(roomInfo.id()));
        dialog.show(getChildFragmentManager(), "GuessWordCreateDialog");
        PreferenceUtils.putBoolean("PARTY_GUESS_WORD", false);
    }

    /**
     * Same gate as guess-word. A running undercover game is ignored, and a song or guess-word game
     * gets a toast.
     */
    private void showUndercoverCreate() {
        if (undercoverPlaying) {
            return;
        }
        if (songPlaying) {
            ToastUtils.show(R.string.party_song_get_on);
            return;
        }
        if (guessWordPlaying) {
            ToastUtils.show(R.string.party_guess_word_get_on);
            return;
        }
        UndercoverCreateDialog dialog = new UndercoverCreateDialog();
        dialog.setOnCreateListener(() -> ((VoiceChatPresenter) presenter).createUndercover(roomInfo.id()));
        dialog.show(getChildFragmentManager(), "UndercoverCreateDialog");
    }

    /**
     * Same gate again. The start is tracked only after the user confirms in the create dialog.
     */
    private void showPartySongCreate() {
        if (songPlaying) {
            return;
        }
        if (undercoverPlaying) {
            ToastUtils.show(R.string.party_undercover_get_on);
            return;
        }
        if (guessWordPlaying) {
            ToastUtils.show(R.string.party_guess_word_get_on);
            return;
        }
        PartySongCreateDialog dialog = new PartySongCreateDialog();
        dialog.setOnCreateListener(() -> {
            ((VoiceChatPresenter) presenter).createSing(roomInfo.id());
            AppLike.getTrackManager().track("start_song_snatch", TrackParams.forRoom(Long.valueOf(roomInfo.id())));
        });
        dialog.show(getChildFragmentManager(), "PartySongCreateDialog");
    }

    @Override
    public void onUndercoverWord(String word) {
        undercoverHolder.showWord(word);
    }

    /** The round's word: a player's recognizer listens for it. */
    @Override
    public void onWordHint(String word) {
        // Applies only to guess-word players while the host activity is attached. The keyword is
        // set before recognition starts so the recognizer listens for it.
        if (guessWordHolder.isPlayer() && hostActivity != null) {
            hostActivity.setAsrKeyword(word);
            hostActivity.startAsr();
        }
    }

    @Override
    public void onGuessWordPlayers(List<GuessWordPlayer> players) {

        // Only the first entry matching the current user counts. If the user is muted when they
        // become a player, the voice guide appears.
        for (GuessWordPlayer player : players) {
            if (AppLike.isMyself(player.uid())) {
                guessWordHolder.setAsPlayer();
                if (voiceMuted) {
                    showVoiceGuide();
                }
                break;
            }
        }
    }

    /**
     * The superclass handles the message first. A break inside the switch only leaves the switch,
     * so every message of any type, handled here or not, still reaches the page at the end.
     */
    @Override
    public void onWsMessage(WsMessage wsMessage) {
        super.onWsMessage(wsMessage);
        switch (wsMessage.getType()) {
            case "user_list":
                partyWeatHolder.onUserList(wsMessage);
                break;
            case "room_voice_seat_up_down":
                List cmds = (List) wsMessage.getData();
                partyWeatHolder.setSeats(cmds);
                break;

            // A new round always replaces the status dialog with a fresh one that carries the next
            // song data and the current mute state. Any showing dialog is first dismissed without
            // keeping state, and any result dialog is closed.
            case "party_room_new_sing":
                mTvSongStatus.setVisibility(View.VISIBLE);
                if (songResultDialog != null && songResultDialog.isAdded()) {
                    songResultDialog.dismissAllowingStateLoss();
                    songResultDialog = null;
                }
                songPlaying = true;
                if (songStatusDialog != null && songStatusDialog.isAdded()) {
                    songStatusDialog.dismissAllowingStateLoss();
                }

                songStatusDialog = new PartySongStatusDialog();
                songStatusDialog.setCallback(this);
                songStatusDialog.setRoomId(roomInfo.id());
                songStatusDialog.setNextData(((WsMessage<PartySongNextData>) wsMessage).getData());
                songStatusDialog.setMuted(voiceMuted);
                songStatusDialog.show(getChildFragmentManager(), "PartySongStatusDialog");
                break;
            case "party_room_next_sing":
                // The score sound plays even when the dialog is hidden. For example, a score of 75
                // plays the middle sound.
                WsMessage<PartySingleSongResult> singleSongResultWsMessage = (WsMessage<PartySingleSongResult>) wsMessage;
                if (singleSongResultWsMessage.getData().recognize_result() != null) {
                    playLevelSound(singleSongResultWsMessage.getData().recognize_result().score());
                }
                // While hidden, only the sound plays; the status button and dialog stay as they
                // are.
                if (songStatusHidden) {
                    break;
                }
                mTvSongStatus.setVisibility(View.VISIBLE);
                if (songResultDialog != null && songResultDialog.isAdded()) {
                    songResultDialog.dismissAllowingStateLoss();
                    songResultDialog = null;
                }
                if (songStatusDialog == null) {
                    songStatusDialog = new PartySongStatusDialog();
                    songStatusDialog.setCallback(this);
                    songStatusDialog.setRoomId(roomInfo.id());
                }
                songStatusDialog.setSongResult(((WsMessage<PartySingleSongResult>) wsMessage).getData());
                // The result and status are set before a showing dialog is refreshed, so refresh()
                // shows the new data; otherwise the dialog is shown fresh.
                songStatusDialog.setStatus(5);
                songStatusDialog.setMuted(voiceMuted);
                if (songStatusDialog.isAdded()) {
                    songStatusDialog.refresh();
                } else {
                    songStatusDialog.show(getChildFragmentManager(), "PartySongStatusDialog");
                }
                break;
            case "party_room_snatch_sing_result":
                // Only another user's snatch reaches the dialog. Afterwards the reference is
                // dropped so the next message builds a new dialog. Nothing happens here for the
                // user's own snatch.
                if (!AppLike.isMyself(((WsMessage<PartySongSnatchResult>) wsMessage).getData().snatch_user().uid())) {
                    if (songStatusDialog != null && songStatusDialog.isAdded()) {
                        songStatusDialog.onSnatchResult(((WsMessage<PartySongSnatchResult>) wsMessage).getData());
                        songStatusDialog = null;
                    }
                }
                break;

            // Clears the song flags, closes the status dialog and replaces any result dialog with
            // a new one. Tapping a user in it goes through onUserClick to that user's card.
            case "party_room_end_sing":
                songStatusHidden = false;
                songPlaying = false;
                mTvSongStatus.setVisibility(View.INVISIBLE);
                if (songStatusDialog != null && songStatusDialog.isAdded()) {
                    songStatusDialog.dismissAllowingStateLoss();
                    songStatusDialog = null;
                }

                if (songResultDialog != null && songResultDialog.isAdded()) {
                    songResultDialog.dismissAllowingStateLoss();
                }
                songResultDialog = new PartySongResultDialog();
                songResultDialog.setResult(((WsMessage<List<PartySongRoundResult>>) wsMessage).getData(), uid -> onUserClick(uid));
                songResultDialog.show(getChildFragmentManager(), "PartySongResultDialog");

                // The chat announcement is only added for a non-null, non-empty result list; the
                // result dialog is shown either way.
                if (((WsMessage<List<PartySongRoundResult>>) wsMessage).getData() != null &&
                        ((WsMessage<List<PartySongRoundResult>>) wsMessage).getData().size() > 0) {
                    WsMessage<Text> resultMessage = new WsMessage<>("announcement", null, Text.create(buildSnatchResultText(((WsMessage<List<PartySongRoundResult>>) wsMessage).getData())),
                            null);
                    chatHolder.addMessage(resultMessage);
                }
                break;

            // Only like and unlike gifts during a showing song dialog are handled here. Other gift
            // types only reach the superclass and the page.
            case "directional_gift":
                WsMessage<GiftData> giftDataWsMessage = (WsMessage<GiftData>) wsMessage;
                if (songStatusDialog != null && songStatusDialog.isAdded()) {
                    if ("party_sing_like".equals(giftDataWsMessage.getData().type())) {
                        songStatusDialog.onLike(giftDataWsMessage.getData());
                    } else if ("party_sing_unlike".equals(giftDataWsMessage.getData().type())) {
                        songStatusDialog.onUnlike(giftDataWsMessage.getData());
                    }
                }
                break;
            // The game's chat_message is re-posted into the chat list as a normal chat line from
            // the same sender.
            case "room_emoticons_game":
                WsMessage<Text> wsTextMessage = new WsMessage<>("chat", roomInfo.id(),
                        Text.create((((WsMessage<EmoticonsGame>) wsMessage)).getData().chat_message()),
                        (wsMessage).getSender_uid(),
                        (wsMessage).getReceiver_uid(),
                        (wsMessage).getSender_info());
                chatHolder.addMessage(wsTextMessage);
                break;
            case "undercover_ready":
                undercoverPlaying = true;
                undercoverHolder.onReady(wsMessage);
                break;
            case "undercover_speaking":
                undercoverHolder.onSpeaking(wsMessage);
                break;
            case "undercover_vote_start":
                undercoverHolder.onVoteStart(wsMessage);
                break;
            case "undercover_voting":
                undercoverHolder.onVoting(wsMessage);
                break;
            case "undercover_result":
                undercoverHolder.onResult(wsMessage);
                break;
            // On a normal end the holder shows the result before the game is finished. A break
            // skips straight to finishing.
            case "undercover_end":
                undercoverHolder.onEnd(wsMessage);
                undercoverPlaying = false;
                undercoverHolder.finishGame();
                break;
            case "undercover_break":
                undercoverPlaying = false;
                undercoverHolder.finishGame();
                break;
            // The voice guide is shown only if this user is a player and is currently muted.
            case "game_guess_word_new":
                guessWordPlaying = true;
                guessWordHolder.onNew(wsMessage);
                if (guessWordHolder.isPlayer() && voiceMuted) {
                    showVoiceGuide();
                }
                break;
            case "game_guess_word_ready":
                guessWordHolder.onReady(wsMessage);
                break;
            case "game_guess_word_speak":
                guessWordHolder.onSpeak(wsMessage);
                break;
            case "game_guess_word_reveal_word":
                guessWordHolder.onRevealWord(wsMessage);
                break;
            case "game_guess_word_guess_success":
                guessWordHolder.onGuessSuccess(wsMessage);
                break;
            case "game_guess_word_skip_word":
                guessWordHolder.onSkipWord(wsMessage);
                break;
            case "game_guess_word_nobody_guess":
                guessWordHolder.onNobodyGuess(wsMessage);
                break;
            case "game_guess_word_order_timeout":
                guessWordHolder.onOrderTimeout(wsMessage);
                break;
            // Both break and end stop speech recognition, clear the flag, reset the holder and
            // hide the guide; only the holder's event method differs.
            case "game_guess_word_break":
                hostActivity.stopAsr();
                guessWordPlaying = false;
                guessWordHolder.onBreak(wsMessage);
                guessWordHolder.reset();
                hideVoiceGuide();
                break;
            case "game_guess_word_end":
                hostActivity.stopAsr();
                guessWordHolder.onEnd(wsMessage);
                guessWordPlaying = false;
                guessWordHolder.reset();
                hideVoiceGuide();
                break;
        }
        evaluateScript(String.format("javascript:TzGame.onReceivedMessage(%s)", gson.toJson(wsMessage)));
    }

    /**
     * Builds a header line, then one entry per result. A like or unlike count is appended after
     * "/" only when it is above zero, and there is a blank line between entries but not after the
     * last. For example, a user with 120 points, 3 snatches, 2 likes and 0 unlikes gives
     * "获得120分3次抢唱/2打Call".
     */
    private String buildSnatchResultText(List<PartySongRoundResult> results) {
        StringBuilder builder = new StringBuilder();
        builder.append("本场抢唱结果").append("\n");
        for (int i = 0; i < results.size(); i++) {
            builder.append(results.get(i).user().username() + "抢唱评分:" + "\n" + "获得" + results.get(i).total_score() +
                    "分" + results.get(i).snatch_times() + "次抢唱");
            if (results.get(i).like_count() > 0) {
                builder.append("/" + results.get(i).like_count() + "打Call");
            }
            if (results.get(i).unlike_count() > 0) {
                builder.append("/" + results.get(i).unlike_count() + "嘲讽");
            }
            if (i != results.size() - 1) {
                builder.append("\n").append("\n");
            }
        }
        return builder.toString();
    }

    // Plays a feedback sound matching the recognition score.
    private void playLevelSound(int score) {
        // A score below 60 plays low, 60 to 89 plays middle, and 90 and above plays high; for
        // example, 59 is low and 90 is high.
        if (score < 60) {
            playSound(R.raw.low);
        } else if (score >= 60 && score < 90) {
            playSound(R.raw.middle);
        } else {
            playSound(R.raw.hight);
        }
    }

    /**
     * The layout is picked once, at first inflation, depending on whether the current user owns
     * the room. Later calls only make the view visible.
     */
    private void showVoiceGuide() {
        if (voiceGuideView == null) {
            int layout = AppLike.isMyself(roomInfo.uid()) ? R.layout.ui_voice_guide : R.layout.ui_voice_guide_viewer;
            mVoiceGuide.setLayoutResource(layout);
            voiceGuideView = mVoiceGuide.inflate();
        }
        voiceGuideView.setVisibility(View.VISIBLE);
    }

    private void hideVoiceGuide() {
        if (voiceGuideView != null) {
            voiceGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the status dialog. It only sets the flag; the dialog handles its own dismissal.
     */
    @Override
    public void hide() {
        songStatusHidden = true;
    }

    /**
     * When the controls are shown, the badge appears only if it has not been dismissed. When they
     * are hidden, it is set to GONE only if it was visible.
     */
    @Override
    protected void setVoiceControlsVisible(boolean visible) {
        if (visible && PreferenceUtils.getBoolean("PLAY_BAGE", true)) {
            mPlayBage.setVisibility(View.VISIBLE);
        }
        if (!visible && mPlayBage.getVisibility() == View.VISIBLE) {
            mPlayBage.setVisibility(View.GONE);
        }
    }

    /**
     * No-op once the web view has been destroyed.
     */
    @Override
    public void loadUrl(String url) {
        if (gameView != null) {
            gameView.loadUrl(url);
        }
    }

    /**
     * JavaScript interface methods run off the main thread, so the UI work they trigger is posted
     * here. It is dropped when the activity is missing or finishing.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * Lets the page detect a debug build.
     */
    @JavascriptInterface
    public boolean debugMode() {
        return AppConfigModule.IS_DEBUG;
    }

    /**
     * Called by the page once the game is ready. postDelayed moves hiding the mask onto the view's
     * thread after 500 ms.
     */
    @JavascriptInterface
    public void loadedFinish() {
        Timber.d("loadedFinish");
        gameView.postDelayed(() -> mMaskView.setVisibility(View.INVISIBLE), 500);
    }

    /**
     * Overridden only so the page can call the superclass's score through "TzNative".
     */
    @Override
    @JavascriptInterface
    public int getFightScore(long uid) {
        return super.getFightScore(uid);
    }

    @JavascriptInterface
    public void followPublisher() {
        onFollowClick();
    }

    /**
     * The seat id comes from the page as a string and is handled on the UI thread.
     */
    @JavascriptInterface
    public void onSeatClick(String seatId) {
        runOnUiThread(() -> partyWeatHolder.onSeatClick(seatId));
    }

    /**
     * Used both by the page and by the song result dialog, and opens the user card for this room.
     */
    @JavascriptInterface
    public void onUserClick(long uid) {
        applyVoiceSeat(uid, roomInfo.id(), true);
    }

    // Bridge exposed to the game page as "TZ"; arguments arrive as strings.
    class JsBridge {

        /**
         * The argument is ignored; any call simply follows the host.
         */
        @JavascriptInterface
        public void followPublisher(String unu) {
            onFollowClick();
        }

        /**
         * Expects a decimal uid string and passes its parsed value to the fragment's
         * getFightScore.
         */
        @JavascriptInterface
        public int getFightScore(String uid) {
            return PartyFragment.this.getFightScore(Long.parseLong(uid));
        }

        /**
         * Expects JSON carrying "seat_id". A missing key gives optString's empty string, and
         * malformed JSON is ignored without any action.
         */
        @JavascriptInterface
        public void onSeatClick(String seatInfo) {
            try {
                final JSONObject object = new JSONObject(seatInfo);
                runOnUiThread(() -> partyWeatHolder.onSeatClick(object.optString("seat_id")));
            } catch (JSONException e) {
            }
        }

        /**
         * Expects a decimal user id string, which opens that user's card in this room.
         */
        @JavascriptInterface
        public void onUserClick(String str) {
            PartyFragment.this.applyVoiceSeat(Long.parseLong(str), roomInfo.id(), true);
        }
    }
}
