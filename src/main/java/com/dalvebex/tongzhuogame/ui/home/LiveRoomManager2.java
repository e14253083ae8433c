/*
 * Keeps one process-wide live room session alive across screens: the peer connection, the room
 * info, the chat credentials and the callbacks of whichever screen shows the room. joinRoom
 * creates the peer and subscribes to chat bus messages; startViewing then restarts the chat server
 * and joins as a viewer. When the screen leaves, detach drops its callbacks, shows a floating
 * avatar window and starts 30-second keep-alive pings, and attachCallbacks reverses this.
 * leaveRoom frees any voice seat and then resetRoom shuts everything down. All Rx subscriptions
 * share one CompositeSubscription so they can be cancelled together.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.SimplePeerCallback;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.PatchSeatParams;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class LiveRoomManager2 implements NetworkChangeCallback {

    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static LiveRoomManager2 instance = new LiveRoomManager2();

    /**
     * Set to 3 by joinAsViewer, switchToViewer and the voice_kick case, and to 2 by
     * setStateConnecting. installPeerHook and voice_kick act on the value 3.
     */
    private int roomState;
    /**
     * Chosen in joinAsViewer: 4 for the audio URL, 5 otherwise.
     */
    private int streamMode;
    /**
     * Stays -1 until setRole is called.
     */
    private int viewerRole = -1;
    private long chatSession;
    private String chatKey;
    private boolean voiceMuted;
    private PIiRoomPeer peer;
    private EventBus eventBus;
    private RoomInfo roomInfo;
    private NetworkChangeCallback networkCallback;
    private SimplePeerCallback peerCallback;

    /**
     * Private copy made by setSummaries. It is attached to the viewer intent when the floating
     * avatar is tapped, and resetRoom clears it.
     */
    @Nullable
    private ArrayList<RoomSummary> summaries;
    /**
     * Holds the chat bus subscription and the keep-alive. bindSubscription recreates it lazily.
     */
    private CompositeSubscription subscription = null;

    /**
     * Pings the chat server with the stored key and session every 30 s while the room runs
     * without its screen: attachCallbacks stops it, resumeKeepAlive starts a new one.
     */
    private Subscription keepAlive;

    /**
     * The first ping fires 30 s after subscribing, not at once. roomInfo is read at each tick, so
     * ticks after it is cleared send nothing. An exception in a tick goes to NetErrorProcessor and
     * ends the interval.
     */
    private Subscription newKeepAlive() {
        return Observable.interval(30L, 30L, TimeUnit.SECONDS).subscribe(aLong -> {
            if (roomInfo != null) {
                SocketUtils.keepChatServer(AppLike.getContext(), roomInfo.chat_server(), roomInfo.id(), false, chatKey, chatSession);
            }
        }, RxUtils.NetErrorProcessor);
    }

    /**
     * Forwards peer events to the current peerCallback, which detach clears, so events that arrive
     * while the floating window shows are dropped. onMessageOutput instead turns peer output into
     * a chat message.
     */
    private SimplePeerCallback peerListener = new SimplePeerCallback() {
        @Override
        public void onError(int error_code, String error_string) {
            if (peerCallback != null) {
                peerCallback.onError(error_code, error_string);
            }
        }

        @Override
        public void onJoinediRoom(long roomId) {
            if (peerCallback != null) {
                peerCallback.onJoinediRoom(roomId);
            }
        }

        @Override
        public void oniRoomDestroyed(long roomId) {
            if (peerCallback != null) {
                peerCallback.oniRoomDestroyed(roomId);
            }
        }

        @Override
        public void onLeftiRoom(long roomId) {
            if (peerCallback != null) {
                peerCallback.onLeftiRoom(roomId);
            }
        }

        @Override
        public void onLeftAlliRoom() {
            if (peerCallback != null) {
                peerCallback.onLeftAlliRoom();
            }
        }

        @Override
        public void onMessageOutput(long line, String targetUid, String msg) {
            // An empty target gives no recipient (null); otherwise the id must parse as a long.
            Long to = TextUtils.isEmpty(targetUid) ? null : Long.parseLong(targetUid);
            WsMessage<IRoomForward> wsMessage = new WsMessage<>("stream_change",
                    line, IRoomForward.create(AppLike.selfUid(), msg), AppLike.selfUid(), to, null);
            SendMessageEvent<IRoomForward> event = new SendMessageEvent<>(wsMessage, 10);
            // Output is dropped when no event bus is set, that is before joinRoom or after
            // resetRoom.
            if (eventBus != null) {
                eventBus.post(event);
            }
        }

        @Override
        public void onTranscoderCreated() {
            if (peerCallback != null) {
                peerCallback.onTranscoderCreated();
            }
        }

        @Override
        public void onIAEvent2(String ia_type, String user_id, String ia_message) {
            // This and the next three overrides run the base implementation before forwarding.
            super.onIAEvent2(ia_type, user_id, ia_message);
            if (peerCallback != null) {
                peerCallback.onIAEvent2(ia_type, user_id, ia_message);
            }
        }

        @Override
        public void onJoinediRoom2(String streamId) {
            super.onJoinediRoom2(streamId);
            if (peerCallback != null) {
                peerCallback.onJoinediRoom2(streamId);
            }
        }

        @Override
        public void onReceivePeerVideoSuccess2(String userId, String streamId) {
            super.onReceivePeerVideoSuccess2(userId, streamId);
            if (peerCallback != null) {
                peerCallback.onReceivePeerVideoSuccess2(userId, streamId);
            }
        }

        @Override
        public void onReceivePeerAudioSuccess2(String userId, String streamId) {
            super.onReceivePeerAudioSuccess2(userId, streamId);
            if (peerCallback != null) {
                peerCallback.onReceivePeerAudioSuccess2(userId, streamId);
            }
        }

    };

    public PIiRoomPeer getPeer() {
        return peer;
    }

    private LiveRoomManager2() {
    }

    /**
     * 释放所有资源和关闭PC
     */
    private void resetRoom() {
        // The voice seat and the subscriptions are cleared even when there is no peer; everything
        // after the null check runs only with a live peer.
        VoiceChatFragment.setVoiceSeat(null);
        cancelSubscription();
        if (peer == null) {
            return;
        }
        if (eventBus != null) {
            // Posted before eventBus is nulled below; afterwards it could no longer be sent.
            eventBus.post(new StopWsServiceEvent(10));
        }
        peer.forceShutdown();
        if (keepAlive != null && !keepAlive.isUnsubscribed()) {
            keepAlive.unsubscribe();
        }
        // roomState, streamMode, viewerRole and the chat key and session are left unchanged.
        peer = null;
        roomInfo = null;
        summaries = null;
        peerCallback = null;
        networkCallback = null;
        voiceMuted = false;
        eventBus = null;
    }

    /**
     * 展示悬浮窗
     */
    private void showFloatingWindow() {
        // Needs HomeActivity's instance to exist. The window is anchored bottom-right with offsets
        // of -15 dp and -70 dp, shows only in the foreground and can be dragged.
        EasyFloat.with((Context) HomeActivity.getInstance()).setLayout(R.layout.live_floating_layout, view -> {

        }).setShowPattern(ShowPattern.FOREGROUND).setSidePattern(SidePattern.DEFAULT).setGravity(Gravity.BOTTOM | Gravity.RIGHT,
                DensityUtils.dp2px(-15),
                DensityUtils.dp2px(-70))
                .setDragEnable(true)
                .registerCallbacks(new OnFloatCallbacks() {
                    // Guards the one-time setup in show(), since show can fire again for the same
                    // window.
                    boolean attached;

                    @Override
                    public void dragEnd(@Nullable View view) {

                    }

                    @Override
                    public void createdResult(boolean isCreate, @Nullable String msg, @Nullable View view) {
                        Timber.d("result:" + isCreate + " ---- " + msg);
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void hide(View view) {
                        Timber.d("hide");
                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void show(View view) {
                        Timber.d("show");
                        if (attached) {
                            return;
                        }
                        attached = true;
                        SimpleDraweeView mAvatar = view.findViewById(R.id.mAvatar);
                        // roomInfo must be set when the window first shows, so detach is valid
                        // only after joinRoom.
                        mAvatar.setImageURI(roomInfo.user().avatar_url());
                        // One full turn about the avatar's centre every 6 s, repeated forever
                        // (-1).
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                                Animation.RELATIVE_TO_SELF, 0.5F,
                                Animation.RELATIVE_TO_SELF, 0.5F);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(6000);
                        rotateAnimation.setRepeatCount(-1);
                        mAvatar.setAnimation(rotateAnimation);
                        rotateAnimation.start();
                        mAvatar.setOnClickListener(v -> {
                            EasyFloat.dismiss();
                            ScreenLiveApi screenLiveApi = AppLike.getScreenLiveApi();
                            // roomInfo may have been cleared by releasePeer or resetRoom since the
                            // window appeared.
                            if (screenLiveApi == null || roomInfo == null) {
                                return;
                            }
                            // Room info is fetched again rather than reused, and the viewer screen
                            // opens with the fresh copy plus the "default" argument.
                            screenLiveApi.getRoomInfo(String.valueOf(roomInfo.id())).compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(info -> {
                                        Intent intent = LiveViewerActivity.getInstanse(AppLike.getContext(), info, "default", null);
                                        if (summaries != null) {
                                            intent.putParcelableArrayListExtra("summary", summaries);
                                        }
                                        HomeActivity.getInstance().startActivity(intent);
                                    }, RxUtils.NetErrorProcessor);
                        });
                        // The close button ends the whole session through leaveRoom, not just the
                        // window.
                        view.findViewById(R.id.mBtClose).setOnClickListener(v -> leaveRoom());
                    }

                    @Override
                    public void dismiss() {
                        Timber.d("dismiss");
                    }

                }).show();
    }

    public static LiveRoomManager2 getInstance() {
        return instance;
    }

    /**
     * Nulling the field lets bindSubscription build a fresh composite next time.
     */
    private void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public int getRole() {
        return viewerRole;
    }

    public int getRoomState() {
        return roomState;
    }

    public long getRoomId() {
        // -1 signals that no room is set.
        return roomInfo != null ? roomInfo.id() : -1L;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public List<RoomSummary> getSummaries() {
        return summaries;
    }

    public boolean isInRoom() {
        // releasePeer clears both fields, so this becomes false after it.
        return peer != null && roomInfo != null;
    }

    public boolean isVoiceMuted() {
        return voiceMuted;
    }

    /**
     * Needs roomInfo and peer already set. Audio-mode rooms with a non-empty audio URL pull that
     * URL; all other cases use pull_url. The hook is installed after joining because
     * installPeerHook acts only when roomState is 3, which is set at the top.
     */
    public void joinAsViewer() {
        roomState = 3;
        voiceMuted = false;
        String pullUrl = roomInfo.stream().pull_url();
        streamMode = 5;
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
            pullUrl = roomInfo.stream().audio_pull_new_url();
            streamMode = 4;
        }
        peer.joinAsViewer(String.valueOf(roomInfo.id()), streamMode,
                String.valueOf(roomInfo.uid()), pullUrl);
        installPeerHook();
    }

    protected void resumeKeepAlive() {
        // Skips when a keep-alive is already running, so repeated detach calls don't stack pings.
        // The new one is also bound into the composite, so cancelSubscription stops it as well.
        if (keepAlive == null || keepAlive.isUnsubscribed()) {
            keepAlive = newKeepAlive();
            bindSubscription(keepAlive);
        }
    }

    /**
     * Shuts down the peer and drops the room info but keeps callbacks, event bus and
     * subscriptions. The bus subscription then skips messages, because its filter needs a peer.
     */
    public void releasePeer() {
        if (peer != null) {
            peer.forceShutdown();
        }
        peer = null;
        roomInfo = null;
    }

    /**
     * Callbacks are cleared first so nothing reaches the leaving screen. The floating window reads
     * roomInfo, so a room must already be joined.
     */
    public void detach() {
        peerCallback = null;
        networkCallback = null;
        showFloatingWindow();
        resumeKeepAlive();
    }

    /**
     * Reaches here through joinRoom's setNetworkChangeCallback(this) and goes to whichever
     * callback is attached at the time.
     */
    @Override
    public void onNetworkChange(int type) {
        if (networkCallback != null) {
            networkCallback.onNetworkChange(type);
        }
    }

    public void installPeerHook() {
        // Each call in state 3 with a peer sets a new hook, whose two methods return false for
        // every peer.
        if (roomState == 3 && peer != null) { // 安装Hook
            peer.setPeerHook(new PeerHook() {
                @Override
                public boolean onPeerJoined2(String userId, String streamId) {
                    return false;
                }

                @Override
                public boolean onPeerLeft2(String userId, String streamId) {
                    return false;
                }
            });
        }
    }

    private void handleSeatUpdate(WsMessage<SeatData> message) {
        // Case one: the update is for the seat this user holds. A status other than 1 clears it.
        // Status 1 stores the new seat and mutes the peer when the user muted or the seat's
        // voice_status is 1; for example, voiceMuted false with voice_status 1 gives
        // toggleMute(true).
        if (VoiceChatFragment.getVoiceSeat() != null && VoiceChatFragment.getVoiceSeat().seat_id().equals(message.getData().seat_id())) {
            if (message.getData().voice_seat().status() != 1) {       // 自己下麦
                VoiceChatFragment.setVoiceSeat(null);
            } else if (message.getData().voice_seat().status() == 1) {       // 自己上麦啦
                VoiceChatFragment.setVoiceSeat(message.getData().voice_seat());
                peer.toggleMute(voiceMuted || message.getData().voice_seat().voice_status() == 1);
            }
        } else if (message.getData().voice_seat().uid() != null && AppLike.isMyself(message.getData().voice_seat().uid())) {
            VoiceChatFragment.setVoiceSeat(message.getData().voice_seat());
        }
    }

    /**
     * Overwrites every session field and creates a new peer keyed by the user's own uid, with
     * peerListener receiving its events. The returned peer is the same object stored in the field.
     */
    public PIiRoomPeer joinRoom(RoomInfo roomInfo, SimplePeerCallback peerCallback,
                                EventBus eventBus, NetworkChangeCallback networkCallback,
                                String chatKey, long chatSession) {
        this.chatKey = chatKey;
        this.chatSession = chatSession;
        this.eventBus = eventBus;
        this.networkCallback = networkCallback;
        this.peerCallback = peerCallback;
        this.roomInfo = roomInfo;
        peer = new PIiRoomPeer(AppLike.getContext(), String.valueOf(AppLike.selfInfo().uid()), false, peerListener);
        peer.setNetworkChangeCallback(this);
        // Bus messages are buffered under backpressure and skipped once the peer is gone. An error
        // goes to IgnoreErrorProcessor and ends this subscription.
        bindSubscription(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(message -> peer != null)
                .subscribe(message -> {
                    Timber.d("wsMessage:" + message.getType());
                    switch (message.getType()) {
                        case "stream_change": {         // 信息传送
                            // Messages from this user are skipped; only other users' forwarded
                            // peer messages are fed into the peer.
                            if (((IRoomForward) message.getData()).from() != AppLike.selfUid()) {
                                if (peer != null) {
                                    peer.onMessageInput(((IRoomForward) message.getData()).message());
                                }
                            }
                            break;
                        }
                        case "kick": {
                            leaveRoom();
                            break;
                        }
                        case "voice_kick": {     // 返回听众
                            // Acts only when not already in state 3, so a repeated voice kick does
                            // nothing.
                            if (peer != null && roomState != 3) {
                                switchToViewer();
                                roomState = 3;
                                VoiceChatFragment.setVoiceSeat(null);
                            }
                            break;
                        }
                        case "room_end": {     // 房间关闭
                            // Acts only while the floating window shows; otherwise this handler
                            // leaves room_end alone.
                            if (EasyFloat.isShow()) {
                                leaveRoom();
                            }
                            break;
                        }
                        case "room_voice_seat_update": {
                            handleSeatUpdate(message);
                            break;
                        }
                    }
                }, RxUtils.IgnoreErrorProcessor));
        return peer;
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        // The window is dismissed even when no room is joined.
        EasyFloat.dismiss();
        if (peer == null) {
            return;
        }
        // A held voice seat is released on the server first. resetRoom runs after the reply
        // whether it succeeds or fails, so the peer lives until then.
        if (VoiceChatFragment.getVoiceSeat() != null) {
            AppLike.getScreenLiveApi()
                    .updateSeatInfo(roomInfo.id(), VoiceChatFragment.getVoiceSeat().seat_id(), PatchSeatParams.patch("down"))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(voiceSeatResult -> resetRoom(), error -> resetRoom());
        } else {
            resetRoom();
        }
    }

    /**
     * 成为观众
     */
    public boolean switchToViewer() {
        // State and mute are reset before the null check, so they change even when false is
        // returned.
        roomState = 3;
        voiceMuted = false;
        if (roomInfo == null) {
            return false;
        }
        String pullUrl = roomInfo.stream().pull_url();
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
            pullUrl = roomInfo.stream().audio_pull_new_url();
        }
        // The URL is chosen again here, but streamMode is the one left by the last joinAsViewer.
        peer.changeToViewer(String.valueOf(roomInfo.id()), streamMode,
                String.valueOf(roomInfo.uid()), pullUrl);
        installPeerHook();
        return true;
    }


    public void setStateConnecting() {
        roomState = 2;
    }

    /**
     * Undoes detach: the returning screen's callbacks receive events again, the window closes and
     * the keep-alive pings stop.
     */
    public void attachCallbacks(SimplePeerCallback simplePeerCallback,
                                NetworkChangeCallback networkChangeCallback) {
        peerCallback = simplePeerCallback;
        networkCallback = networkChangeCallback;
        EasyFloat.dismiss();
        if (keepAlive != null && !keepAlive.isUnsubscribed()) {
            keepAlive.unsubscribe();
        }
    }

    private void bindSubscription(Subscription s) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // new one is made after cancelSubscription.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
        subscription.add(s);
    }

    public void setSummaries(List<RoomSummary> summaries) {
        // null leaves the previous list in place. A non-null list is copied, so later changes by
        // the caller do not reach it.
        if (summaries != null) {
            this.summaries = new ArrayList<>(summaries);
        }
    }

    public void startViewing(RoomInfo roomInfo, SimplePeerCallback peerCallback, NetworkChangeCallback networkCallback,
                             String chatKey, long chatSession) {
        // eventBus must already be set by joinRoom, and the peer must exist for joinAsViewer. The
        // old chat service is stopped before the new one starts with the fresh key and session.
        eventBus.post(new StopWsServiceEvent(10));
        voiceMuted = false;
        EasyFloat.dismiss();
        this.roomInfo = roomInfo;
        this.chatKey = chatKey;
        this.chatSession = chatSession;  // 无论啥时候进房间, 这里都要变
        this.peerCallback = peerCallback;
        this.networkCallback = networkCallback;
        SocketUtils.startChatServer(AppLike.getContext(), roomInfo.chat_server(),
                roomInfo.id(), false, chatKey, chatSession);
        joinAsViewer();
    }

    public void setVoiceMuted(boolean voiceMuted) {
        this.voiceMuted = voiceMuted;
    }

    public void setRole(int viewerRole) {
        this.viewerRole = viewerRole;
    }

}
