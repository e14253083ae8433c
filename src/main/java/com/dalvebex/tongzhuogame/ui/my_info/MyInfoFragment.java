/*
 * Shows the signed-in user's own profile screen inside a bottom sheet. initView fires a batch of
 * presenter loads, and the presenter answers through the MyInfoDataView callbacks below, which
 * fill labels, counts and badges. Click handlers open other screens, mostly web pages through
 * DynamicActActivity, and clear "new" badges by recording them in BadgeManager or PreferenceUtils.
 * EventBus events refresh the system-message count, the teenager-mode label and the coin loads. A
 * one-shot timer, started on view creation and on resume and cancelled on pause, asks the
 * presenter for a room guide user to show in a dialog, and collapsing the sheet finishes the host
 * activity.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.feed.FeedsCount;
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.home_meet.MeetInfo;
import com.dalvebex.model.user_info.LiveEffectInfo;
import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.model.user_info.types.FollowCountResult;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.UserCoin;
import com.dalvebex.model.vip.VipInfo;
import com.dalvebex.model.visitor.VisitorInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.ClipboardHelper;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.ui.achievements.AchievementsActivity;
import com.dalvebex.tongzhuogame.ui.admin_account.AdminAccountActivity;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFullScreenActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.event.DecorationUpdateEvent;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.home.dialog.RoomGuideUserDialog;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.my_info.di.MyInfoComponent;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoView;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoDataView;
import com.dalvebex.tongzhuogame.ui.play_game.dynamic.DynamicActParams;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.relationship.RelationshipActivity;
import com.dalvebex.tongzhuogame.ui.setting.SettingActivity;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeActivity;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeEvent;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.web_view.WebPageActivity;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.SettingItemView;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomShareFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.ShareMenu;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import im.ChatMessageRepo;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the fragment and as the data view the presenter reports back to; the presenter
 * itself is assigned in injectDependencies.
 */
public class MyInfoFragment extends BaseFragment<MyInfoDataView, MyInfoView> implements MyInfoDataView {

    /**
     * Request code for the image picker; onActivityResult turns a successful pick with at least
     * one path into a feed publish screen.
     */
    private static final int CODE_PICK_IMAGE = 1001;

    /**
     * Request code for BindPhoneActivity; an OK result redraws the bind phone label from the
     * cached self info.
     */
    private static final int CODE_BIND_PHONE = 100;

