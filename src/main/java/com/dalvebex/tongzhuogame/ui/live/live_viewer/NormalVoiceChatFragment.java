/*
 * Runs the screen of a voice-chat live room that is not in party mode, on top of the shared
 * voice-chat fragment logic. A single VoiceWeatViewHolder, created in initView, draws the seats,
 * bubbles, props and fight scores, and every other method forwards to it after the base class has
 * handled its part. Websocket messages, chat info and seat updates all feed this holder. It also
 * owns the full-screen background image: it loads the room's image at start and replaces it when a
 * background-update message arrives. The tools menu opens a picture picker whose result comes back
 * through onActivityResult.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.model.game_live.ChatInfo;
import com.dalvebex.model.game_live.GuessWordPlayer;
import com.dalvebex.model.game_live.PkRankData;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.MatisseImageEngine;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.MatisseImageFilter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog;
import com.dalvebex.tongzhuogame.ui.live.viewholder.VoiceWeatViewHolder;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class NormalVoiceChatFragment extends VoiceChatFragment {
    /**
     * Request code passed to the image picker; onActivityResult only handles results that carry
     * this same code.
     */
    public static final int REQUEST_PICK_IMAGE = 899;

    @BindView(R.id.mBackground)
    SimpleDraweeView mBackground;

    private VoiceWeatViewHolder voiceWeatViewHolder;
    /**
     * True while a delayed fight-score refresh is pending, so that bursts of score updates produce
     * one refresh.
     */
    private boolean refreshScheduled;

    /**
     * Passing the old controller lets Fresco reuse the existing one instead of building a new view
     * hierarchy. Autoplay makes animated backgrounds start without a call to start them.
     */
    private void loadBackground(String url) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(mBackground.getController())
                .setAutoPlayAnimations(true)
                .build();
        mBackground.setController(controller);
    }

    /**
     * Despite its name, this only swaps the background for the URL carried in a
     * room_background_update message.
     */
    private void handleAllSeatLuckyGift(WsMessage<RoomBasicInfo> wsMessage) {
        RoomBasicInfo roomBasicInfo = wsMessage.getData();
        loadBackground(roomBasicInfo.room_background_url());
    }

    @Override
    public void resetHolders() {
        // Only closes any dialog opened by the seat holder; the holder is not recreated.
        voiceWeatViewHolder.dismissDialog();
    }

    @Override
    protected boolean isVoiceLocked() {
        // Delegates to the seat holder, checking the prop state for the current user's uid.
        return voiceWeatViewHolder.isPropIdle(AppLike.selfUid());
    }

    @Override
    protected void onPkStarted() {
        voiceWeatViewHolder.resetAllScores();
    }

    @Override
    protected void initView(View rootView) {
        // The base views must be set up first, because the holder is built from rootView and the
        // fields the base fills in (eventBus, gson, roomInfo).
        super.initView(rootView);
        voiceWeatViewHolder = new VoiceWeatViewHolder(this, rootView, eventBus, gson, roomInfo);
        addViewHolder(voiceWeatViewHolder);
        // Stretches the background to the full screen height whatever the layout says.
        mBackground.getLayoutParams().height = DensityUtils.getScreenHeight();
        String backGroundUrl = roomInfo.room_background_url();
        // TextUtils.isEmpty is true for both null and "", so a room without a background URL falls
        // back to a bundled drawable turned into a resource URI.
        loadBackground(TextUtils.isEmpty(backGroundUrl)
                ? UriUtil.getUriForResourceId(R.drawable.screen_broadcast_start).toString()
                : backGroundUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored here after the base
        // class sees them.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker is limited to one item, so the first path is the whole selection.
            String pathStr = Matisse.obtainPathResult(data).get(0);
            showProgress();
            presenter.sendImage(roomInfo.id(), pathStr);
        }
    }

    @OnClick(R.id.mToolsIv)
    public void onToolsClick() {

        // isParty() is always false here, so the dialog is built for the non-party layout.
        ToolsDialog toolsDialog = ToolsDialog.newInstance(isParty());

        // Item ids 0 to 6 each open one feature; any other id does nothing.
        toolsDialog.setOnToolClickListener((int itemId) -> {
            switch (itemId) {
                case 0:
                    showCreatePkDialog();
                    break;
                case 1:
                    showSendRedEnvelopes();
                    break;
                case 2:
                    showEditDescriptionDialog();
                    break;
                case 3:
                    // Id 3 opens the picture picker for the room background.
                    refreshOpenDescButton();
                    break;
                case 4:
                    showRoomPasswordDialog();
                    break;
                case 5:
                    shareLive();
                    break;
                case 6:
                    showRecommendRoom();
                    break;
                default:
                    break;

            }
        });

        toolsDialog.show(getChildFragmentManager(), "ToolsDialog");
    }

    /**
     * The dialog has two outcomes. Taking a photo goes through endLive and later onActivityResult,
     * which sends the image with presenter.sendImage. Choosing an existing picture calls
     * updateRoomBackground directly.
     */
    private void refreshOpenDescButton() {
        SelectPictureDialog selectPictureDialog = SelectPictureDialog.newInstance(true);
        selectPictureDialog.setCallback(new SelectPictureDialog.SelectPictureCallback() {
            @Override
            public void onTakePhoto() {
                endLive();
            }

            @Override
            public void onPictureSelected(String originImagePath) {
                ((VoiceChatPresenter) presenter).updateRoomBackground(roomInfo.id(), originImagePath);
            }

            @Override
            public void onDismiss() {

            }
        });
        selectPictureDialog.show(getChildFragmentManager(), "SelectPictureDialog");
    }

    /**
     * Despite its name, this asks for storage and camera permissions and then opens the Matisse
     * picker with capture enabled.
     */
    private void endLive() {
        // RxPermissions needs an Activity, so nothing happens once the fragment is detached.
        if (getActivity() == null) {
            return;
        }

        RxPermissions permissionRequester =
                new RxPermissions(getActivity());
        addSubscription(permissionRequester
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(granted -> {
                    // RxPermissions emits true only when both permissions are granted; if either
                    // is refused, the permission dialog is shown.
                    if (granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dalvebex)
                                .maxSelectable(1)
                                .imageEngine(new MatisseImageEngine())
                                .addFilter(new MatisseImageFilter())
                                .spanCount(3)
                                .thumbnailScale(0.85f)
                                .showSingleMediaType(true)
                                .originalEnable(false)
                                .autoHideToolbarOnSingleTap(true)
                                .capture(true)
                                .restrictOrientation(1)
                                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.player.matisse"))
                                .forResult(REQUEST_PICK_IMAGE);
                    } else {
                        // The callback can arrive after the fragment has been detached, so the
                        // dialog is skipped when there is no context.
                        if (getContext() == null) {
                            return;
                        }
                        DialogUtils.showPermissionDialog(getContext(), R.string.send_image_request_permission_fail,
                                getChildFragmentManager());
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void showRedEnvelopeRain(long redEnvelopeIds) {
        presenter.sendRedEnvelopeRain(redEnvelopeIds);
    }

    @Override
    protected void updatePkScores(List<PkRankData> data) {
        super.updatePkScores(data);
        // Throttle: the first update starts a 1.5 s timer, and later updates in that window only
        // update the base state. For example, updates at 0, 400 and 1200 ms give one refresh at
        // about 1500 ms, and an update at 1600 ms starts the next timer.
        if (!refreshScheduled) {
            refreshScheduled = true;
            mBackground.postDelayed(() -> {
                // The fragment may have left its activity before the timer fires, so the holder is
                // refreshed only while it is added. The flag is reset either way so later updates
                // can schedule again.
                if (isAdded()) {
                    voiceWeatViewHolder.refreshFightScores();
                }
                refreshScheduled = false;
            }, 1500);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_chat;
    }

    /**
     * Packs the room, channel and recommending uid into the arguments under these exact keys, so
     * they survive the fragment being recreated.
     */
    public static NormalVoiceChatFragment newInstance(RoomInfo roomInfo, String chatChannel, long recommendUid) {
        NormalVoiceChatFragment chatFragment = new NormalVoiceChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomInfo", roomInfo);
        bundle.putString("chatChannel", chatChannel);
        bundle.putLong("recommendUid", recommendUid);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    protected void applyVoiceSeat(long queueId, long seatId, boolean locked) {
        // safeAction wraps the card display. The card opens with the fourth argument fixed to true
        // and the manager flag taken from this room.
        safeAction(() -> VoiceUserInfoCarFragment.showVoiceCard(getChildFragmentManager(),
                queueId,
                seatId,
                true,
                isRoomManager(),
                NormalVoiceChatFragment.this,
                roomInfo.uid(),
                roomInfo.star_room()));
    }

    @Override
    public void onWsMessage(WsMessage wsMessage) {
        // The base class handles every message first; the switch below only adds the seat-holder
        // updates for the types this screen draws.
        super.onWsMessage(wsMessage);
        switch (wsMessage.getType()) {
            case "chat":
                voiceWeatViewHolder.showTextBubble(wsMessage);
                break;
            case "user_list":
                voiceWeatViewHolder.updateUserList(wsMessage);
                break;
            case "room_background_update":
                handleAllSeatLuckyGift(wsMessage);
                break;
            case "room_emoticons":
                voiceWeatViewHolder.showProp(wsMessage);
                break;
            case "room_voice_seat_up_down":
                // Unchecked cast: a room_voice_seat_up_down message is expected to carry a list of
                // SeatInfo as its data.
                List<SeatInfo> seatList = (List<SeatInfo>) wsMessage.getData();
                voiceWeatViewHolder.updateSeats(seatList);
                break;
            // A new gift fight clears the scores, and the end of a fight hides them.
            case "room_gift_fight_new":
                voiceWeatViewHolder.resetAllScores();
                break;
            case "room_gift_fight_end":
                voiceWeatViewHolder.hideAllScores();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateSeat(SeatInfo seatInfo) {
        voiceWeatViewHolder.updateSeat(seatInfo);
    }

    @Override
    public void handleSeatUpdate(WsMessage<SeatData> response) {
        super.handleSeatUpdate(response);
        // After the base update, the seat carried inside the message is redrawn on its own.
        voiceWeatViewHolder.updateSeat(response.getData().voice_seat());
    }

    @Override
    public void updateFollowState(boolean followed) {
        super.updateFollowState(followed);
        // headerViewHolder comes from the base class; this keeps its follow button in line with
        // the new state.
        headerViewHolder.setFollowed(followed);
    }

    /**
     * Left empty, so voice-control visibility requests from the base class have no effect in this
     * fragment.
     */
    @Override
    protected void setVoiceControlsVisible(boolean visible) {
    }

    @Override
    public void onGuessWordPlayers(List<GuessWordPlayer> response) {

    }

    @Override
    public void onWordHint(String response) {

    }

    @Override
    public void onChatInfo(ChatInfo chatInfo) {
        super.onChatInfo(chatInfo);
        // Seats are redrawn in full from the seat list in the chat info once the base class has
        // processed it.
        voiceWeatViewHolder.updateSeats(chatInfo.seat_list());
    }

    @Override
    public boolean isParty() {
        return false;
    }

    @Override
    protected void toggleMute(boolean mute) {
    }

    @Override
    public void onRoomEnded() {
    }
}
