/*
 * Renders the seat grid of a voice chat room and keeps it in step with server seat, speaking, prop
 * and text messages. The constructor builds eight seat views (and, in star rooms, registers the
 * header container as seat_0), fills the host header and registers on the EventBus; release
 * unregisters and empties the seat map. Seat state lives in a static map keyed by seat id, shared
 * by every instance and by the static getters, while each instance maps the same ids to its own
 * views. updateSeats and updateSeat write that map and then redraw one seat through bindSeatUser,
 * or through resetSeat followed by lockSeat or showAddSeat. Clicks go through onSeatClick to the
 * profile card, the seat menu or takeSeat, and timed effects such as pulses, prop animations and
 * bubbles are tracked with addSubscription.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.daasuu.bl.BubbleLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.LayoutUtil;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.helper.NameEffectUtils;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ContributionAndOnlineDialog;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.PulsatorLayout;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.UserListData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import rx.schedulers.Schedulers;

public class VoiceWeatViewHolder extends BaseViewHolder2 {

    @BindView(R.id.mContainer) LinearLayout mContainer;
    @BindView(R.id.mBottomContainer) LinearLayout mBottomContainer;
    @BindView(R.id.mLiveContainer) View mLiveContainer;
    @BindView(R.id.mPendantView) PendantView mPendantView;
    @BindView(R.id.mUserName) TextView mUserName;
    @BindView(R.id.mShimmer) ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.mPulsatorLayout) PulsatorLayout mPulsatorLayout;
    @BindView(R.id.mLiveScore) TextView mLiveScore;
    @BindView(R.id.mPropView) SimpleDraweeView mPropView;

    /**
     * Static, so every holder and both static getters see the same entries; keys are seat ids of
     * the form "seat_N", and release clears the whole map.
     */
    private static Map<String, SeatInfo> seatInfos = new HashMap<>();
    private Context context;
    private EventBus eventBus;
    private Gson gson;
    private VoiceChatFragment fragment;
    /**
     * Per-instance lookup from seat id to its inflated view: seat_1 to seat_8 always, plus seat_0
     * only in star rooms.
     */
    private Map<String, View> seatViews = new HashMap<>();
    /**
     * Online user ids from the last non-empty user list message, with the current user moved to
     * the front; handed to the invite dialog.
     */
    private ArrayList<Long> userIds = new ArrayList<>();
    private long roomId;
    /**
     * -1 means a seat may be requested; takeSeat sets it to 3 and a three-second timer puts it
     * back to -1.
     */
    private long takeSeatCooldown = -1;
    private boolean isOwner;
    private RoomInfo roomInfo;
    private ContributionAndOnlineDialog contributionDialog;
    /**
     * Keyed by layout so the pulse's completion callback can find and drop the subscription that
     * started it.
     */
    private HashMap<PulsatorLayout, Subscription> pulsatorSubscriptions = new HashMap<>();

    /**
     * roomInfo and roomId are assigned before initSeats and bindRoom because both read them;
     * registering on the bus comes last, after the views and fields exist.
     */
    public VoiceWeatViewHolder(VoiceChatFragment fragment, View view, EventBus eventBus, Gson gson, RoomInfo roomInfo) {
        super(view);
        Timber.d("create weat holder");
        context = view.getContext();
        this.fragment = fragment;
        this.roomInfo = roomInfo;
        roomId = roomInfo.id();
        initSeats();
        bindRoom(this.roomInfo);
        this.eventBus = eventBus;
        this.gson = gson;
        eventBus.register(this);
    }

    /**
     * Only non-star rooms show the host in the header; in star rooms the header container is
     * instead registered as seat_0 by initSeats and this leaves it alone.
     */
    private void bindRoom(RoomInfo roomInfo) {
        isOwner = AppLike.isMyself(roomInfo.uid());
        if (!roomInfo.star_room()) {
            mPendantView.setImageURI(roomInfo.user().avatar_url());
            mPendantView.setPendantURI(roomInfo.user().pendant_static_decoration_url());
            mPendantView.setOnClickListener(v -> VoiceUserInfoCarFragment.
                    showVoiceCard(fragment.getChildFragmentManager(), this.roomInfo.uid(),
                            roomId, true, isOwner, fragment, this.roomInfo.uid(), this.roomInfo.star_room()));

            mUserName.setText(roomInfo.user().username());

            // At most one name style applies, in this priority: gold name, then a custom effect,
            // then VIP styling.
            if (roomInfo.user().username_gold()) {
                NameEffectUtils.apply(mUserName, VipUtils.goldNameEffect());
            } else if (roomInfo.user().username_effect() != null) {
                NameEffectUtils.apply(mUserName, roomInfo.user().username_effect());
            } else if (roomInfo.user().is_vip() != null) {
                VipUtils.setVipName(mUserName, roomInfo.user().is_vip(), context.getResources().getColor(R.color.white));
            }
            VipUtils.applyCoolName(mShimmerFrameLayout, roomInfo.user().username_cool());
            GiftModeUtils.setPulseColor(mPulsatorLayout, roomInfo.user().gender());
        }
    }

    /**
     * The seat id is read from the view tag set in initSeats. Known seat: occupied (status 1)
     * opens the profile card; otherwise the owner or manager gets the seat menu; an open seat
     * (status 0) is requested; any other status shows the locked toast. Seat with no entry yet:
     * the owner gets the menu with null info, everyone else requests it.
     */
    private void onSeatClick(View v) {
        // Logged-out users stop here and nothing below runs.
        if (!AppLike.isLogin()) {
            fragment.safeAction(() -> {
                RxUtils.idleAction();
            });
            return;
        }
        String seat_id = (String) v.getTag();
        SeatInfo seatInfo = seatInfos.get(seat_id);
        if (seatInfo != null) {
            if (seatInfo.status() == 1) {
                VoiceUserInfoCarFragment.showVoiceCard(fragment.getChildFragmentManager(), seatInfos.get(seat_id).uid(),
                        roomId, true, isOwner, fragment, roomInfo.uid(), roomInfo.star_room());
            } else if (isOwner || VoiceChatFragment.getManagerUid() == AppLike.selfUid()) {
                showSeatMenu(seatInfo, seat_id);
            } else if (seatInfo.status() == 0) {
                takeSeat(v);
            } else {
                ToastUtils.show(R.string.voice_seat_locked);
            }
        } else {
            if (isOwner) {
                showSeatMenu(null, (String) v.getTag());
            } else {
                takeSeat(v);
            }
        }
    }

    /**
     * Checks run in order: identity verification, cooldown, the seat_0 restriction, and only then
     * the request. Example: a tap at 0 s sets the cooldown to 3 and requests; a second tap at 1 s
     * sees 3 > 0 and only shows a toast; after the timer fires at 3 s the value is -1 again.
     */
    private void takeSeat(View v) {
        if (AuthCheckUtils.needAuth()) {
            AuthDialogFragment.newInstance("live").show(fragment.getChildFragmentManager(), "AuthDialogFragment");
            return;
        }
        if (takeSeatCooldown > 0) {
            ToastUtils.show(R.string.take_seat_too_many);
            return;
        }
        // seat_0 is reserved for the owner or the room manager.
        if ("seat_0".equals(v.getTag()) && !isOwner && !AppLike.isMyself(VoiceChatFragment.getManagerUid())) {
            ToastUtils.show("该位置仅房主或管理员可上麦");
            return;
        }

        // The cooldown is set before the request so repeated taps inside the window are refused
        // even while the request is still pending.
        takeSeatCooldown = 3;
        Observable.timer(takeSeatCooldown, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    takeSeatCooldown = -1;
                });
        fragment.requestWithRetry((String) v.getTag());
    }

    /**
     * Returns the map's live values view, so callers see later updates and an empty collection
     * after release.
     */
    public static Collection<SeatInfo> getSeatInfos() {
        return seatInfos.values();
    }

    /**
     * Width 0 with weight 1 makes the four seats in each row share its width equally; seats 1 to 4
     * go in the top row and 5 to 8 in the bottom row.
     */
    private void initSeats() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        // In star rooms the header container becomes seat_0 with the same click handling as the
        // other seats.
        if (roomInfo.star_room()) {
            seatViews.put("seat_0", mLiveContainer);
            mLiveContainer.setTag("seat_0");
            mLiveContainer.setOnClickListener(view -> onSeatClick(mLiveContainer));
        }

        for (int i = 0; i < 8; i++) {
            View seatView = View.inflate(context, R.layout.ui_voice_weat_item, null);
            seatView.setTag("seat_" + (i + 1));
            if (i < 4) {
                mContainer.addView(seatView, params);
            } else {
                mBottomContainer.addView(seatView, params);
            }

            seatView.setOnClickListener(v -> onSeatClick(v));
            seatViews.put("seat_" + (i + 1), seatView);
        }
    }

    private void showTestTip() {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.voice_chat_seat_text, null);
        TextView mContent = bubbleLayout.findViewById(R.id.mContent);
        mContent.setText("test");
        PopupWindow popupWindow = com.daasuu.bl.BubblePopupHelper
                .create(context, bubbleLayout);
        popupWindow.showAsDropDown(seatViews.get("seat_2"), -DensityUtils.dp2px(15), -DensityUtils.dp2px(100), Gravity.CENTER);
    }

    /**
     * INVISIBLE rather than GONE, so the seat layout keeps its space when the state icon is
     * hidden.
     */
    public void hideStateIcon(String seatId) {
        View weat = findSeatView(seatId);
        if (weat != null) {
            ImageView imageView = weat.findViewById(R.id.mStateIv);
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the main thread. In non-star rooms the host's speech pulses the header and returns;
     * otherwise every seat whose occupant matches the uid pulses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersSpeakEvent(SpeakEvent event) {
        if (!roomInfo.star_room() && event.getUid() == roomInfo.uid()) {
            startPulsate(mPulsatorLayout);
            return;
        }
        for (SeatInfo seatInfo : seatInfos.values()) {
            // Empty seats carry a null uid, so it is checked before comparing.
            if (seatInfo.uid() != null && event.getUid() == seatInfo.uid()) {
                PulsatorLayout pulsatorLayout = seatViews.get(seatInfo.seat_id()).findViewById(R.id.mPulsatorLayout);
                startPulsate(pulsatorLayout);
            }
        }
    }

    /**
     * Restores the empty look: status icon shown, avatar hidden, name blank and score 0 on the
     * grey background. The status image itself is left as is; updateSeat follows with lockSeat or
     * showAddSeat.
     */
    public void resetSeat(String seatId) {
        View weat = findSeatView(seatId);
        if (weat != null) {
            ImageView imageView = weat.findViewById(R.id.mStatus);
            imageView.setVisibility(View.VISIBLE);
            PendantView pendantView = weat.findViewById(R.id.mPendantView);
            pendantView.setVisibility(View.INVISIBLE);
            TextView userName = weat.findViewById(R.id.mUserName);
            userName.setText("");
            TextView mLiveScore = weat.findViewById(R.id.mLiveScore);
            mLiveScore.setText(String.valueOf(0));
            mLiveScore.setBackgroundResource(R.drawable.bg_cccccc_corner_18);
        }
    }

    /**
     * Reads each score from fragment.getFightScore for every occupied seat, then for the host
     * header in non-star rooms. A score of 0 gets the grey background and any other value the
     * highlighted one, e.g. 0 gives bg_cccccc_corner_18 and 5 gives shape_ff1a6e.
     */
    public void refreshFightScores() {
        for (Map.Entry<String, SeatInfo> entry : seatInfos.entrySet()) {
            if (entry.getValue().user() != null) {
                View view = findSeatView(entry.getKey());
                if (view != null) {
                    TextView mLiveScore = view.findViewById(R.id.mLiveScore);
                    int score = fragment.getFightScore(entry.getValue().user().uid());
                    mLiveScore.setText(String.valueOf(score));
                    if (score == 0) {
                        mLiveScore.setBackgroundResource(R.drawable.bg_cccccc_corner_18);
                    } else {
                        mLiveScore.setBackgroundResource(R.drawable.shape_ff1a6e);
                    }
                }
            }
        }
        if (!roomInfo.star_room()) {
            int score = fragment.getFightScore(roomInfo.uid());
            mLiveScore.setText(String.valueOf(score));
            if (score == 0) {
                mLiveScore.setBackgroundResource(R.drawable.bg_cccccc_corner_18);
            } else {
                mLiveScore.setBackgroundResource(R.drawable.shape_ff1a6e);
            }
        }
    }

    /**
     * Only swaps the status image; its visibility is set by resetSeat.
     */
    public void lockSeat(String seatId) {
        View weat = findSeatView(seatId);
        if (weat != null) {
            ImageView imageView = weat.findViewById(R.id.mStatus);
            imageView.setImageResource(R.drawable.weat_locked);
        }
    }

    /**
     * A null or empty list is ignored and the previous ids stay. The message's own list is
     * reordered in place so the current user comes first, e.g. [7, 3, 9] with self 3 becomes [3,
     * 7, 9], and is then copied into userIds.
     */
    public void updateUserList(WsMessage<UserListData> data) {
        List<Long> userList = data.getData().user_list();
        if (userList != null && userList.size() != 0) {
            if (userList.remove(AppLike.selfUid())) {
                userList.add(0, AppLike.selfUid());
            }

            userIds.clear();
            userIds.addAll(userList);
        }
    }

    /**
     * Already running pulses are left alone, so repeated speak events do not stack animations.
     */
    private void startPulsate(PulsatorLayout pulsatorLayout) {
        if (pulsatorLayout.isStarted()) {
            return;
        }
        // When the pulse ends, its subscription is looked up by layout and removed from the
        // tracked set.
        Subscription subs = GiftModeUtils.startPulse(pulsatorLayout, () -> {
            Subscription subscription = pulsatorSubscriptions.get(pulsatorLayout);
            if (subscription != null) {
                removeSubscription(subscription);
            }
        });
        pulsatorSubscriptions.put(pulsatorLayout, subs);
        addSubscription(subs);
    }

    /**
     * Only swaps the status image to the add icon; resetSeat has already made it visible.
     */
    public void showAddSeat(String seatId) {
        View weat = findSeatView(seatId);
        if (weat != null) {
            ImageView imageView = weat.findViewById(R.id.mStatus);
            imageView.setImageResource(R.drawable.weat_add);
        }
    }

    /**
     * Only the most recently opened contribution dialog is held, so only that one is dismissed.
     */
    public void dismissDialog() {
        if (contributionDialog != null) {
            contributionDialog.dismissSafely();
        }
    }

    /**
     * Covers the host header and every seat view, including seat_0 in star rooms, making each
     * score visible, grey and 0.
     */
    public void resetAllScores() {
        mLiveScore.setVisibility(View.VISIBLE);
        mLiveScore.setBackgroundResource(R.drawable.bg_cccccc_corner_18);
        mLiveScore.setText(String.valueOf(0));
        for (Map.Entry<String, View> entry : seatViews.entrySet()) {
            TextView mLiveScore = entry.getValue().findViewById(R.id.mLiveScore);
            mLiveScore.setVisibility(View.VISIBLE);
            mLiveScore.setBackgroundResource(R.drawable.bg_cccccc_corner_18);
            mLiveScore.setText(String.valueOf(0));
        }

    }

    /**
     * A prop sent by the host in a non-star room plays in the header; otherwise it plays on the
     * seat named in the prop data, and nothing happens when that seat id is empty.
     */
    public void showProp(WsMessage<PropInfo> msg) {
        long senderUid = msg.getSender_info().uid();
        PropInfo propInfo = msg.getData();

        if (senderUid == roomInfo.uid() && !roomInfo.star_room()) {
            playProp(mPropView, propInfo);
        } else if (!TextUtils.isEmpty(propInfo.seat_id())) {
            View seatView = seatViews.get(propInfo.seat_id());
            SimpleDraweeView mPropView = seatView.findViewById(R.id.mPropView);
            if (mPropView != null) {
                playProp(mPropView, propInfo);
            }
        }
    }

    public void showStateIcon(String seatId) {
        View weat = findSeatView(seatId);
        if (weat != null) {
            ImageView imageView = weat.findViewById(R.id.mStateIv);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first item reads lock unless the seat is known and locked (status 2). Non-star rooms
     * where the user is not the manager get lock or unlock, invite, share; all other cases put
     * "enter seat" first, which shifts every index by one, so lock or unlock is index 1 there.
     * onSeatClick only opens this menu for seats that are not occupied or have no entry.
     */
    private void showSeatMenu(SeatInfo info, String seatId) {
        int resId;
        if (info == null || info.status() != 2) {
            resId = R.string.voice_chat_lock_seat;
        } else {
            resId = R.string.voice_chat_unlock_seat;
        }
        if (!roomInfo.star_room() && !AppLike.isMyself(VoiceChatFragment.getManagerUid())) {
            new BottomMenuFragment.BottomMenuBuilder(fragment.getChildFragmentManager())
                    .addItem(BottomMenuItems.normal(resId))
                    .addItem(BottomMenuItems.normal(R.string.voice_chat_seat_invite))
                    .addItem(BottomMenuItems.normal(R.string.voice_chat_share))
                    .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                    .setBackgroundColorRes(R.color.transparent)
                    .setOnItemClickListener(which -> {
                        if (which == 0) {
                            // No entry or an open seat means the item locked it; any other status
                            // means it unlocked, and each branch tracks its own event.
                            if (info == null || info.status() == 0) {
                                fragment.sendRoomCommand(seatId);
                                AppLike.getTrackManager().track("room_lock_microphone_location",
                                        TrackParams.of(roomId, seatId));
                            } else {
                                fragment.performRoomAction(seatId);
                                AppLike.getTrackManager().track("room_unlock_microphone_location",
                                        TrackParams.of(roomId, seatId));
                            }

                        } else if (which == 1) {
                            // Opens the contribution and online dialog of kind 2 with the ids from
                            // the last user list message.
                            contributionDialog = ContributionAndOnlineDialog.newInstance(2, roomId, userIds, fragment.isParty());
                            contributionDialog.show(fragment.getChildFragmentManager(), "ContributionAndOnlineDialog");
                        } else if (which == 2) {

                            fragment.showShareDialog();
                            AppLike.getTrackManager().track("party_menu_share_click",
                                    TrackParams.of(roomId, false));
                        }
                    }).show();
        } else {
            new BottomMenuFragment.BottomMenuBuilder(fragment.getChildFragmentManager())
                    .addItem(BottomMenuItems.normal(R.string.enter_seat))
                    .addItem(BottomMenuItems.normal(resId))
                    .addItem(BottomMenuItems.normal(R.string.voice_chat_seat_invite))
                    .addItem(BottomMenuItems.normal(R.string.voice_chat_share))
                    .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                    .setBackgroundColorRes(R.color.transparent)
                    .setOnItemClickListener(which -> {

                        // Entering goes through takeSeat so the verification, cooldown and seat_0
                        // checks still apply.
                        if (which == 0) {
                            takeSeat(findSeatView(seatId));
                        } else if (which == 1) {
                            if (info == null || info.status() == 0) {
                                fragment.sendRoomCommand(seatId);
                                AppLike.getTrackManager().track("room_lock_microphone_location",
                                        TrackParams.of(roomId, seatId));
                            } else {
                                fragment.performRoomAction(seatId);
                                AppLike.getTrackManager().track("room_unlock_microphone_location",
                                        TrackParams.of(roomId, seatId));
                            }

                        } else if (which == 2) {
                            contributionDialog = ContributionAndOnlineDialog.newInstance(2, roomId, userIds, fragment.isParty());
                            contributionDialog.show(fragment.getChildFragmentManager(), "ContributionAndOnlineDialog");
                        } else if (which == 3) {
                            fragment.showShareDialog();
                            AppLike.getTrackManager().track("party_menu_share_click",
                                    TrackParams.of(roomId, false));
                        }
                    }).show();
        }
    }

    /**
     * INVISIBLE keeps the score slots in the layout so seats do not shift when scores return.
     */
    public void hideAllScores() {
        mLiveScore.setVisibility(View.INVISIBLE);
        for (Map.Entry<String, View> entry : seatViews.entrySet()) {
            TextView mLiveScore = entry.getValue().findViewById(R.id.mLiveScore);
            mLiveScore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true when no prop view matches the uid, or when the matched view's tag is true;
     * playProp sets the tag to true when it starts and to false once the result image settles, and
     * a view never used by playProp has a null tag and yields false. If several seats hold the
     * uid, the last one found decides.
     */
    public boolean isPropIdle(long uid) {
        View propView = null;
        if (uid == roomInfo.uid() && !roomInfo.star_room()) {
            propView = mPropView;
        } else {
            for (SeatInfo seatInfo : seatInfos.values()) {
                if (seatInfo.uid() != null && uid == seatInfo.uid()) {
                    View seatView = seatViews.get(seatInfo.seat_id());
                    propView = seatView.findViewById(R.id.mPropView);
                }
            }
        }
        return propView == null || (propView.getTag() != null && (boolean) propView.getTag());
    }

    /**
     * Clearing the static map also empties it for any other holder and for the static getters.
     */
    @Override
    public void release() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        seatInfos.clear();
        super.release();
    }

    /**
     * Applies every entry, then, if the current user is the owner and sits on an occupied seat,
     * tells the fragment about that seat while its activity is still alive. When several entries
     * match, the last one wins.
     */
    public void updateSeats(List<SeatInfo> seatInfoList) {
        SeatInfo needUpSeat = null;
        for (SeatInfo seatInfo : seatInfoList) {
            updateSeat(seatInfo);
            if (seatInfo.uid() != null && seatInfo.uid() == AppLike.selfUid() && seatInfo.status() == 1) {
                needUpSeat = seatInfo;
            }
        }
        if (isOwner && needUpSeat != null) {
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                fragment.onSeatAssigned(needUpSeat);
            }
        }
    }

    /**
     * Seat views are reused across occupants, so the old name effect is reset before the new one
     * is applied. Name styling uses the same priority as the header but checks vip_level above 0
     * instead of is_vip. The score comes from the fragment and gets the grey background only when
     * it is 0.
     */
    public void bindSeatUser(String seatId, BasicUser user) {
        View weat = findSeatView(seatId);
        if (weat != null) {
            ImageView imageView = weat.findViewById(R.id.mStatus);
            imageView.setVisibility(View.INVISIBLE);
            PendantView pendant = weat.findViewById(R.id.mPendantView);
            pendant.setVisibility(View.VISIBLE);
            pendant.setImageURI(user.avatar_url());
            pendant.setPendantURI(user.pendant_static_decoration_url());
            TextView userName = weat.findViewById(R.id.mUserName);
            userName.setText(user.username());
            ShimmerFrameLayout shimmer = weat.findViewById(R.id.mShimmer);
            NameEffectUtils.reset(userName);
            if (user.username_gold()) {
                NameEffectUtils.apply(userName, VipUtils.goldNameEffect());
            } else if (user.username_effect() != null) {
                NameEffectUtils.apply(userName, user.username_effect());
            } else if (user.vip_level() > 0) {
                VipUtils.setVipName(userName, user.is_vip(), -1291845633);
            }
            VipUtils.applyCoolName(shimmer, user.username_cool());
            PulsatorLayout pulsatorLayout = weat.findViewById(R.id.mPulsatorLayout);
            GiftModeUtils.setPulseColor(pulsatorLayout, user.gender());
            TextView mLiveScore = weat.findViewById(R.id.mLiveScore);
            int score = fragment.getFightScore(user.uid());
            mLiveScore.setText(String.valueOf(score));
            if (score == 0) {
                mLiveScore.setBackgroundResource(R.drawable.bg_cccccc_corner_18);
            } else {
                mLiveScore.setBackgroundResource(R.drawable.shape_ff1a6e);
            }
        }
    }

    public View findSeatView(String seatId) {
        return seatViews.get(seatId);
    }

    /**
     * Entries equal to the stored one are skipped, so repeated messages cause no redraw. Occupied
     * seats are bound, get the mic state icon when voice_status is 1, and update the fragment's
     * mute state when the occupant is the current user. Any other status resets the seat, hides
     * the icon and shows the locked image for status 2 or the add image otherwise.
     */
    public void updateSeat(SeatInfo seatInfo) {
        SeatInfo prev = seatInfos.get(seatInfo.seat_id());
        if (prev != null && prev.equals(seatInfo)) {
            return;
        }
        seatInfos.remove(seatInfo.seat_id());
        seatInfos.put(seatInfo.seat_id(), seatInfo);
        if (seatInfo.status() == 1) {
            bindSeatUser(seatInfo.seat_id(), seatInfo.user());
            if (seatInfo.voice_status() == 1) {
                showStateIcon(seatInfo.seat_id());
            } else {
                hideStateIcon(seatInfo.seat_id());
            }
            if (AppLike.isMyself(seatInfo.user().uid())) {
                fragment.updateSeatMute(seatInfo);
            }
        } else {
            resetSeat(seatInfo.seat_id());
            hideStateIcon(seatInfo.seat_id());
            if (seatInfo.status() == 2) {
                lockSeat(seatInfo.seat_id());
            } else {
                showAddSeat(seatInfo.seat_id());
            }
        }
    }

    /**
     * Starts with the room user, then walks seat_0 to seat_8 in order, skipping empty seats and
     * the room user; the current user is placed at index 0. Example: room user R, seat_1 A, seat_3
     * self S gives [R], then [R, A], then [S, R, A].
     */
    public static List<UserInfoModel> getSeatUsers(UserInfoModel roomUser) {
        List<UserInfoModel> userInfos = new ArrayList<>();
        userInfos.add(roomUser);
        for (int i = 0; i < 9; i++) {
            SeatInfo seatInfo = seatInfos.get("seat_" + i);
            if (seatInfo != null && seatInfo.user() != null && seatInfo.user().uid() != roomUser.uid()) {
                if (AppLike.isMyself(seatInfo.user().uid())) {
                    userInfos.add(0, seatInfo.user());
                } else {
                    userInfos.add(seatInfo.user());
                }
            }
        }
        return userInfos;
    }

    /**
     * Marks the view busy with tag true and plays the animated icon; after duration milliseconds
     * it stops the animation and shows the result image. Example: duration 2000 with type
     * "dynamic" plays the icon from 0 to 2 s, shows the result from 2 to 5 s, then clears it and
     * sets the tag to false.
     */
    private void playProp(SimpleDraweeView propView, PropInfo propInfo) {
        propView.setTag(true);
        final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(propInfo.icon_url()))
                .setAutoPlayAnimations(true)
                .build();
        propView.setController(controller);
        // Stop the animation once the prop's duration has passed
        addSubscription(Observable.timer(propInfo.duration(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> {
                    // Stop animation (if not already stopped)
                    final Animatable anim = controller.getAnimatable();
                    if (anim != null) {
                        anim.stop();
                    }
                    // Show the result image
                    propView.setImageURI(Uri.parse(propInfo.result_url()));
                    // Only the "dynamic" type has its result cleared after a delay; any other type
                    // keeps the result image and is marked done at once.
                    if (TextUtils.equals(propInfo.type(), "dynamic")) {
                        clearPropLater(propView);
                    } else {
                        propView.setTag(false);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Three seconds later it blanks the image and sets the tag to false, marking the view done.
     */
    private void clearPropLater(SimpleDraweeView propView) {
        addSubscription(Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    propView.setImageURI("");
                    propView.setTag(false);
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * The generic payload is converted to Text by a round trip through Gson; the bubble only
     * appears when the text names a seat.
     */
    public void showTextBubble(WsMessage message) {
        Text text = gson.fromJson(gson.toJson(message.getData()), Text.class);
        if (!TextUtils.isEmpty(text.seat_id())) {
            showBubble(text.text(), seatViews.get(text.seat_id()));
        }
    }

    /**
     * The arrow is centred once the bubble has been measured: for a measured width of 200 px and 6
     * dp equal to 18 px it sits at 200 / 2 - 18 = 82. The popup opens 110 dp above the anchor and
     * closes after three seconds if it is still showing.
     */
    private void showBubble(String msgText, View anchor) {
        View content = LayoutInflater.from(context).inflate(R.layout.voice_chat_seat_text, null);
        TextView mContent = content.findViewById(R.id.mContent);
        mContent.setText(msgText);
        BubbleLayout mBubbleLayout = content.findViewById(R.id.mBubbleLayout);
        LayoutUtil.runAfterLayout(mBubbleLayout, () -> mBubbleLayout.setArrowPosition((float) (mBubbleLayout.getMeasuredWidth() / 2 - DensityUtils.dp2px(6))));
        PopupWindow popupWindow = LayoutUtil.createPopupWindow(context, content);
        // Any error while showing the popup is swallowed, and in that case no dismiss timer is
        // started.
        try {
            popupWindow.showAsDropDown(anchor, 0, -DensityUtils.dp2px(110), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            addSubscription(Observable.timer(3L, TimeUnit.SECONDS)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(r -> {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }, RxUtils.IgnoreErrorProcessor));
        } catch (Throwable ignored) {

        }
    }
}