    @Inject
    Resources resources;
    @Inject
    EventBus eventBus;
    /**
     * Supplies the unread message count shown in mSysHint.
     */
    @Inject
    ChatMessageRepo unreadCounter;
    /**
     * Called directly rather than through the presenter, to fetch the game URL when the store row
     * is clicked.
     */
    @Inject
    MeetApi meetApi;

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mTitleBar)
    View mTitleBar;
    @BindView(R.id.mAvatarView)
    PendantView mAvatarView;
    @BindView(R.id.mShimmer)
    ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.mUserNameTV)
    TextView mUserNameTV;
    @BindView(R.id.mBottomSheetLayout)
    RelativeLayout mBottomSheetLayout;
    @BindView(R.id.mNumberTV)
    TextView mNumberTV;

    /**
     * Shown in place of mNumberTV when the user has a non-empty pretty id.
     */
    @BindView(R.id.mTvPrettyId)
    TextView mTvPrettyId;

    // 关注人数
    @BindView(R.id.mFollowingNum)
    TextView mFollowingNum;

    // 粉丝人数
    @BindView(R.id.mFollowerNum)
    TextView mFollowerNum;

    // 朋友人数
    @BindView(R.id.mFriendNum)
    TextView mFriendNum;

    // 总访客人数
    @BindView(R.id.mVisitorNum)
    TextView mVisitorNum;

    // 访客增加值
    @BindView(R.id.mVisitorNumAdd)
    TextView mVisitorNumAdd;

    // 访客
    @BindView(R.id.mViewVisitor)
    View mViewVisitor;

    // vip
    @BindView(R.id.mViewVip)
    SettingItemView mViewVip;

    // 绑定手机 / 实名认证
    @BindView(R.id.mViewBindPhone)
    SettingItemView mViewBindPhone;

    // 余额
    @BindView(R.id.mViewRecharge)
    SettingItemView mViewRecharge;

    // 金币
    @BindView(R.id.mViewQuan)
    SettingItemView mViewQuan;

    // 收益提现
    @BindView(R.id.mViewIncome)
    SettingItemView mViewIncome;

    // 动态
    @BindView(R.id.mViewFeeds)
    SettingItemView mViewFeeds;

    // 系统通知
    @BindView(R.id.mSysHint)
    TextView mSysHint;

    /**
     * Stays hidden unless BADGE_MY_INFO_STORE has not been marked shown; the store click hides it
     * again.
     */
    @BindView(R.id.mStoreNew)
    View mStoreNewBadge;

    @BindView(R.id.mDressUpLl)
    LinearLayout mDressUpLl;
    // 商城
    @BindView(R.id.mStoreLl)
    LinearLayout mStoreLl;
    /**
     * Shown while BADGE_MY_INFO_DRESS is not yet marked shown; the dress-up click hides it.
     */
    @BindView(R.id.mDressUpBadge)
    View mDressUpBadge;

    @BindView(R.id.mMyCp)
    SettingItemView mMyCp;

    /**
     * Made visible by showLiveEffect when the stored effect timestamp differs from the server's,
     * and hidden by onEnterEffectClick.
     */
    @BindView(R.id.mEnterNew)
    View mEnterNew;

    @BindView(R.id.mTeenagerMode)
    SettingItemView mTeenagerMode;

    @BindView(R.id.mEnterEffectLl)
    LinearLayout mEnterEffectLl;

    @BindView(R.id.mMyEffectTv)
    TextView mMyEffectTv;

    @BindView(R.id.mTvAchievement)
    TextView mTvAchievement;

    @BindView(R.id.mAchievementTv)
    SimpleDraweeView mAchievementTv;

    /**
     * Its visibility is recomputed on every resume from the ACHIEVEMENT_MEMORIAL badge flag.
     */
    @BindView(R.id.mAchievementBage)
    View mAchievementBage;

    /**
     * Created in initView; its callback turns a collapse into finishing the activity.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Last VIP info from the presenter; while null, updateVipLabel treats the user as non-VIP with
     * level 0.
     */
    private VipInfo vipInfo;

    /**
     * Kept so onEarningsClick can repeat the withdrawal tip test; null until the first
     * showUserCoin.
     */
    private UserCoin userCoin;

    /**
     * Pending room guide timer; while non-null, showRoomGuide starts no second timer, and
     * dismissRoomGuide resets it to null.
     */
    private Subscription subscription;

    /**
     * True between onResume and onPause; the room guide timer only asks the presenter for a user
     * while this is true.
     */
    private boolean isResumed;
    /**
     * Last live effect info, needed by onEnterEffectClick to store the timestamp the user has now
     * seen.
     */
    private LiveEffectInfo liveEffectInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    public static MyInfoFragment newInstance() {
        return new MyInfoFragment();
    }

    @OnClick(R.id.stupid)
    public void onStupidClick() {
        // intentionally empty
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Results arrive later through the show callbacks, in no fixed order, which is why VIP
        // styling is redone from both showVipInfo and showSelf.
        presenter.loadCoins();
        presenter.loadMedals();

        presenter.loadSelf();
        presenter.loadFollowCount();
        mBackIV.setOnClickListener(v -> getActivity().finish());
        presenter.loadVisitors();

        presenter.getVipInfo();

        presenter.loadLiveEffects();

        presenter.loadProfile();

        presenter.loadFeedsCount();

        presenter.loadAchievements();

        // The sheet starts expanded; dragging it down to collapsed is treated as closing the
        // screen.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The isFinishing check stops a second collapse callback from finishing twice, and
                // overridePendingTransition(0, 0) removes the exit animation so the screen closes
                // at once after the sheet.
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // On the first visit only, marks the home "me" badge as shown and posts SystemMsgEvent so
        // its subscribers recount their unread badges.
        if (!BadgeManager.isShown("HOME_BADGE_ME")) {
            BadgeManager.markShown("HOME_BADGE_ME");
            eventBus.post(new SystemMsgEvent());
        }

        if (!BadgeManager.isShown("BADGE_MY_INFO_DRESS")) {
            mDressUpBadge.setVisibility(View.VISIBLE);
        }

        if (!BadgeManager.isShown("BADGE_MY_INFO_STORE")) {
            mStoreNewBadge.setVisibility(View.VISIBLE);
        }

        // Teenager mode label is read from preferences here and later kept current by
        // onTeenagerModeEvent.
        updateTeenagerModeLabel();

        // onResume calls this again; the subscription check inside showRoomGuide keeps a single
        // timer when both run.
        showRoomGuide();
    }

    @Override
    protected void injectDependencies() {
        // The same component injects the fields and provides the presenter, so both are ready
        // before initView runs its loads.
        MyInfoComponent component = getComponent(MyInfoComponent.class);
        component.inject(this);
        presenter = component.presenter();
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        mBackIV = null;
        mAvatarView = null;
        mUserNameTV = null;
        mNumberTV = null;
        mTitleBar = null;

        mFollowerNum = null;
        mFollowingNum = null;
        mFriendNum = null;
    }


    /**
     * Asks for camera and storage permissions, then opens the image picker for up to nine images,
     * with camera capture allowed. A refusal shows a permission dialog instead; an error in the
     * permission stream still opens the picker, but without capture. Picked paths come back in
     * onActivityResult under CODE_PICK_IMAGE.
     */
    public void pickAvatar() {
        addSubscription(Observable.just(0)
                .compose(new RxPermissions(getActivity()).ensure("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))
                .subscribe(granted -> {
                    // Inside this branch granted is true, so capture(granted) always turns capture
                    // on.
                    if (granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dalvebex)
                                .maxSelectable(9)
                                .spanCount(3)
                                .countable(true)
                                .thumbnailScale(0.85f)
                                .showSingleMediaType(true)
                                .restrictOrientation(1)
                                .capture(granted)
                                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.tongzhuogame.fileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(CODE_PICK_IMAGE);
                    } else {
                        DialogUtils.showPermissionDialog(getContext(), R.string.edit_avatar_request_permission_fail, getChildFragmentManager());
                    }
                }, throwable -> Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dalvebex)
                        .maxSelectable(9)
                        .spanCount(3)
                        .countable(true)
                        .thumbnailScale(0.85f)
                        .showSingleMediaType(true)
                        .restrictOrientation(1)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "com.dalvebex.tongzhuogame.fileProvider"))
                        .imageEngine(new GlideEngine())
                        .forResult(CODE_PICK_IMAGE)));
    }

    /**
     * 查询 访客
     */
    private void openVisitorPage() {
        // Tracks the view, opens the visitor page, then hides the "+N" delta; showVisitor shows it
        // again only when a later load reports a nonzero new-visitor count.
        AppLike.getTrackManager().track("visitor_page_view", TrackParams.of(1));
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.visitorRecordUrl()));
        mVisitorNumAdd.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.mViewVip)
    public void onVipClick() {
        AppLike.getTrackManager().track("vip_page_view", TrackParams.of(1));
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl()));
    }

    @OnClick(R.id.mGotoProfile)
    public void onEditInfoClick() {
        startActivity(ProfileActivity.newInstance(getActivity(), AppLike.selfUid(), null, null));
    }

    @OnClick(R.id.mViewBindPhone)
    public void onBindPhoneClick() {
        final Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
        // Started for a result so onActivityResult can refresh the label once binding succeeds.
        startActivityForResult(intent, CODE_BIND_PHONE);
    }

    @OnClick(R.id.mViewRecharge)
    public void onGoldCoinsClick() {
        AppLike.getTrackManager().track("recharge_page_view", TrackParams.of(1));
        startActivity(TopUpActivity.newIntent(getContext()));
    }

    @OnClick(R.id.mViewQuan)
    public void onQuanClick() {
        AppLike.getTrackManager().track("coin_page_view", TrackParams.of(1));
        startActivityForResult(DynamicActFullScreenActivity.newDecorationIntent(getContext(), WebUrls.coinUrl()), 1012);
    }

    @OnClick(R.id.mViewIncome)
    public void onEarningsClick() {
        // Same test as the withdrawal tip in showUserCoin. When the tip is showing, opening the
        // page marks it shown and reloads income, so showUserCoin redraws the label as an amount;
        // e.g. amount 5, no cash record, badge unseen shows the tip, and after this click the
        // label reads 0.5.
        if (userCoin != null && !BadgeManager.isShown("WITH_DRAWAL")
                && userCoin.amount() >= 3 && !userCoin.has_cash_record()) {
            BadgeManager.markShown("WITH_DRAWAL");
            presenter.loadIncome();
        }
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.withdrawalsUrl()));
        AppLike.getTrackManager().track("point_page");
    }

    @OnClick(R.id.mSettingLayout)
    public void onSettingLayoutClick() {
        startActivity(SettingActivity.newIntent(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent event) {
        // Recounts unread messages whenever any SystemMsgEvent arrives, including the one initView
        // may post.
        refreshSysHintCount();
    }

    @Override
    public void showGuideCount(int guideCount) {
        // The guide count fills the friend count label through the shared my_profile_count format.
        mFriendNum.setText(getString(R.string.my_profile_count, guideCount));
    }

    @Override
    public void showVisitor(VisitorInfo visitorInfo) {
        // The "+N" delta shows only for a nonzero count; a zero leaves whatever visibility it had.
        if (visitorInfo.visitor_newly_count() != 0) {
            mVisitorNumAdd.setText("+" + visitorInfo.visitor_newly_count());// 最近访客人数增量
            mVisitorNumAdd.setVisibility(View.VISIBLE);
        }
        mVisitorNum.setText(String.valueOf(visitorInfo.visitor_count()));// 总访客人数
        // The visitor area becomes tappable only once visitor data has arrived.
        setClickListener(mViewVisitor, v -> openVisitorPage());
    }

    @Override
    public void showVisitorCount(long count) {

    }

    @Override
    public void showFans(int fans_count) {
        // A zero or negative count leaves the label as it was instead of clearing it.
        if (fans_count > 0) {
            mMyCp.setLableText(fans_count + "恋爱水晶");
        }
    }

    @Override
    public void showQuanCount(int count) {
        // Counts below one clear the label; e.g. 0 shows nothing while 12 shows the text_quan
        // string filled with 12.
        if (count < 1) {
            mViewQuan.setLableText(null);
            return;
        }
        mViewQuan.setLableText(resources.getString(R.string.text_quan, count));
    }

    @Override
    public void showDouDouCount(int count) {
        // Same rule as the coupon label: below one clears, otherwise the text_dou_dou format is
        // filled with the count.
        if (count < 1) {
            mViewRecharge.setLableText(null);
            return;
        }
        mViewRecharge.setLableText(resources.getString(R.string.text_dou_dou, count));
    }

    @Override
    public void showVipInfo(VipInfo vipInfo) {
        // Cached so a later showSelf can reapply the VIP name style.
        this.vipInfo = vipInfo;
        updateVipLabel();
    }

    @Override
    public void showFollowCount(FollowCountResult result) {
        mFollowingNum.setText(getString(R.string.my_profile_count, result.following_count()));
        mFollowerNum.setText(getString(R.string.my_profile_count, result.follower_count()));
    }

    @Override
    public void showFeedsCount(FeedsCount feedsCount) {
        // Only a positive count sets the label; an empty label makes onMyFeedsClick open the image
        // picker instead of the feed list.
        if (feedsCount.feed_count() > 0) {
            mViewFeeds.setLableText(getString(R.string.my_info_feeds_format, feedsCount.feed_count()));
        }
    }

    @Override
    public void showSelf(final Self self) {
        stopProgress(true);
        mAvatarView.setUserInfo(self);
        // A pretty id replaces the numeric id line; without one, the numeric id is formatted into
        // mNumberTV.
        if (!TextUtils.isEmpty(self.pretty_id())) {
            mNumberTV.setVisibility(View.GONE);
            mTvPrettyId.setVisibility(View.VISIBLE);
            mTvPrettyId.setText(resources.getString(R.string.my_info_pretty_number, self.pretty_id()));
        } else {
            mNumberTV.setText(resources.getString(R.string.my_info_number, self.id()));
        }
        mUserNameTV.setText(self.username());
        // Long-press copies the numeric id, not the pretty id, and only works while mNumberTV is
        // visible.
        mNumberTV.setOnLongClickListener(v -> {
            ClipboardHelper.copy(getContext(), R.string.copy_id, self.id(), getChildFragmentManager());
            return true;
        });

        updateBindPhoneLabel(self.phone());

        // Called here too because the name text was just reset, and VIP styling must be laid over
        // it.
        updateVipLabel();
    }

    private void updateBindPhoneLabel(String phone) {
        // Phone and ID card both missing keeps the default prompt text in one label color; either
        // one present swaps in the recognized text and another color. The row is set clickable in
        // both branches.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(AuthCheckUtils.getIdCard())) {
            mViewBindPhone.setLableTextColor(Color.parseColor("#FF4D5561"));
            mViewBindPhone.setClickable(true);
        } else {
            mViewBindPhone.setLableTextColor(Color.parseColor("#FFC8CEDA"));
            mViewBindPhone.setLableText(getString(R.string.auth_id_has_recognize));
            mViewBindPhone.setClickable(true);
        }
    }

    private void updateTeenagerModeLabel() {
        // Defaults to closed when the preference was never written; the row is always made
        // visible.
        boolean teenagerModeOpen = PreferenceUtils.getBoolean("SETTING_TEENAGER_MODE", false);
        mTeenagerMode.setVisibility(View.VISIBLE);
        mTeenagerMode.setLableText(getString(teenagerModeOpen ? R.string.text_opened : R.string.text_closed));
    }

    private void updateVipLabel() {
        int level = 0;
        // Active VIP shows level and remaining time and styles the name with the gold, cool and
        // self username-effect flags, using the shimmer layout.
        if (vipInfo != null && vipInfo.is_vip()) {
            mViewVip.setLableTextColor(0xFFBEBDC1);
            mViewVip.setLableText(getString(R.string.dalvebex_vip_remain, vipInfo.vip_level(), vipInfo.time_remaining()));
            VipUtils.applyVipNameStyle(mUserNameTV, vipInfo.vip_level(), vipInfo.username_gold(), vipInfo.username_cool(),
                    AppLike.selfInfo().username_effect(), mShimmerFrameLayout, 0);
        } else {
            // A user who is not VIP still gets the name style of their vip_level; with no info yet
            // the level is 0.
            level = vipInfo != null ? vipInfo.vip_level() : 0;
            mViewVip.setLableTextColor(0xFFFF3B50);
            mViewVip.setLableText(getString(R.string.dalvebex_vip_to_know_vip));
            VipUtils.applyNameStyle(mUserNameTV, level);
        }
    }

    @Override
    public void showUserCoin(UserCoin userCoinRes) {
        this.userCoin = userCoinRes;
        // Three cases: zero or less clears the label; at least 3 with no cash record and
        // WITH_DRAWAL unseen shows the withdrawal tip in the alert color; otherwise the amount
        // divided by 10 is shown, e.g. 25 becomes 2.5.
        if (userCoinRes.amount() <= 0) {
            mViewIncome.setLableText(null);
        } else if (!BadgeManager.isShown("WITH_DRAWAL") && userCoinRes.amount() >= 3
                && !userCoinRes.has_cash_record()) {
            mViewIncome.setLableText(resources.getString(R.string.withdrawal_tips));
            mViewIncome.setLableTextColor(0xFFFF3B50);
        } else {
            mViewIncome.setLableTextColor(0xFFBEBDC1);
            mViewIncome.setLableText(getString(R.string.myinfo_bonus_comment_amount_formatter, userCoinRes.amount() / 10f));
        }
    }

    @Override
    public void showRoomGuideUser(RoomGuideUser content) {
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        RoomGuideUserDialog.newInstance(content).show(getChildFragmentManager(), "LiveRcmdDialog");
    }

    @Override
    public void showAchievements(List<AchievementInfo> achievements) {
        // A null or empty list leaves the count text and icon as they were.
        if (achievements == null || achievements.isEmpty()) {
            return;
        }
        mTvAchievement.setText(getString(R.string.my_info_achievements_format, achievements.size()));
        for (AchievementInfo info : achievements) {
            if (info.using()) {
                // Icon width is 14dp in pixels divided by icon_scale, height untouched; e.g. 28px
                // at scale 0.5 gives 56px. When several achievements are in use, the last one in
                // the list wins.
                int width = (int) (DensityUtils.dp2px(14) / info.icon_scale());
                mAchievementTv.getLayoutParams().width = width;
                mAchievementTv.setImageURI(Uri.parse(info.icon_url()));
                mAchievementTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.mViewFeeds)
    public void onMyFeedsClick() {
        // An empty label means no positive feed count was shown, so the click starts a new post
        // from picked images.
        if (TextUtils.isEmpty(mViewFeeds.getLableText())) {
            pickAvatar();
        } else {
            // Opens the feed list in mode 2 for the user's own uid.
            startActivity(FeedListActivity.getInstanse(getContext(), 2, AppLike.selfUid()));
        }
    }

    @OnClick(R.id.mViewAchievements)
    public void onAchievementsClick() {
        startActivity(AchievementsActivity.getInstanse(getContext(), AppLike.selfUid(), "my", false));
    }

    @OnClick(R.id.mViewInvite)
    public void onInviteClick() {
        // The share sheet is shown on the parent's fragment manager rather than the child one.
        new BottomShareFragment.Builder(getFragmentManager())
                .setShareMenu(new ShareMenu(getContext()))
                .show();
    }

    @OnClick(R.id.mViewGameRule)
    public void onGameMethodClick() {
        // Opens a fixed manual page with theme colors for bars and a white back icon.
        startActivity(WebPageActivity.getInstanse(getContext(), "https://web.gameapp.example/manual.html",
                R.color.tz_theme, R.color.tz_theme, R.color.white, R.drawable.bt_white_back));
    }

    @OnClick(R.id.mFeedbackLayout)
    public void onFeedbackClick() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing AdminAccountActivity in the task, clearing
        // activities above it.
        startActivity(new Intent(getActivity(), AdminAccountActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.mCharmCount)
    public void onCharmClick() {
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.charmValueUrl()));
    }

    @OnClick(R.id.mFriendLayout)
    public void onClickFriendLayout() {
        // The second argument differs per layout: 0 for friends here, 2 for followers, 1 for
        // following.
        startActivity(RelationshipActivity.newInstance(getActivity(), 0));
    }

    @OnClick(R.id.mFollowerLayout)
    public void onClickFollowerLayout() {
        startActivity(RelationshipActivity.newInstance(getActivity(), 2));
    }

    @OnClick(R.id.mFollowingLayout)
    public void onClickFollowingLayout() {
        startActivity(RelationshipActivity.newInstance(getActivity(), 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_BIND_PHONE) {
                // Reads the phone from AppLike.selfInfo rather than from the result intent.
                updateBindPhoneLabel(AppLike.selfInfo().phone());
            } else if (requestCode == CODE_PICK_IMAGE) {
                List<String> selected = Matisse.obtainPathResult(data);
                if (selected != null && !selected.isEmpty()) {
                    // Passes the picked paths to the feed publisher; a null or empty selection
                    // opens nothing.
                    startActivity(FeedPublishActivity.newIntent(getContext(), (ArrayList<String>) selected));
                }
            }
        }
    }

    @OnClick(R.id.mDressUpLl)
    public void onDressUpClick() {
        AppLike.getTrackManager().track("click_dress_in_my_page");// 打点
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.dressUrl()));
        // Only the first click while the badge is visible records it: marks it shown and copies
        // DRESS_NEW_VERSION into DRESS_VIEW_DRESS, falling back to the current time when no
        // version is stored.
        if (mDressUpBadge.getVisibility() == View.VISIBLE) {// 如果红点为可见的
            BadgeManager.markShown("BADGE_MY_INFO_DRESS");
            PreferenceUtils.putLong("DRESS_VIEW_DRESS", PreferenceUtils.getLong("DRESS_NEW_VERSION", System.currentTimeMillis()));
            mDressUpBadge.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mStoreLl)
    public void onStoreLlClick() {
        AppLike.getTrackManager().track("click_store_in_my_page");// 打点
        // filter(isAdded) drops a response that arrives after the fragment is detached, so
        // startActivity is never called on a detached fragment.
        Observable<MeetInfo> meetInfoObservable = meetApi.getMeetInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(rsp -> isAdded());

        addSubscription(meetInfoObservable.subscribe(meetInfo -> {
            // The game URL gets user id, nickname, token and store=1 appended; fetch errors are
            // ignored, so a failed request opens nothing.
            startActivity(DynamicActActivity.newIntent(getContext(), new DynamicActParams.DynamicUrlBuilder(meetInfo.game_url())
                    .put("userId", AppLike.selfUid())
                    .put("nickname", AppLike.selfName())
                    .put("token", AppLike.token())
                    .put("store", 1)
                    .build()
                    .getUrl()));
        }, RxUtils.IgnoreErrorProcessor));

        // The badge is cleared at click time, before the fetch finishes or even if it fails, using
        // the same version-copy rule as the dress-up badge.
        if (mStoreNewBadge.getVisibility() == View.VISIBLE) {// 如果红点为可见的
            BadgeManager.markShown("BADGE_MY_INFO_STORE");
            PreferenceUtils.putLong("STORE_VIEW_DRESS", PreferenceUtils.getLong("STORE_NEW_VERSION", System.currentTimeMillis()));
            mStoreNewBadge.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.mMyCp)
    public void onMyCpClick() {
        startActivity(DynamicActActivity.newToHomeIntent(getContext(), WebUrls.cpRelationShowUrl(), true, false));
    }

    private void refreshSysHintCount() {
        // Counts unread messages for one fixed conversation id: zero or less hides the badge, 1 to
        // 99 shows the number, and 100 or more shows "99+".
        int count = unreadCounter.getUnreadMsgCount("7750016114");
        if (count <= 0) {
            mSysHint.setVisibility(View.GONE);
        } else {
            mSysHint.setVisibility(View.VISIBLE);

            if (count < 100) {
                mSysHint.setText(String.valueOf(count));
            } else {
                mSysHint.setText("99+");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag and cancelling the timer keeps the room guide dialog from opening
        // while the screen is not in front.
        isResumed = false;
        dismissRoomGuide();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Income, unread count and achievement badge are refreshed on every resume, since other
        // screens may have changed them.
        presenter.loadIncome();
        refreshSysHintCount();
        mAchievementBage.setVisibility(!BadgeManager.isShown("ACHIEVEMENT_MEMORIAL") ? View.VISIBLE : View.GONE);
        // Restarts the room guide timer that onPause cancelled.
        showRoomGuide();
    }

    @OnClick(R.id.mEnterEffectLl)
    public void onEnterEffectClick() {
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.entrySpecialEffectsUrl()));
        // Only acts when the new badge is showing and effect info has loaded; the stored timestamp
        // then matches, so showLiveEffect shows the name next time.
        if (mEnterNew.getVisibility() == View.VISIBLE && liveEffectInfo != null) {
            PreferenceUtils.putLong("LIVE_EFFECT_NEW_VERSION", liveEffectInfo.update_timestamp());// 储存版本号
            mEnterNew.setVisibility(View.GONE);
            mMyEffectTv.setText(liveEffectInfo.using_enter_effect_name());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerModeEvent(TeenagerModeEvent event) {
        // Uses the event's flag directly rather than rereading the preference.
        mTeenagerMode.setLableText(getString(event.isOpened() ? R.string.text_opened : R.string.text_closed));
    }

    @OnClick(R.id.mTeenagerMode)
    public void onTeenagerModeClick() {
        startActivity(TeenagerModeActivity.newIntent(getContext()));
    }

    @Override
    public void showLiveEffect(LiveEffectInfo liveEffectInfo) {
        this.liveEffectInfo = liveEffectInfo;
        if (liveEffectInfo != null) {
            // A stored timestamp of 0 (never seen) or an outdated one shows the new badge and
            // leaves the effect name unset.
            if (PreferenceUtils.getLong("LIVE_EFFECT_NEW_VERSION", 0L) != liveEffectInfo.update_timestamp()) {
                mEnterNew.setVisibility(View.VISIBLE);
            } else {
                mMyEffectTv.setText(liveEffectInfo.using_enter_effect_name());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecorationUpdate(DecorationUpdateEvent event) {
        // A decoration change reloads coins, as coin counts may have changed.
        presenter.loadCoins();
    }

    private void showRoomGuide() {
        // Skips when the app-wide room guide flag is set or a timer is already pending.
        if (AppLike.getInstance().isRoomGuide() || subscription != null) {
            return;
        }

        // 默认为 20s 弹出发现主播框
        long duration = 20;
        if (AuthCheckUtils.getRoomGuideConfig() != null) {
            // Server config, when present, replaces the 20 second default delay.
            duration = AuthCheckUtils.getRoomGuideConfig().interval_seconds();
        }
        // Observable.timer runs on RxJava's default computation scheduler, so the presenter call
        // below happens off the main thread.
        subscription = Observable.timer(duration, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    // Checks isResumed when the timer fires, not when it was scheduled.
                    if (presenter != null && isResumed) {
                        presenter.getRoomGuideUser();
                    }
                }, RxUtils.IgnoreErrorProcessor);
        // Also registered with the base class so it is cleaned up along with the fragment's other
        // subscriptions.
        addSubscription(subscription);
    }

    private void dismissRoomGuide() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Nulling lets the next resume schedule a fresh timer; after a timer fires, the field
        // stays non-null until the next pause, so no second timer starts while the screen stays
        // resumed.
        subscription = null;
    }
}
