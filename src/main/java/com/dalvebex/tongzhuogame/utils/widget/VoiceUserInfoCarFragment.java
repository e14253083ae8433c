/*
 * Shows another user's profile card as a bottom dialog in voice rooms, party and game rooms, and
 * on meet cards, and lets the viewer act on that user. The static show helpers pack arguments
 * through newInstance, onCreate reads them back into fields, and getLayoutId picks one of two
 * layouts from those fields. initView sets up the report or kick menu and the operation row based
 * on the viewer's role, then starts independent requests (profile, follow counts, tags,
 * relationships, follow status). Each result binds its own views only while the fragment is still
 * attached. Seat state is read from static seat collections and the static manager uid held by
 * VoiceChatFragment. Room actions go out through UserCardCallback, and @ and gift actions go
 * through UserInfoCarFragment.UserCardListener.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.game_live.PatchSeatParams;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.user_info.CpUserInfo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRelationshipListData;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.ExtraVariable;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.ResultLocation;
import com.dalvebex.model.user_info.types.UserExtraModel;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.model.user_info.types.VipCheck;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.helper.location.DistanceUtils;
import com.dalvebex.tongzhuogame.helper.NameEffectUtils;
import com.dalvebex.tongzhuogame.helper.ConstellationUtils;
import com.dalvebex.tongzhuogame.helper.CpLevelUtils;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.home.event.StatusHolder;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.live.viewholder.PartyWeatViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.VoiceWeatViewHolder;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.party_game.di.PartyGameComponent;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.PartyGameWeatViewHolder;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceUserInfoCarFragment extends BaseDialogFragment {

    /**
     * Receives room actions chosen on the card. Every use is null-checked, so a card shown without
     * a callback ignores those taps.
     */
    public interface UserCardCallback {

        void onMessageClick(long toUid, String toUsername, String toAvatar);

        /**
         * shouldTurnOn is computed as seatInfo.voice_status() == 1, so it is true exactly when the
         * seat currently reports status 1, the same case in which the button is relabelled with
         * voice_chat_set_voice_open.
         */
        void onSeatVoiceToggle(long toUid, String toSeatId, boolean shouldTurnOn);

        /**
         * toUid is the target's uid when granting manager rights, or 0 when the target is already
         * the manager and the button reads "cancel manager".
         */
        void onManagerChanged(long toUid);

        /**
         * Fired right after the leave-seat request is subscribed, not after it succeeds.
         */
        void onSeatKicked();
    }

    @BindView(R.id.mAtLayout)
    View mAtLayout;

    @BindView(R.id.mSendGiftLayout)
    View mSendGiftLayout;
    @BindView(R.id.mIvMessage)
    View mIvMessage;

    @Nullable
    @BindView(R.id.mOperation4)
    View mOperation4;
    @Nullable
    @BindView(R.id.mOperationText4)
    TextView mOperationText4;
    @BindView(R.id.mNameTV)
    TextView mNameTV;
    @BindView(R.id.mFollowingNum)
    TextView mFollowingNum;
    @BindView(R.id.mFollowerNum)
    TextView mFollowerNum;
    @BindView(R.id.mMyCp)
    TextView mMyCp;
    @Inject
    FollowRepo followRepo;
    @Inject
    UserInfoApi userInfoApi;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo imManager;
    @Inject
    ProfileEditor profileEditor;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    BlacklistsApi blacklistsApi;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    EventBus eventBus;

    @BindView(R.id.mOperation2)
    View mOperation2;
    @BindView(R.id.mOperation3)
    View mOperation3;
    @BindView(R.id.mOperation1)
    View mOperation1;
    @BindView(R.id.mOperateLayout)
    View mOperateLayout;
    @BindView(R.id.mOperationText2)
    TextView mOperationText2;
    @BindView(R.id.mOperationText3)
    TextView mOperationText3;
    @BindView(R.id.mOperationText1)
    TextView mOperationText1;
    @BindView(R.id.mInformTV)
    TextView mInformTV;
    @BindView(R.id.mAvatarView)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.mPendantView)
    @Nullable
    PendantView mPendantView;
    @BindView(R.id.mBottomLayout)
    View mBottomLayout;
    @BindView(R.id.mTagsView)
    FlexboxLayout mTagsView;
    @BindView(R.id.mConstellationTV)
    TextView mConstellationTV;
    @BindView(R.id.mAgeTV)
    TextView mAgeTV;
    @Nullable
    @BindView(R.id.mDivider1)
    TextView mDivider1;
    @Nullable
    @BindView(R.id.mDivider2)
    TextView mDivider2;
    @BindView(R.id.mShimmer)
    ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.mRelationCotainer1)
    LinearLayout mRelationContainer1;
    @Nullable
    @BindView(R.id.mTips)
    TextView mTipsView;
    @BindView(R.id.mAchievementsView)
    FlexboxLayout mAchievementsView;
    @Nullable
    @BindView(R.id.mLevelTv)
    TextView mLevelTv;
    @BindView(R.id.mPendantAvatar2)
    PendantView mPendantAvatar2;
    @BindView(R.id.mPendantView1)
    PendantView mPendantView1;
    @BindView(R.id.mNumberTV)
    TextView mNumberTV;

    @BindView(R.id.mTvPrettyId)
    TextView mTvPrettyId;
    @BindView(R.id.mCpInfo)
    View mCpInfo;
    @BindView(R.id.mAvatar1)
    SimpleDraweeView mAvatar1;
    @Nullable
    @BindView(R.id.mDivider3)
    TextView mDivider3;
    @BindView(R.id.mIvAvatar2)
    SimpleDraweeView mIvAvatar2;
    @BindView(R.id.mCollaborationImage)
    SimpleDraweeView mCollaborationImage;
    @Nullable
    @BindView(R.id.mHeaderLl)
    View mHeaderLl;
    @BindView(R.id.mCpHomeIcon)
    SimpleDraweeView mCpHomeIcon;
    @BindView(R.id.mCpLevel)
    ImageView mCpLevel;
    @Nullable
    @BindView(R.id.mDistanceTv)
    TextView mDistanceTv;
    @BindView(R.id.mAddFollowingLayout)
    View mAddFollowingLayout;
    @BindView(R.id.mFollowUnit)
    TextView mFollowUnit;
    @BindView(R.id.mFansUnit)
    TextView mFansUnit;
    @BindView(R.id.mAddFollowing)
    TextView mAddFollowing;

    @BindView(R.id.mCpAvatar)
    View mCpAvatar;

    /**
     * Set by onAttach from the host or by setUserCardListener, and cleared in onDetach; the @ and
     * gift taps check it for null before calling.
     */
    private UserInfoCarFragment.UserCardListener userInfoListener;
    private UserCardCallback operationCallback;
    /**
     * Filled by the seat scans in setupLiveSeatOperations and setupSeatOperations when a seat's
     * uid equals the card's uid; an empty seatId means the user is not seated.
     */
    private String seatId;
    private SeatInfo seatInfo = null;
    long uid;
    long roomId;
    boolean needImage;
    long roomUid;
    String channel;
    boolean isLiver;
    UserInfoModel userInfo;
    boolean isStar;
    boolean isStreet;
    String tips;
    boolean isParty;
    boolean isGame;
    /**
     * Value handed to onManagerChanged: the card's uid to grant manager rights, or 0 to revoke
     * them when this user already is the manager.
     */
    long managerUid;
    /**
     * Number of achievement rows; bindAchievements multiplies it by the icons per row. initView
     * and setupLiveSeatOperations lower it to 2 before the profile response arrives, so the
     * smaller limit is already in place when achievements bind.
     */
    private int achievementRows = 4;

    /**
     * The callback is only read inside click handlers, so setting it right after show is in time
     * for any tap.
     */
    public static void showVoiceCard(FragmentManager fm, long uid, long roomId, boolean needImage, boolean isLiver,
                                     UserCardCallback callback, long roomUid, boolean isStar) {
        VoiceUserInfoCarFragment fragment = newInstance(uid, roomId, needImage, roomUid, null, isLiver, false, null, false, false, isStar);
        fragment.show(fm, "UserInfoCarFragment");
        fragment.setOperationCallback(callback);
    }

    public static void showPartyCard(FragmentManager fm, long uid, long roomId, boolean needImage, boolean isLiver, boolean isParty,
                                     UserCardCallback callback, long roomUid, boolean isStar) {
        VoiceUserInfoCarFragment fragment = newInstance(uid, roomId, needImage, roomUid, null, isLiver, false, null, isParty, false, isStar);
        fragment.show(fm, "UserInfoCarFragment");
        fragment.setOperationCallback(callback);
    }

    public static void showGameCard(FragmentManager fm, long uid, long roomId, boolean needImage, boolean isLiver, boolean isParty, boolean isGame,
                                    UserCardCallback callback, long roomUid, boolean isStar) {
        VoiceUserInfoCarFragment fragment = newInstance(uid, roomId, needImage, roomUid, null, isLiver, false, null, isParty, isGame, isStar);
        fragment.show(fm, "UserInfoCarFragment");
        fragment.setOperationCallback(callback);
    }

    public static void showMeetCard(FragmentManager fm, long uid, String tips,
                                    UserInfoCarFragment.UserCardListener userCardListener) {
        // Meet cards pass -2 for both roomId and roomUid, the "meet" channel, isStreet true and
        // optional tips. The listener is used here instead of a room callback, so message and seat
        // actions have nothing to call.
        VoiceUserInfoCarFragment fragment = newInstance(uid, -2, true, -2, "meet", false, true, tips, false, false, false);
        fragment.show(fm, "UserInfoCarFragment");
        fragment.setUserCardListener(userCardListener);
    }

    /**
     * channel is stored only when non-empty; otherwise onCreate falls back to "live". tips is
     * stored even when null.
     */
    public static VoiceUserInfoCarFragment newInstance(long uid, long roomId, boolean needImage, long roomUid, String channel,
                                                       boolean isLiver, boolean isStreet, String tips, boolean isParty, boolean isGame, boolean isStar) {
        VoiceUserInfoCarFragment fragment = new VoiceUserInfoCarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mUid", uid);
        bundle.putLong("reported_room_id", roomId);
        if (!TextUtils.isEmpty(channel)) {
            bundle.putString("channel", channel);
        }
        bundle.putBoolean("needImage", needImage);
        bundle.putBoolean("isLiver", isLiver);
        bundle.putLong("mRoomUid", roomUid);
        bundle.putBoolean("isStreet", isStreet);
        bundle.putString("mTips", tips);
        bundle.putBoolean("isParty", isParty);
        bundle.putBoolean("isGame", isGame);
        bundle.putBoolean("isStar", isStar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        uid = bundle.getLong("mUid");
        roomId = bundle.getLong("reported_room_id");
        // Default "live" applies to every card created without a channel, so only meet cards carry
        // a different channel through these helpers.
        channel = bundle.getString("channel", "live");
        needImage = bundle.getBoolean("needImage");
        isLiver = bundle.getBoolean("isLiver", false);
        roomUid = bundle.getLong("mRoomUid");
        isStreet = bundle.getBoolean("isStreet");
        tips = bundle.getString("mTips");
        isParty = bundle.getBoolean("isParty");
        isGame = bundle.getBoolean("isGame");
        isStar = bundle.getBoolean("isStar");
    }

    @Override
    protected int getLayoutId() {
        // Party and street cards share the party layout; only a card that is neither uses the
        // plain voice layout.
        return !isParty && !isStreet ? R.layout.fragment_voice_user_info_card : R.layout.fragment_voice_party_user_info_card;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // The card closes only through its own buttons or the explicit close action, not by
        // tapping outside it.
        return false;
    }

    @Override
    protected void initView(View view) {
        // A roomId of -1 means there is no room to report into, so report is hidden and the @
        // action is removed. The -2 used by meet cards does not match and keeps the report entry.
        if (roomId == -1) {
            mInformTV.setVisibility(View.INVISIBLE);
            mAtLayout.setVisibility(View.GONE);
        } else {
            setClickListener(mInformTV, click -> {
                if (getContext() == null) return;
                // Branch order matters. A plain viewer who is neither host nor manager reports. A
                // host who is not manager reports only when the target owns the room. A manager
                // reports the owner and kicks anyone else. A host who is not manager, facing a
                // non-owner, gets kick or kick-and-block.
                if (!isLiver && !isSelfVoiceManager()) {
                    reportUser();
                } else if (uid == roomUid && !isSelfVoiceManager()) {
                    reportUser();
                } else if (isSelfVoiceManager()) {
                    if (uid == roomUid) {
                        reportUser();
                    } else {
                        // The menu item indices follow the order of addItem, so 0 is kick and the
                        // cancel item (1) does nothing.
                        new BottomMenuFragment.BottomMenuBuilder(getChildFragmentManager())
                                .addItem(BottomMenuItems.normal(R.string.screen_live_kick))
                                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                                .setOnItemClickListener(which -> {
                                    if (which == 0) {
                                        kickUser();
                                    }
                                }).show();
                    }
                } else {
                    // Index 0 kicks, index 1 kicks and also blocks through blockUser, and index 2
                    // is cancel.
                    new BottomMenuFragment.BottomMenuBuilder(getChildFragmentManager())
                            .addItem(BottomMenuItems.normal(R.string.screen_live_kick))
                            .addItem(BottomMenuItems.normal(R.string.screen_live_kick_and_black))
                            .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                            .setOnItemClickListener(which -> {
                                if (which == 0) {
                                    kickUser();
                                } else if (which == 1) {
                                    blockUser();
                                }
                            }).show();
                }
            });
        }
        // Runs after the report setup, so one's own card always hides report and the bottom action
        // bar, even when roomId is valid.
        if (AppLike.isMyself(uid)) {
            mInformTV.setVisibility(View.INVISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        }
        // Party cards skip tips. For the others, non-empty tips replace the bottom and operation
        // areas.
        if (!isParty) {
            showTips();
        }
        // These requests run concurrently and bind independent views, so their completion order
        // does not matter.
        loadUserInfo();
        loadFollowCount();
        loadUserTags();
        loadRelationships();
        checkFollowing();
        if (isLiver) {
            // A host's card has room for fewer achievement rows, so 3 × 2 = 6 icons are shown
            // instead of 12.
            achievementRows = 2;
            if (!AppLike.isMyself(uid)) {
                setupKickInform();
            } else {
                if (isStar) {
                    showVoiceKickOption();
                } else {
                    mOperateLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Order decides precedence: manager tools first, then leave-seat for oneself on a
            // party game seat, then leave-seat on a voice seat. Any other case hides the operation
            // row.
            if (isSelfVoiceManager() && !isStreet) {
                setupLiveSeatOperations();
            } else if (PartyGameFragment.getCurrentSeat() != null && AppLike.isMyself(uid) && !isStreet) {
                setupPartyKickOperation();
            } else if (VoiceChatFragment.getVoiceSeat() != null && AppLike.isMyself(uid) && !isStreet) {
                showVoiceKickOption();
            } else {
                mOperation1.setVisibility(View.INVISIBLE);
                mOperateLayout.setVisibility(View.GONE);
            }
        }
        // Cards on the "game" channel stop here, so they get no avatar click and no
        // street-specific hiding.
        if ("game".equals(channel)){
            return;
        }
        // The avatar leads to a profile page only when the viewer is not a host and is not seated
        // in a voice or party game seat. Other viewers get no avatar action from this block.
        if (!isLiver && !AppLike.isMyself(uid) && VoiceChatFragment.getVoiceSeat() == null && PartyGameFragment.getCurrentSeat() == null) {
            setClickListener(mAvatarView, click -> openProfile());
        } else if (!isLiver && AppLike.isMyself(uid) && VoiceChatFragment.getVoiceSeat() == null && PartyGameFragment.getCurrentSeat() == null) {
            // On one's own card the avatar opens the own-info screen. Street cards first post
            // StatusHolder(0).
            setClickListener(mAvatarView, click -> {
                if (isStreet) {
                    eventBus.post(new StatusHolder(0));
                }
                startActivity(MyInfoActivity.newIntent(getContext()));
            });
        }

        // Street cards register their own avatar handler after the branches above, so on meet
        // cards the avatar opens the profile page.
        if (isStreet) {
            //约会卡片，隐藏部分按钮
            mIvMessage.setVisibility(View.GONE);
            mSendGiftLayout.setVisibility(View.INVISIBLE);
            setClickListener(mAvatarView, click -> openProfile());
        }
    }

    @Override
    protected void injectDependencies() {
        // The Dagger component is chosen by host activity type. Under any other host nothing is
        // injected and the @Inject fields stay null.
        FragmentActivity activity = getActivity();
        if (activity instanceof LiveViewerActivity || activity instanceof ScreenLiveActivity) {
            getComponent(ScreenLiveComponent.class).inject(this);
        } else if (activity instanceof HomeActivity) {
            getComponent(DiscoverComponent.class).inject(this);
        } else if (activity instanceof PartyGameActivity) {
            getComponent(PartyGameComponent.class).inject(this);
        }
    }

    @Override
    protected void release() {

    }

    private void loadUserInfo() {
        // Results arriving after the fragment has detached are dropped by the filter, so
        // bindUserInfo never touches views of a detached card.
        addSubscription(userRepo.refreshUserInfo(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(userInfoModel -> !isDetached())
                .subscribe(this::bindUserInfo, RxUtils.NetErrorProcessor));
    }

    private void bindUserInfo(UserInfoModel userInfoModel) {
        // Stored first because bindCpInfo, showDistance and the click handlers all read the
        // userInfo field rather than the parameter.
        userInfo = userInfoModel;

        // The CP request starts only after userInfo is set, which lets bindCpInfo rely on it.
        loadCpUser(userInfoModel.uid());

        // Distance is requested only for other users on non-party cards.
        if (!AppLike.isMyself(uid) && !isParty) {
            loadLocation();
        }

        // Plain cards show the formatted avatar with its pendant. Party and street cards use the
        // meet dressing image and no pendant.
        if (!isParty && !isStreet) {
            mAvatarView.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(userInfoModel.avatar_url())));
            mPendantView.setPendantURI(userInfoModel.pendant_decoration_url());
        } else {
            mAvatarView.setImageURI(((ExtraVariable) userInfoModel).meet_dresssing_screen());
        }
        String name = userInfoModel.username();
        // A non-empty remark replaces the username as the displayed name; the @ and message
        // actions still pass the real username.
        if (!TextUtils.isEmpty(((UserExtraModel) userInfo).remark())) {
            name = ((UserExtraModel) userInfo).remark();
        }
        mNameTV.setText(name);
        //约会卡片展示人气值，其他卡片展示id
        if (isStreet) {
            mNumberTV.setText(getString(R.string.my_info_number_popularity, GiftModeUtils.formatScore(getContext(),
                    ((ExtraVariable) userInfo).meet_rank_score())));
        }
        //靓号用户展示靓号的id
        final ExtraVariable extraVariable = ((ExtraVariable) userInfoModel);
        // A pretty id takes the number line's place except on street cards, where mNumberTV keeps
        // the popularity value. Without a pretty id, non-street cards show the plain id.
        if (!TextUtils.isEmpty(extraVariable.pretty_id())) {
            if (!isStreet) {
                mNumberTV.setVisibility(View.GONE);
            }
            mTvPrettyId.setVisibility(View.VISIBLE);
            mTvPrettyId.setText(getResources().getString(R.string.my_info_pretty_number, extraVariable.pretty_id()));
        } else {
            if (!isStreet) {
                mNumberTV.setText(getString(R.string.my_info_number_id, userInfoModel.id()));
            }
        }

        // The handlers close over fields, not the response, so they always use the latest
        // userInfo.
        setClickListener(mAtLayout, click -> {
            if (userInfoListener != null) {
                userInfoListener.onAtUser(uid, userInfo.username());
                onClose();
            }
        });

        // onClose runs only if a callback exists; without one the tap does nothing and the card
        // stays open.
        setClickListener(mIvMessage, click -> {
            if (operationCallback != null) {
                operationCallback.onMessageClick(uid, userInfo.username(), userInfo.avatar_url());
                onClose();
            }
        });

        setupAgeAndConstellation();

        if (!isParty && !isStreet) {
            setupLevel();
        }
        setupNameStyle();
        String finalName = name;
        // Party cards send the meet avatar; others send the regular avatar. The displayed name,
        // including any remark, is passed as finalName.
        setClickListener(mSendGiftLayout, click -> {
            if (userInfoListener != null) {
                userInfoListener.onSendGift(uid, isParty ? ((ExtraVariable) userInfoModel).meet_avatar_url() :
                        userInfo.avatar_url(), finalName);
                onClose();
            }
        });

        // Bound last, so the achievement limit set by initView is already in effect.
        bindAchievements(userInfoModel);
    }

    private void setupNameStyle() {
        // A VIP level above 0 puts its icon at the right of the name; otherwise the drawables are
        // cleared so the name carries no icon.
        if (((VipCheck) userInfo).vip_level() > 0) {
            mNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, VipUtils.vipLevelIcon(((VipCheck) userInfo).vip_level()), 0);
            mNameTV.setCompoundDrawablePadding(DensityUtils.dp2px(7));
        } else {
            mNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Colour priority: gold effect, then a custom name effect, then pink for VIP, then white
        // on party and street cards or dark grey elsewhere.
        if (((ExtraVariable) userInfo).username_gold()) {
            NameEffectUtils.apply(mNameTV, VipUtils.goldNameEffect());
        } else if (((ExtraVariable) userInfo).username_effect() != null) {
            NameEffectUtils.apply(mNameTV, ((ExtraVariable) userInfo).username_effect());
        } else if (((VipCheck) userInfo).is_vip() != null && ((VipCheck) userInfo).is_vip()) {
            mNameTV.setTextColor(0xFFFF1A6E);
        } else {
            mNameTV.setTextColor(isParty || isStreet ? 0xFFFFFFFF : 0xFF383F4A);
        }
        //名字酷炫
        if (((ExtraVariable) userInfo).username_cool()) {
            mShimmerFrameLayout.startShimmer();
        }
    }

    public void loadLocation() {
        // Null locations are filtered out and errors are ignored, so failure just leaves the
        // distance hidden.
        addSubscription(selfInfoApi.getOtherSideLocation(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(loc -> !isDetached() && loc != null)
                .subscribe(this::showDistance, RxUtils.IgnoreErrorProcessor));
    }

    private void showDistance(ResultLocation resultLocation) {
        // Distance appears only when the viewer's location setting is on and their own latest
        // location is known.
        if (PreferenceUtils.getBoolean("SETTING_LOCATION", false)
                && AppLike.selfInfo().latest_location() != null) {
            mDivider3.setVisibility(View.VISIBLE);
            mDistanceTv.setVisibility(View.VISIBLE);
            // Gender 1 gets the male icon; any other value, including unknown, gets the female
            // icon.
            int icon = userInfo.gender() == 1 ?
                    R.drawable.icon_distance_male :
                    R.drawable.icon_distance_female;
            mDistanceTv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            mDistanceTv.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            mDistanceTv.setText(DistanceUtils.formatDistance(
                    AppLike.selfInfo().latest_location().lon(),
                    AppLike.selfInfo().latest_location().lat(),
                    resultLocation.lon(),
                    resultLocation.lat()));
        }
    }

    private void bindCpInfo(CpUserInfo cpUserInfo) {
        // Returns early on a missing CP or before userInfo has loaded. In either case the
        // single-avatar header with its pendant stays visible.
        if (cpUserInfo == null || cpUserInfo.cp_user() == null || userInfo == null) {
            return;
        }
        // The single pendant is hidden and the two-avatar CP header is shown in its place.
        if (mPendantView != null) {
            mPendantView.setVisibility(View.INVISIBLE);
        }
        mCpAvatar.setVisibility(View.VISIBLE);
        if (!isStreet && !isParty) {
            mPendantView1.setPendantURI(userInfo.pendant_decoration_url());
            mPendantAvatar2.setPendantURI(cpUserInfo.cp_user().pendant_decoration_url());
        }
        mAvatar1.setImageURI(!isStreet && !isParty ? ImageUrlUtils.formatUrl(userInfo.avatar_url()) : ImageUrlUtils.formatUrl(((ExtraVariable) userInfo).meet_avatar_url()));
        mIvAvatar2.setImageURI(!isStreet && !isParty ? ImageUrlUtils.formatUrl(cpUserInfo.cp_user().avatar_url()) :
                ImageUrlUtils.formatUrl(cpUserInfo.cp_user().meet_avatar_url()));
        // Reads as isStreet || (!isLiver && not seated). Street cards always get clickable CP
        // avatars; other cards get them only for a non-host viewer who holds no seat.
        if (isStreet || !isLiver && VoiceChatFragment.getVoiceSeat() == null && PartyGameFragment.getCurrentSeat() == null) {
            mAvatar1.setOnClickListener(view -> {
                if (AppLike.isMyself(uid)) {
                    if (isStreet) {
                        eventBus.post(new StatusHolder(0));
                    }
                    startActivity(MyInfoActivity.newIntent(getContext()));
                } else {
                    openProfile();
                }
            });
            mIvAvatar2.setOnClickListener(view -> {
                startActivity(ProfileActivity.getInstanse(getContext(), cpUserInfo.cp_user().uid(), channel, null, null,
                        false, channel));
                onClose();
            });
        }

        // The ring animation auto-plays from its webp URL. ring_info() is dereferenced without a
        // check, so it must be present whenever cp_user is.
        AbstractDraweeController rightTopAni = Fresco.newDraweeControllerBuilder().
                setUri(cpUserInfo.ring_info().webp_url())
                .setAutoPlayAnimations(true)
                .build();
        mCollaborationImage.setController(rightTopAni);

        mCpInfo.setVisibility(View.VISIBLE);

        if (cpUserInfo.cp_home_decoration() != null) {
            mCpHomeIcon.setImageURI(cpUserInfo.cp_home_decoration().level_icon_url());
        }
        mCpLevel.setImageResource(CpLevelUtils.getLevelIcon(cpUserInfo.love_level()));

        mMyCp.setText(getResources().getString(R.string.cp_time_tips, cpUserInfo.cp_days()));
        // The CP info jump uses the same seat rule as the avatars, but without the street
        // exception.
        if (!isLiver && VoiceChatFragment.getVoiceSeat() == null && PartyGameFragment.getCurrentSeat() == null) {
            mCpInfo.setOnClickListener(view -> {//跳转动态
                startActivity(DynamicActActivity.newOtherCpIntent(getContext(), WebUrls.cpRelationShowUrl(), userInfo.uid()));
            });
        }
        // Pushes the header down to make room for the CP header: 30dp on the header row when the
        // layout has one, otherwise 10dp on the name container.
        if (mHeaderLl != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderLl.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(30), 0, 0);
            mHeaderLl.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mShimmerFrameLayout.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(10), 0, 0);
            mShimmerFrameLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * The uid parameter shadows the field; bindUserInfo passes userInfoModel.uid().
     */
    private void loadCpUser(long uid) {
        addSubscription(userInfoApi.getCpUser(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(userInfoModel -> !isDetached())
                .subscribe(this::bindCpInfo, RxUtils.NetErrorProcessor));
    }

    private void setupLiveSeatOperations() {
        // Managers also get only two achievement rows.
        achievementRows = 2;
        if (!AppLike.isMyself(uid) && uid != roomUid) {
            mInformTV.setCompoundDrawablesWithIntrinsicBounds(isParty ? R.drawable.live_remove_icon_white : R.drawable.live_remove_icon, 0, 0, 0);
            mInformTV.setText(R.string.screen_live_kick);
            if (isParty) {
                mInformTV.setTextColor(0xFFFFFFFF);
            }
        }

        // Party seats come from a separate static holder. Game cards take priority, since a game
        // card may also be a party card.
        Collection<SeatInfo> seatInfos;
        if (isGame) {
            seatInfos = PartyGameWeatViewHolder.getSeatInfos();
        } else if (isParty) {
            seatInfos = PartyWeatViewHolder.getSeatInfos();
            if (!isStar) {
                seatInfos.remove(roomUid);
            }
        } else {
            seatInfos = VoiceWeatViewHolder.getSeatInfos();
        }

        // A seat counts as free when its entry is null or its status is not 1. An empty collection
        // also counts as free. For example, statuses [1, 1, 0] mean free, and [1, 1, 1] do not.
        boolean freeSeats = false;
        if (!seatInfos.isEmpty()) {
            for (SeatInfo seatInfo : seatInfos) {
                // With several matches the last one wins, because the loop keeps going after a
                // match.
                if (seatInfo != null && seatInfo.uid() != null && seatInfo.uid().longValue() == uid) {
                    seatId = seatInfo.seat_id();
                    this.seatInfo = seatInfo;
                }
                if (seatInfo == null || seatInfo.status() != 1) {
                    freeSeats = true;
                }
            }
        } else {
            freeSeats = true;
        }

        // For oneself or the room owner the whole operation row is hidden. For anyone else only
        // the invite slot remains, with slots 2 and 3 made invisible so the layout keeps its
        // spacing.
        if (TextUtils.isEmpty(seatId)) {//用户未在座位上
            if (AppLike.isMyself(uid) || uid == roomUid) {
                mOperateLayout.setVisibility(View.GONE);
            } else {
                mOperateLayout.setVisibility(View.VISIBLE);
                mOperation2.setVisibility(View.INVISIBLE);
                mOperation3.setVisibility(View.INVISIBLE);
            }
            mOperation1.setVisibility(View.VISIBLE);
            mOperationText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_invite, 0, 0);
            mOperationText1.setText(R.string.user_card_invite_to_voice);
            boolean finalHasFreeSeats = freeSeats;
            // The free-seat result is captured when the card is built. A full room shows the
            // seat-full warning instead of sending an invite, and the card closes either way.
            mOperationText1.setOnClickListener(v -> {
                if (finalHasFreeSeats) {
                    sendVoiceInvite(uid);
                } else {
                    ToastUtils.showWarning(R.string.voice_seat_full);
                }
                dismissSafely();
            });

        } else {
            mOperation3.setVisibility(View.INVISIBLE);
            if (AppLike.isMyself(uid)) {
                mOperation1.setVisibility(View.GONE);
            } else {
                // Status 1 swaps the label to voice_chat_set_voice_open. Any other status keeps
                // the layout's default label.
                if (seatInfo.voice_status() == 1) {
                    mOperationText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_mic_open, 0, 0);
                    mOperationText1.setText(R.string.voice_chat_set_voice_open);
                }
                // A manager viewing their own seated card gets no mic toggle, since slot 1 is
                // removed for oneself.
                mOperation1.setOnClickListener(v -> {
                    if (operationCallback != null) {
                        operationCallback.onSeatVoiceToggle(uid, seatId, seatInfo.voice_status() == 1);
                        onClose();
                    }
                });
            }
            if (!isStar && isParty && uid == roomUid) {//房主不能将自己踢下麦
                mOperateLayout.setVisibility(View.GONE);
            } else {
                mOperationText2.setText(R.string.live_viewers_kick_voice);
                mOperationText2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_kick, 0, 0);
                mOperationText2.setOnClickListener(v -> kickFromSeat(seatId));
            }
        }

    }

    private void setupKickInform() {
        // A host viewing another user turns the report entry into kick. White text and icon are
        // used on the dark party layout.
        mInformTV.setCompoundDrawablesWithIntrinsicBounds(isParty ? R.drawable.live_remove_icon_white : R.drawable.live_remove_icon,
                0, 0, 0);
        mInformTV.setText(R.string.screen_live_kick);
        if (isParty) {
            mInformTV.setTextColor(0xFFFFFFFF);
        }
        setupSeatOperations();
    }

    private void setupPartyKickOperation() {
        // Only slot 1 stays, and it takes the viewer off their own party game seat. The seat is
        // re-read at tap time because it may have changed since the card opened.
        mOperation2.setVisibility(View.INVISIBLE);
        mOperation3.setVisibility(View.INVISIBLE);
        mOperationText1.setText(R.string.live_viewers_kick_voice);
        mOperationText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_kick, 0, 0);
        mOperationText1.setOnClickListener(v -> {
            if (PartyGameFragment.getCurrentSeat() != null) {
                getOffSeat(PartyGameFragment.getCurrentSeat().seat_id());
                if (operationCallback != null) {
                    operationCallback.onSeatKicked();
                }
            }
        });
    }

    private void showVoiceKickOption() {
        // With no voice seat at tap-setup time the whole operation row is hidden. The seat is
        // checked again on tap.
        if (VoiceChatFragment.getVoiceSeat() != null) {
            mOperation2.setVisibility(View.INVISIBLE);
            mOperation3.setVisibility(View.INVISIBLE);
            mOperationText1.setText(R.string.live_viewers_kick_voice);
            mOperationText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_kick, 0, 0);
            mOperationText1.setOnClickListener(v -> {
                if (VoiceChatFragment.getVoiceSeat() != null) {
                    getOffSeat(VoiceChatFragment.getVoiceSeat().seat_id());
                    if (operationCallback != null) {
                        operationCallback.onSeatKicked();
                    }
                }
            });
        } else {
            mOperateLayout.setVisibility(View.GONE);
        }
    }

    private void setupSeatOperations() {
        // The same seat scan as in setupLiveSeatOperations, but party seats are used without
        // removal, so results may differ between host and manager cards.
        Collection<SeatInfo> seatInfos;
        if (isGame) {
            seatInfos = PartyGameWeatViewHolder.getSeatInfos();
        } else if (isParty) {
            seatInfos = PartyWeatViewHolder.getSeatInfos();
        } else {
            seatInfos = VoiceWeatViewHolder.getSeatInfos();
        }

        boolean freeSeats = false;
        if (!seatInfos.isEmpty()) {
            for (SeatInfo seatInfo : seatInfos) {
                if (seatInfo != null && seatInfo.uid() != null && seatInfo.uid().longValue() == uid) {
                    seatId = seatInfo.seat_id();
                    this.seatInfo = seatInfo;
                }
                if (seatInfo == null || seatInfo.status() != 1) {
                    freeSeats = true;
                }
            }
        } else {
            freeSeats = true;
        }

        if (TextUtils.isEmpty(seatId)) {//用户未在座位上
            mOperationText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_invite, 0, 0);
            mOperationText1.setText(R.string.user_card_invite_to_voice);
            boolean finalHasFreeSeats = freeSeats;
            mOperationText1.setOnClickListener(v -> {
                if (finalHasFreeSeats) {
                    sendVoiceInvite(uid);
                } else {
                    ToastUtils.showWarning(R.string.voice_seat_full);
                }
                dismissSafely();
            });
            mOperation3.setVisibility(View.INVISIBLE);
        } else {
            if (seatInfo.voice_status() == 1) {
                mOperationText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_mic_open, 0, 0);
                mOperationText1.setText(R.string.voice_chat_set_voice_open);
            }
            mOperation1.setOnClickListener(v -> {
                if (operationCallback != null) {
                    operationCallback.onSeatVoiceToggle(uid, seatId, seatInfo.voice_status() == 1);
                    onClose();
                }
            });
            mOperation3.setOnClickListener(v -> kickFromSeat(seatId));

            // Only non-star party rooms get slot 4. "seat_0" is the only id that switches it to
            // remove-from-seat; any other seat offers the invite.
            if (!isStar && isParty) {
                mOperation4.setVisibility(View.VISIBLE);
                if (seatInfo.seat_id().equals("seat_0")) {
                    mOperationText4.setText(R.string.party_remove_c);
                    mOperationText4.setTextColor(0xFFFF1A6E);
                    mOperationText4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_remove_c, 0, 0);
                    mOperation4.setOnClickListener(view -> removeFromSeat());
                } else {
                    mOperationText4.setText(R.string.party_invite_c);
                    mOperationText4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_chat_position_c, 0, 0);
                    mOperationText4.setTextColor(0xFFFFFFFF);
                    mOperation4.setOnClickListener(view -> inviteToSeat());
                }
            }
        }
        // Reset on each call. It becomes 0 only when the static manager uid already equals this
        // user, which flips the action to revoking.
        managerUid = uid;
        if (VoiceChatFragment.getManagerUid() == uid) {
            mOperationText2.setText(R.string.voice_chat_cancle_manager);
            managerUid = 0;
        }
        mOperation2.setOnClickListener(v -> {
            if (operationCallback != null) {
                operationCallback.onManagerChanged(managerUid);
                onClose();
            }
        });
    }

    private void inviteToSeat() {
        // Error 31503 shows the seat-locked warning; any other failure shows the generic take-seat
        // failure. The card stays open on error.
        addSubscription(screenLiveApi.inviteC(roomId, uid).compose(RxUtils.rxSchedulerHelper()).subscribe(response -> {
            onClose();
        }, error -> {
            int errorCode = RetrofitUtils.getErrorCode(error);
            if (errorCode == 31503) {
                ToastUtils.showWarning(R.string.voice_seat_locked);
            } else {
                ToastUtils.showWarning(R.string.take_seat_failed);
            }
        }));
    }

    private void removeFromSeat() {
        // Errors are ignored and the card stays open; it closes only on success.
        addSubscription(screenLiveApi.removeC(roomId, uid).compose(RxUtils.rxSchedulerHelper()).subscribe(response -> {
            onClose();
        }, RxUtils.IgnoreErrorProcessor));
    }

    private boolean isSelfVoiceManager() {
        // Compares the room's static manager uid with the signed-in uid, so the answer reflects
        // state at call time.
        return VoiceChatFragment.getManagerUid() == AppLike.selfUid();
    }

    private void reportUser() {
        // Street cards report without a room id, since meet cards carry no real room.
        if (isStreet) {
            startActivity(ReportUserActivity.getInstanse(getContext(), uid, needImage));
        } else {
            startActivity(ReportUserActivity.getInstanse(getContext(), uid, roomId, needImage));
        }
        onClose();
    }

    private void setupAgeAndConstellation() {
        // Gender 1 picks a male icon; other values pick female. Party cards use the profile-style
        // icon pair.
        int drawableRes = userInfo.gender() == 1
                ? (isParty ? R.drawable.ic_profile_male : R.drawable.icon_male_blue)
                : (isParty ? R.drawable.ic_profile_female : R.drawable.icon_female_red);

        mAgeTV.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        mAgeTV.setCompoundDrawablePadding(DensityUtils.dp2px(4));
        int age = BirthdayUtils.getAge(userInfo.birthday());
        // A negative age from getAge clears the text, so the gender icon shows alone.
        if (age > -1) {
            mAgeTV.setText(String.valueOf(age));
        } else {
            mAgeTV.setText("");
        }

        if (!isParty && mDivider1 != null) {
            mDivider1.setVisibility(View.VISIBLE);
        }
        mConstellationTV.setVisibility(View.VISIBLE);
        // Party cards pick the icon from the birthday alone; other cards use a gender-specific
        // icon. The text always uses the birthday-only name.
        mConstellationTV.setCompoundDrawablesWithIntrinsicBounds(
                ConstellationUtils.getConstellationIcon(getContext(), isParty ? BirthdayUtils.getConstellation(userInfo.birthday()) : BirthdayUtils.getConstellation(userInfo.birthday(), userInfo.gender())), 0, 0, 0);
        mConstellationTV.setCompoundDrawablePadding(DensityUtils.dp2px(4));
        mConstellationTV.setText(BirthdayUtils.getConstellation(userInfo.birthday()));
    }

    private void setupLevel() {
        // level() may be null; null or 0 leaves the level badge hidden.
        if (userInfo.level() != null && userInfo.level() > 0) {
            mDivider2.setVisibility(View.VISIBLE);
            int levelIcon = userInfo.gender() == 1 ? R.drawable.icon_level_male : R.drawable.icon_level_female;
            mLevelTv.setCompoundDrawablesWithIntrinsicBounds(levelIcon, 0, 0, 0);
            mLevelTv.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            mLevelTv.setText(String.valueOf(userInfo.level()));
            mLevelTv.setVisibility(View.VISIBLE);
        }

    }

    private void kickUser() {
        // Succeeds with a toast and closes; failures are ignored and the card stays open.
        addSubscription(screenLiveApi.kickUser(roomId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ToastUtils.showSuccess(R.string.screen_live_kick_success);
                    onClose();
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void blockUser() {
        // zip waits for both the block and the kick; its combiner ignores both results. If either
        // fails, the side effects below are skipped and the error is ignored.
        addSubscription(Observable.zip(
                blacklistsApi.blockUserMsgNotification(uid),
                screenLiveApi.kickUser(roomId, uid), (result, kicked) -> null)
                .doOnNext(response -> {
                    // doOnNext sits before observeOn, so this cleanup runs on the io thread. That
                    // is why the blocking first() calls below can wait without stalling the UI.
                    imManager.deleteConversation2(String.valueOf(uid));
                    imManager.sendRelationshipEnd(String.valueOf(uid), "block");
                    // onErrorReturn turns unfollow failures into null, so one failed removal does
                    // not stop the rest of the cleanup.
                    followRepo.deleteFollower(uid).onErrorReturn(e -> null).toBlocking().first();
                    followRepo.deleteFollowing(uid).onErrorReturn(e -> null).toBlocking().first();
                    imManager.addIncomingNotice(String.valueOf(uid), mNameTV.getContext().getResources().getString(R.string.add_to_black_list_tips));
                    AppLike.getTrackManager().track("add_black_list", TrackParams.forUid(uid));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Back on the main thread, the success toast reuses the kick message.
                    ToastUtils.showSuccess(R.string.screen_live_kick_success);
                    onClose();
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void checkFollowing() {
        // One's own card needs no request. The follow button only warns that you cannot follow
        // yourself.
        if (AppLike.isMyself(uid)) {
            setClickListener(mAddFollowingLayout, click -> ToastUtils.showWarning(R.string.add_friend_cannot_self));
            return;
        }
        addSubscription(followRepo.checkFollowing(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(o -> !isDetached())
                .subscribe(this::updateFollowButton, RxUtils.NetErrorProcessor));
    }

    private void updateFollowButton(boolean isFollow) {
        // Posts a formatted string event with the state on every update, including after a follow
        // attempt.
        notifyFollowState(isFollow);
        if (isFollow) {
            mAddFollowing.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_user_card_followed, 0, 0);
            mAddFollowing.setCompoundDrawablePadding(DensityUtils.dp2px(1));
            mAddFollowing.setText(R.string.add_friend_followed);
            setClickListener(mAddFollowing, click -> ToastUtils.showWarning(R.string.add_friend_followed));
        } else {
            mAddFollowing.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voice_user_card_add_following, 0, 0);
            mAddFollowing.setCompoundDrawablePadding(DensityUtils.dp2px(1));
            mAddFollowing.setText(R.string.add_friend_following);
            // LoginChecker runs followUser only after its check passes, so the follow request
            // waits for login.
            setClickListener(mAddFollowing, click -> {
                LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), this::followUser);
            });
        }
    }

    private void followUser() {
        // Tracked before the request, so attempts that fail are counted too.
        AppLike.getTrackManager().track("follow", TrackParams.followParams(uid, channel));
        addSubscription(followRepo
                .addFollowing(uid, channel)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(result -> !isDetached())
                .subscribe(result -> {
                    // On success a follow notice is added and mutual status is checked. Cards
                    // opened with needImage false also post the follow event.
                    if (result.isSuccess()) {
                        imManager.addFollowNotice(String.valueOf(uid), userInfo.username(), channel);
                        refreshFollowState(uid);
                        if (!needImage) {
                            eventBus.post(new LiveViewerEvent("TAG_FOLLOW"));
                        }
                    }
                    // Runs for both outcomes, so a failed follow redraws the button in its
                    // not-followed state.
                    updateFollowButton(result.isSuccess());
                }, RxUtils.NetErrorProcessor));

    }

    private void refreshFollowState(long uid) {
        // Only a mutual relation passes the filter: the refreshed model is a Friend or reports the
        // target as following back. In that case a friendship-start message is sent. There is no
        // detach filter because no views are touched.
        addSubscription(userRepo.refreshUserInfo(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(userInfoModel -> userInfoModel instanceof Friend || userInfoModel.is_follower())
                .subscribe(userInfoModel -> imManager.sendFriendshipStart(String.valueOf(uid)), RxUtils.IgnoreErrorProcessor));
    }

    private void loadFollowCount() {
        addSubscription(userInfoApi.getFollowCount(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(followCountResult -> !isDetached())
                .subscribe(followCountResult -> {
                    // Each count may reveal its unit label when formatCount switches to the
                    // large-number format.
                    mFollowingNum.setText(formatCount(followCountResult.following_count(), mFollowUnit));
                    mFollowerNum.setText(formatCount(followCountResult.follower_count(), mFansUnit));
                }, RxUtils.NetErrorProcessor));
    }

    private void loadRelationships() {
        // The second argument, 4, is passed straight to the API.
        addSubscription(userInfoApi.getUserRelationshipList(uid, 4)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(userRelationshipListDatas -> !isDetached())
                .subscribe(this::bindRelationships, RxUtils.NetErrorProcessor));
    }

    private void loadUserTags() {
        addSubscription(userInfoApi.getUserTags(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(userTags -> !isDetached())
                .subscribe(this::bindTags, RxUtils.NetErrorProcessor));
    }

    private void bindRelationships(List<UserRelationshipListData> data) {
        // A null or empty list leaves the container as inflated; the old views are removed only
        // when new data exists.
        if (data != null && data.size() > 0) {
            mRelationContainer1.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                View item = View.inflate(getContext(), R.layout.item_user_card_relation, null);
                SimpleDraweeView mAvatar = item.findViewById(R.id.mAvatar);
                TextView mUserName = item.findViewById(R.id.mUserName);
                mUserName.setText(data.get(i).user().username());
                TextView mTitle = item.findViewById(R.id.mTitle);
                mTitle.setText(data.get(i).tag());
                // The uid goes in the view tag, and the click reads it back with a cast so each
                // row opens its own user.
                item.setTag(data.get(i).user().uid());
                if (isParty || isStreet) {
                    mUserName.setTextColor(Color.WHITE);
                    mAvatar.setImageURI(data.get(i).user().meet_avatar_url());
                } else {
                    mUserName.setTextColor(Color.parseColor("#212838"));
                    mAvatar.setImageURI(data.get(i).user().avatar_url());
                }

                item.setOnClickListener(clicked -> {
                    // Host cards keep rows inert. Viewers who are seated or busy in a challenge or
                    // voice get a warning instead of navigation.
                    if (isLiver) {
                        return;
                    }
                    if (VoiceChatFragment.getVoiceSeat() != null || LiveViewerFragment.isInChallengeOrVoice()) {//自己在说话时 不允许跳转到对方主页
                        ToastUtils.showWarning(R.string.live_voice_room_tips);
                        return;
                    }
                    startActivity(ProfileActivity.getInstanse(getContext(), (long) clicked.getTag(), null));
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every row after the first gets a 15dp left margin.
                if (i != 0) {
                    lp.setMargins(DensityUtils.dp2px(15), 0, 0, 0);
                }
                mRelationContainer1.addView(item, lp);
            }
        }
    }

    private void bindTags(UserTags userTags) {
        // Clearing first keeps repeated binds from stacking duplicate tags.
        mTagsView.removeAllViews();
        if (userTags.tags().size() > 0) {
            int padding = DensityUtils.dp2px(6);
            // Vertical padding is a quarter of the horizontal one by a right shift; for example,
            // 18px horizontal gives 4px vertical.
            int paddingV = (padding >> 2);
            mTagsView.setVisibility(View.VISIBLE);
            ArrayList<String> tagNames = userTags.tags();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int textColor = Color.parseColor(isParty ? "#FFFFFFFF" : "#FF4D5561");
            for (String name : tagNames) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(textColor);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(padding, paddingV, padding, paddingV);
                textView.setBackgroundResource(isParty ? R.drawable.shape_bg_19f8f5ff_r25 : R.drawable.shape_bg_f8f5ff_r25);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
                textView.setText(getString(R.string.user_info_card_tag, name));
                mTagsView.addView(textView);
            }
        } else {
            mTagsView.setVisibility(View.GONE);
        }
    }

    /**
     * Invites go as a "voice_invite" websocket message posted on the event bus, with a toast and a
     * tracking event.
     */
    private void sendVoiceInvite(long uid) {
        //发送邀请上麦消息
        eventBus.post(new SendMessageEvent(new WsMessage("voice_invite", roomId, AppLike.selfUid(), uid), 10));
        ToastUtils.showInfo(R.string.live_voice_invite_has_send);
        AppLike.getTrackManager().track("room_voice_invite", TrackParams.roomUserParams(roomId, uid));
        // Uses the state-loss-tolerant dismiss directly instead of onClose, and the caller's
        // dismissSafely runs afterward as well.
        dismissAllowingStateLoss();
    }

    private void openProfile() {
        // Returns early without a context, since the intent needs one; otherwise it opens the
        // profile and closes the card.
        if (getContext() == null) return;
        startActivity(ProfileActivity.getInstanse(getContext(), this.uid, channel, null, null, false, channel));
        onClose();
    }

    @OnClick(R.id.mIvClose)
    public void onClose() {
        // Any exception from dismissing is caught and printed, so close is safe to call from every
        // success path.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatCount(int count, View unitView) {
        // Below 100000 the raw number is returned. Otherwise the unit view is shown and the count
        // is divided by 10000 as a float; 123456 becomes 12.3456, which the format string then
        // renders.
        if (count < 10_0000) {
            return String.valueOf(count);
        } else {
            unitView.setVisibility(View.VISIBLE);
            return getString(R.string.user_info_card_count, (1F * count) / 1_0000);
        }
    }

    private void kickFromSeat(String seat) {
        // Success broadcasts a "voice_kick" message so the target leaves the seat, then closes the
        // card.
        addSubscription(screenLiveApi.updateSeatInfo(roomId, seat, PatchSeatParams.patch("kick"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    eventBus.post(new SendMessageEvent(new WsMessage("voice_kick", roomId, AppLike.selfUid(), uid), 10));
                    onClose();
                }, error -> {
                    // Error 25002 also clears the static manager uid. Every failure still closes
                    // the card.
                    if (RetrofitUtils.getErrorCode(error) == 25002) {
                        VoiceChatFragment.resetManagerUid();
                    }
                    onClose();
                }));
        // Tracking runs right after subscribing, independent of the result. The role is "anchor"
        // for hosts and "mananger" otherwise.
        AppLike.getTrackManager().track("room_kick_off_microphone_location", TrackParams.seatKickParams(roomId, uid, seat, isLiver ? "anchor" : "mananger"));

    }

    private void getOffSeat(String seat) {
        // Patches the viewer's own seat with "down". Errors are ignored and the card stays open.
        addSubscription(screenLiveApi.updateSeatInfo(roomId, seat, PatchSeatParams.patch("down"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    onClose();
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Can be called before or after show, since the value is read only when an operation button is
     * tapped.
     */
    public void setOperationCallback(UserCardCallback operationCallback) {
        this.operationCallback = operationCallback;
    }

    public void setUserCardListener(UserInfoCarFragment.UserCardListener userCardListener) {
        userInfoListener = userCardListener;
    }

    private void notifyFollowState(boolean isFollow) {
        if (isFollow) {
            eventBus.post(getString(R.string.someone_isFollowing_true, uid));

        } else {
            eventBus.post(getString(R.string.someone_isFollowing_false, uid));

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the listener is cleared; operationCallback keeps its reference.
        userInfoListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity takes precedence over a parent fragment. When neither implements the
        // listener, any value set through setUserCardListener is kept.
        if (context instanceof UserInfoCarFragment.UserCardListener) {
            userInfoListener = (UserInfoCarFragment.UserCardListener) context;
        } else if (getParentFragment() instanceof UserInfoCarFragment.UserCardListener) {
            userInfoListener = (UserInfoCarFragment.UserCardListener) getParentFragment();
        }
    }

    private void showTips() {
        // Non-empty tips replace the action areas and hide report. initView may later show
        // mOperateLayout again through the seat operations.
        if (!TextUtils.isEmpty(tips)) {
            mBottomLayout.setVisibility(View.GONE);
            mOperateLayout.setVisibility(View.GONE);
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText(tips);
            mInformTV.setVisibility(View.INVISIBLE);
        }
    }

    private void bindAchievements(UserInfoModel userInfoModel) {
        List<AchievementInfo> achievementInfos = ((ExtraVariable) userInfoModel).achievements();
        // A null or empty list leaves the achievements view in its inflated state.
        if (achievementInfos == null || achievementInfos.isEmpty()) {
            return;
        }
        mAchievementsView.setVisibility(View.VISIBLE);
        mAchievementsView.removeAllViews();
        int count = 0;
        // Party and street cards fit 2 icons per row, others 3. For example, a street card with
        // the default 4 rows shows 8, and a plain host card with 2 rows shows 6.
        int showCount = (isParty || isStreet ? 2 : 3) * achievementRows;
        for (AchievementInfo achievementInfo : achievementInfos) {
            count++;
            SimpleDraweeView item = new SimpleDraweeView(getContext());

            // Height is fixed at 22dp and width is divided by icon_scale; a scale of 0.5 gives an
            // icon twice as wide as tall.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) (DensityUtils.dp2px(22) / achievementInfo.icon_scale()), DensityUtils.dp2px(22));
            item.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);//修改默认的形式
            item.setImageURI(Uri.parse(achievementInfo.icon_url()));
            item.setImageURI(Uri.parse(achievementInfo.icon_url()));
            mAchievementsView.addView(item, lp);
            // Stops once showCount icons have been added; shorter lists simply show all of theirs.
            if (count == showCount) {
                break;
            }
        }
    }
}
