/*
 * Hosts the app's home screen: a bottom tab bar over a ViewPager, plus start-up loading, popups
 * and deep-link routing. Factory methods put launch options into arguments, onCreate reads them,
 * and initView uses them to pick the first tab and to start the presenter loads. Host-dependent
 * work runs through the activity's SafeActionGuard, which is captured in onAttach and dropped in
 * clearHost, so onAttach must come first. The presenter reports results back through the
 * HomeConfigView callbacks, while EventBus subscribers react to app-wide events by updating tabs,
 * unread badges, location state and the red-envelope tip popup.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daasuu.bl.BubbleLayout;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.HomeDialogData;
import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.common.RedenvelopTipInfo;
import com.dalvebex.model.common.TabFindingInfo;
import com.dalvebex.model.common.VersionInfo;
import com.dalvebex.model.common.YesterdayStarUser;
import com.dalvebex.model.feed_notice.RefreshFeedNoticeEvent;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.types.MyselfSetting;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.helper.ScreenShotEvent;
import com.dalvebex.tongzhuogame.helper.live.LiveConfigHelper;
import com.dalvebex.tongzhuogame.helper.location.LocationErrorEvent;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.helper.location.UploadLocationEvent;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.LauncherBadgeManager;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneActivity;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneExitEvent;
import com.dalvebex.tongzhuogame.ui.bloody_battle.BloodyBattleActivity;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.event.DiscussionEvent;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.feed.event.FeedNewEvent;
import com.dalvebex.tongzhuogame.ui.home.dialog.ActWindowDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.CaptchaActivity;
import com.dalvebex.tongzhuogame.ui.home.event.CurrentTabEvent;
import com.dalvebex.tongzhuogame.ui.home.event.EmptyHolder;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.home.event.LabelHolder;
import com.dalvebex.tongzhuogame.ui.home.event.MutableCounter;
import com.dalvebex.tongzhuogame.ui.home.event.TabClickEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeConfigView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeMainView;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.notify.InnerAppNotifyEvent;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeTipsDialog;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class HomeFragment extends BaseFragment<HomeConfigView, HomeMainView> implements HomeConfigView {

    /**
     * Static, so every HomeFragment instance and outside callers share one value; it stays null
     * until showActivities or cacheOperationalActivities sets it.
     */
    private static OperationalActivities operationalActivities; //运营活动数据，供外部获取
    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Inject
    Resources resources;
    @Inject
    LocationProvider locationHelper;
    @Inject
    DeepLinkRouter urlRouter;
    @Inject
    ScreenLiveApi screenLiveApi;

    /**
     * Read from arguments in onCreate; initAppData skips the collaboration check only when this is
     * -1.
     */
    long collaborationUid;
    boolean clawDollInvitation;
    String gotoType;
    String scheme;//打开app的scheme
    /**
     * Can be overwritten in initView by gotoType or by the live-list scheme before a tab is
     * selected.
     */
    int defaultPage;//默认的tab

    /**
     * Set in onAttach only when the host activity implements SafeActionGuard, and cleared in
     * clearHost; initView, onResume and activity-dialog clicks all call through it.
     */
    private SafeActionGuard activityCallback;
    /**
     * Created in initView, so subscribers and callbacks that use it rely on the view having been
     * built.
     */
    private BottomBarHolder bottomBar;
    @Inject
    CommonApi commonApi;
    /**
     * Set true only after location permission is granted in onOpenMyLocationEvent; the first
     * upload or error event clears it, so only that first result stops the progress.
     */
    private boolean locationPending;
    /**
     * The dismiss listener nulls this field, so a non-null value means a tip popup may still be
     * showing.
     */
    private PopupWindow tipsPopup;
    private int feedUnreadCount; //关注的feed未读数
    /**
     * Guards showUpdate so the decoration page opens at most once for each fragment instance.
     */
    private boolean dynamicOpened;

    //创建头像
    private SimpleDraweeView createAvatarView(String uri) {
        // The size is 27dp, and the layout params are RelativeLayout params so callers can cast
        // them back and set margins inside a RelativeLayout container.
        int size = DensityUtils.dp2px(27); //头像大小
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(200);
        GenericDraweeHierarchy hierarchy = builder.build();
        RoundingParams roundingParams = new RoundingParams();
        // A circular crop with a 1dp white border keeps overlapping avatars visually separate.
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(Color.WHITE, DensityUtils.dp2px(1)); //白色边边
        hierarchy.setRoundingParams(roundingParams);
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setImageURI(uri);
        return simpleDraweeView;
    }

    /**
     * Puts only the goto type in the arguments; onCreate then reads the other keys as their bundle
     * defaults (0, false, null).
     */
    public static HomeFragment newWithGotoType(String gotoType) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mGotoType", gotoType);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * The bundle keys used here must match those read back in onCreate.
     */
    public static HomeFragment newInstance(long collaborationUid, boolean clawDollInvitation, String gotoType, int defaultPage, String scheme) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("checkCollaborationUid", collaborationUid);
        bundle.putBoolean("checkClawDollInvitation", clawDollInvitation);
        bundle.putString("mGotoType", gotoType);
        bundle.putString("mScheme", scheme);
        bundle.putInt("mDefaultPage", defaultPage);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Used when the app is opened through a scheme; initView either switches to the live tab or
     * routes the scheme as a deep link.
     */
    public static HomeFragment newWithScheme(int defaultPage, String scheme) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("mScheme", scheme);
        args.putInt("mDefaultPage", defaultPage);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    private void gotoSetting() {
        DialogUtils.openAppSettings(getContext());
    }

    /**
     * 同步相册缓存
     */
    private void syncPictureCache() {
        ArrayList<String> list = AppPrefs.getStringList("live_select_picture_last");
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            // The iterator's remove is used so entries can be dropped while the list is being
            // walked.
            if (!iterator.next().startsWith("http")) {
                iterator.remove(); //清除掉 list 中不是 http开头的本地路径
            }
        }
        AppPrefs.putStringList("live_select_picture_last", list);
        // The single last picture is cleared unless it is remote; an empty value is simply written
        // again as empty.
        if (!AppPrefs.getString("live_select_picture", "").startsWith("http")) {
            AppPrefs.putString("live_select_picture", "");
        }
    }

    public static OperationalActivities getOperationalActivities() {
        return operationalActivities;
    }

    /**
     * Only the collaboration uid is set; the other fields take bundle defaults in onCreate.
     */
    public static HomeFragment newWithCollaborationUid(long collaborationUid) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("checkCollaborationUid", collaborationUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs the start-up loads. It is called from initView through the guard and again directly
     * after a login succeeds, so every presenter call here may run twice in one session.
     */
    private void initAppData() {
        if (collaborationUid != -1) {
            presenter.checkCollaboration(collaborationUid);
        }
        if (clawDollInvitation) {
            // Replays a saved in-app notification for the invitation case.
            handleBigTopNotify();
        }
        if (!TextUtils.isEmpty(gotoType)) {
            presenter.handleGotoType(gotoType);
        }
        presenter.loadConfig();
        presenter.loadRoomPreview();
        presenter.checkDevice();
        presenter.loadLiveConfig();
        presenter.loadBalance();

        presenter.loadGiftList();

        presenter.loadVipInfo();
        AppLike.initVip();
        if (!PreferenceUtils.get("refresh_user_remark", false)) {
            presenter.refreshUserRemarks();
        }

        presenter.loadPublicChat();
        presenter.syncContacts();
        // Opens the captcha screen on top when the login checker says the current user needs one.
        if (LoginChecker.needsCaptcha(AppLike.selfInfo())) {
            Intent intent = new Intent(getContext(), CaptchaActivity.class);
            startActivity(intent);
        }
        presenter.loadNobleConfig();

        presenter.appStart();

        presenter.downloadGiftAudio();
    }

    private boolean isTopActivity() {
        ActivityManager activityManager = (ActivityManager) (getContext().getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Only the top task is requested; the fragment counts as on top when the host activity's
        // class name matches that task's top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1); //获取到了当前正在运行的 Task 任务
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ComponentName componentName = runningTaskInfo.get(0).topActivity;
            if (getActivity().getClass().getName().equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重新发送保存下来的大图通知，只在还没超过 60 秒时发送，并带上剩余的秒数
     */
    protected void handleBigTopNotify() {
        // The stored time and JSON are cleared before they are checked, so a saved notification is
        // used at most once even when it has already expired or is empty.
        long eventTime = PreferenceUtils.get("big_top_notify_event_time", 0L);
        PreferenceUtils.put("big_top_notify_event_time", 0L);
        if (eventTime < 1L) {
            return;
        }
        String eventJson = PreferenceUtils.get("big_top_notify_event", "");
        PreferenceUtils.put("big_top_notify_event", "");
        if (TextUtils.isEmpty(eventJson)) {
            return;
        }
        // The cast applies to the millisecond difference before the division by 1000. For example,
        // an event saved 20,000 ms ago gives 60 - 20 = 40, so it is posted again with 40 seconds
        // left; at 60,000 ms or more nothing is posted.
        if (60 - (int) (System.currentTimeMillis() - eventTime) / 1000 > 0) {
            // The parsed event is rebuilt field by field only to replace its duration with the
            // remaining seconds.
            InnerAppNotifyEvent event = gson.fromJson(eventJson, InnerAppNotifyEvent.class);
            getEventBus().post(new InnerAppNotifyEvent(event.getAvatarUrl(), event.getTitle(), event.getContent(),
                    event.getActionText(), event.getType(), event.getScheme(), event.getSenderUid(),
                    event.getBackground(), 60 - (int) (System.currentTimeMillis() - eventTime) / 1000,
                    event.getExtra(), event.getIconUrl(), event.getGameId(), event.getRoomId(), event.getSource()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentTab(CurrentTabEvent currentTabEvent) { //选择哪一个 tab 的事件
        if (isResumed()) {
            bottomBar.selectTab(currentTabEvent.getIndex());
        } else {
            // takeFirst subscribes only until the first RESUME lifecycle event, then the tab
            // switch runs once on the main thread; errors are ignored.
            addSubscription(lifecycle()             //等到 RESUME 时再切换 tab
                    .takeFirst(event -> FragmentEvent.RESUME == event)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        bottomBar.selectTab(currentTabEvent.getIndex());
                    }, RxUtils.IgnoreErrorProcessor));
        }
    }

    @Override
    public void showWelcome(String url) {
        // The URL is placed into a string-resource format before it goes to the deep-link router.
        urlRouter.handleDeepLink(getActivity(), getString(R.string.open_game_url_formatter, url));
    }

    @Override
    public void showUserInfo(UserInfoModel userInfoModel) {
        // Opens a conversation with the given user, passing the uid as a string along with the
        // name and avatar.
        startActivity(IMConversationMessagesActivity.getInstanse(getContext(), String.valueOf(userInfoModel.uid()),
                userInfoModel.username(), userInfoModel.avatar_url(), false));
    }

    @Override
    protected void injectDependencies() {
        // Fields are injected first and the presenter is then taken from the same component, so
        // this must run before any presenter call.
        DiscoverComponent mComponent = getComponent(DiscoverComponent.class);
        mComponent.inject(this);
        presenter = mComponent.homeMainView();
    }

    @Override
    public void showCoins(long coins) {
        startActivity(ProfileActivity.getInstanse(getContext(), coins, null));
    }

    public static YesterdayStarUser getYesterdayStarUser() {
        return yesterdayStarUser;
    }

    private static YesterdayStarUser yesterdayStarUser; // 昨日之星的数据

    @Override
    protected void clearHost() {
        // Nulling the guard here means later calls through activityCallback assume the fragment is
        // still attached.
        super.clearHost();
        // The SafeActionGuard reference is dropped together with the base callbacks, so no host is
        // reached after it is cleared.
        activityCallback = null;
    }

    @Override
    public void hideCoins() {

    }

    public void checkVersion() {
        // Sends fixed platform, version and key arguments; network errors go to the shared network
        // error processor.
        addSubscription(commonApi
                .latestVersion("android", "6.10.0", "dalvebex2020")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(model -> {
                    VersionInfo.Info versionInfo = model.info();
                    // The upgrade screen opens only when the server's version_code is greater than
                    // the constant 225, and the hold animation keeps the home screen still beneath
                    // it.
                    if (225 < versionInfo.version_code()) {    //服务器上的版本更新
                        Intent intent = new Intent(getContext(), UpgradeDialogActivity.class);
                        intent.putExtra("info", model);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_hold, R.anim.base_hold);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void hideLoading() {
        // This callback starts location updates.
        locationHelper.startLocation();
    }

    @Override
    public void setLoading(boolean released) {
        // Restricted users are not sent to the battle screen.
        if (!LoginChecker.isRestricted(AppLike.selfInfo())) {
            startActivity(BloodyBattleActivity.getInstanse(getContext(), released));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void selectTab(int showIndex) {
        bottomBar.selectTab(showIndex);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // On API levels above Android P, the root gets a bottom margin equal to the navigation bar
        // height, but only when the height is positive and the layout params support margins.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            int systemNavigationHeight = DensityUtils.getNavigationBarHeight(getContext());
            if (systemNavigationHeight > 0) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, systemNavigationHeight);
                }
            }
        }
        // The bottom bar owns the tab pager and child fragments; it is registered as a view holder
        // with the base class.
        bottomBar = new BottomBarHolder(rootView, getChildFragmentManager(), getActivity(), eventBus);
        addViewHolder(bottomBar);
        // Notification goto types override the argument tab: the feed square maps to tab 3 and the
        // game list to tab 1.
        if ("big_top_notify_feed_square".equals(gotoType)) {
            defaultPage = 3;
        } else if ("big_top_notify_game_list".equals(gotoType)) {
            defaultPage = 1;
        }
        // Tab 0 is not selected here; a value of 0 leaves the bar's own starting tab.
        if (defaultPage > 0) {
            bottomBar.selectTab(defaultPage);
        }

        // This goes through the host's SafeActionGuard callback, which is set in onAttach only when
        // the host implements SafeActionGuard.
        activityCallback.safeOperate(() -> initAppData());

        // These loads run directly, not through the guard, so they also run when the host does not
        // implement SafeActionGuard.
        presenter.loadDiscoverInfo();
        presenter.loadSplashConfig();
        presenter.loadInviteCode();

        presenter.updateGameList();

        presenter.getRedenvelopTips();
        presenter.loadHomeActivities(getActivity());

        // Runs on each view creation, so local picture paths do not stay in the cache.
        syncPictureCache();

        // The router needs the live API set before any deep link below is handled.
        urlRouter.setLiveApi(screenLiveApi);

        // The live-list scheme only switches to the live tab (0). Any other scheme is passed to
        // skipToUrl as a deep link.
        if ("dalvebex://live_list".equals(scheme)) {
            defaultPage = 0;
            bottomBar.selectTab(defaultPage);
        } else {
            skipToUrl(scheme);
        }

        // Restores the stored followed-feed unread count so the badge shows before any new feed
        // event arrives.
        feedUnreadCount = PreferenceUtils.get("FOLLOWING_FEED_UNREAD", 0);
        bottomBar.setFeedUnreadCount(feedUnreadCount); //更新feed未读数

        // Exposes the home ViewPager to app-wide code.
        AppLike.setRootView(mViewPager);
    }

    /**
     * 根据url 跳转
     */
    public void skipToUrl(String url) {
        timber.log.Timber.d("skipToUrl : " + url);
        // Does nothing for a logged-out user or for a null or empty URL, so a launch without a
        // scheme routes nothing.
        if (AppLike.isLogin() && !TextUtils.isEmpty(url)) {
            urlRouter.handleDeepLink(getActivity(), url);
        }
    }

    @Override
    public void showUpdate() {
        // The flag is set before the page opens, so repeated callbacks open it once; the 0, 0
        // transition suppresses the animation.
        if (!dynamicOpened) {
            dynamicOpened = true;
            getActivity().startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.signMaskUrl()));
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void clearBadge() {
        // Opens the bind-phone screen only when the user has neither a phone number nor a stored
        // ID card.
        if (TextUtils.isEmpty(AppLike.selfInfo().phone()) && TextUtils.isEmpty(AuthCheckUtils.getIdCard())) {
            startActivity(new Intent(getContext(), BindPhoneActivity.class));
        }
    }

    @Override
    public void showUnreadCount(int count) {
        // The same count updates both the launcher icon badge and the chat tab badge.
        LauncherBadgeManager.setLauncherBadgeCount(getContext(), count);
        bottomBar.setChatUnreadCount(count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing unread counts goes through the guard, while showing badges and clearing the
        // launcher badge do not.
        activityCallback.safeOperate(() -> ((HomeMainView) presenter).refreshUnread());

        bottomBar.showBadges();

        try {
            // Any exception from clearing the launcher badge is printed and swallowed, so resume
            // goes on.
            BadgeClearer.clear(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with showBadges in onResume, so badges are cleared while the fragment is paused.
        bottomBar.clearBadges();
    }

    @Override
    public void showLoginPrompt() {
        new TeenagerModeTipsDialog().show(getChildFragmentManager(), "TeenagerModeTipsDialog");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The guard is kept only for hosts that implement SafeActionGuard; for other hosts the
        // field stays as it was.
        if (activity instanceof SafeActionGuard) {
            activityCallback = (SafeActionGuard) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the fields keep Java defaults: 0, false, null and 0.
        if (bundle == null) {
            return;
        }

        // Missing keys give bundle defaults, so a fragment made without the uid gets 0 here, not
        // -1.
        collaborationUid = bundle.getLong("checkCollaborationUid");
        clawDollInvitation = bundle.getBoolean("checkClawDollInvitation");
        gotoType = bundle.getString("mGotoType");
        scheme = bundle.getString("mScheme");
        defaultPage = bundle.getInt("mDefaultPage");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollaborationEvent(String uid) {
        // Reacts only to this one marker string among the String events on the bus.
        if (uid.equals("big_top_notify_collaboration_uid")) {
            long collaborationUid = PreferenceUtils.get("big_top_notify_collaboration_uid", 0L);
            if (collaborationUid > 0) {
                // The stored uid is reset before the check so the same collaboration is handled
                // only once; values of 0 or below are ignored.
                PreferenceUtils.put("big_top_notify_collaboration_uid", 0L);
                presenter.checkCollaboration(collaborationUid);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnreadCount(String refresh) { //更新未读信息的数量
        // Several String events share the bus, so only this exact marker triggers a refresh.
        if ("REFRESH_HOME_UNREAD_COUNT".equals(refresh)) {
            presenter.refreshUnread();
        }
    }

    /**
     * Has no threadMode, so EventBus runs it on the posting thread.
     */
    @Subscribe
    public void onRefreshUnreadEvent(LabelHolder labelsEvent) { //更新未读信息的数量
        presenter.refreshUnread();
    }

    @Subscribe
    public void onDiscussionEvent(DiscussionEvent event) {
        // Hides the bar's badge only when the event reports everything read, and runs on the
        // posting thread.
        if (event.isAllRead()) {
            bottomBar.setBadgeVisible(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadLocationEvent(UploadLocationEvent event) { //上传位置
        if (locationPending) {
            // Progress stops with the upload result only if this fragment started the location
            // request.
            stopProgress(event.isSuccess());
            locationPending = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationErrorEvent(LocationErrorEvent event) { //获取定位失败事件
        if (locationPending) {
            stopProgress(false);
            locationPending = false;
            // A failed location fix sends the user to the app settings screen after the progress
            // stops.
            gotoSetting();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Login re-runs the start-up loads directly, without the guard, and then rebuilds the tab
        // adapter.
        initAppData();
        bottomBar.refreshAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShot(ScreenShotEvent event) {
        // A screenshot triggers a reload of the home activities.
        presenter.loadHomeActivities(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(BindPhoneExitEvent event) {
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenerTabChanged(MutableCounter counter) {
        // Pages 0 and 2 match the pages on which showTabFinding refuses to show the tip, so an
        // open tip is closed when those tabs become current.
        if (counter.getValue() == 0 || counter.getValue() == 2) {
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabClickEvent event) { //选择tab的事件
        // Clicking the feed tab (3) clears the followed-feed unread count.
        if (event.getTabIndex() == 3) {
            feedUnreadCount = 0;
            bottomBar.setFeedUnreadCount(feedUnreadCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMyLocationEvent(EmptyHolder holder) {
        // Permissions are requested and observed on the main thread, and request errors are
        // ignored.
        addSubscription(new RxPermissions(getActivity())
                .request("android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    // Once granted, the flag is set before the presenter switches to tab 1, so the
                    // upload or error event that follows can stop the progress.
                    if (granted) {
                        locationPending = true; //定位权限处理中
                        showProgress();
                        ((HomeMainView) presenter).showTab(1);
                    } else {
                        gotoSetting();
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void showSetting(MyselfSetting myselfSetting) {
        // The voice and teenager-mode settings are saved before location handling, and progress is
        // hidden last.
        PreferenceUtils.put("SETTING_VOICE", myselfSetting.game_voice());
        PreferenceUtils.put("SETTING_TEENAGER_MODE", myselfSetting.user_teenager_mode_open());
        updateLocationSetting(myselfSetting);   //更新定位
        presenter.hideProgress();
    }

    private void updateLocationSetting(MyselfSetting myselfSetting) {
        // A share_location of 0 turns off location upload without asking for permission.
        if (myselfSetting.share_location() == 0) {
            PreferenceUtils.put("SETTING_LOCATION", false);  //关闭定位服务上传
        } else {
            // 只请求一次定位权限
            if (!PreferenceUtils.get("location_permisson_request", false)) {
                // The request flag is saved before the request is made, so the prompt is asked at
                // most once even if it is dismissed or the request fails.
                PreferenceUtils.put("location_permisson_request", true);
                addSubscription(new RxPermissions(getActivity())
                        .request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(granted -> {
                            if (granted) {
                                PreferenceUtils.put("SETTING_LOCATION", true); //开启定位服务上传
                                locationHelper.startLocation();
                            } else {
                                // On denial, location upload is turned off and the presenter
                                // switches to tab 0.
                                PreferenceUtils.put("SETTING_LOCATION", false);
                                ((HomeMainView) presenter).showTab(0);
                            }
                        }, RxUtils.IgnoreErrorProcessor));
            }
        }
    }

    @Override
    public void showActivities(OperationalActivities activities) {
        // Stored in the shared static field, so it replaces whatever any instance or
        // cacheOperationalActivities stored before.
        operationalActivities = activities;
    }

    @Override
    public void showDialogData(HomeDialogData dialogData) {
        // The last shown dialog id is kept in preferences, so a dialog with the same id is not
        // shown again, even after a restart.
        String cachedWindowId = PreferenceUtils.get("ACTIVITY_WINDOW_ID", ""); //上次显示的弹窗id
        if (!TextUtils.equals(dialogData.id(), cachedWindowId)) {
            showActivityDialog(dialogData);
            // The id is saved after the dialog is shown, so the next load with this id is skipped.
            PreferenceUtils.put("ACTIVITY_WINDOW_ID", dialogData.id());  //更新上次显示的弹窗id
        }
    }

    @Override
    public void showLiveConfig(LiveConfig config) {
        // The party room is prepared only when the helper decides the config calls for it.
        if (LiveConfigHelper.getInstance().shouldShowPartyRoom(getContext(), config)) {
            LiveConfigHelper.getInstance().preparePartyRoom(getContext(), config.party_room_config(), null);
        }
    }

    @Override
    public void showRoom(RoomInfo info) {
        // The room is tracked before it is opened with the "default" source.
        AppLike.getTrackManager().track("dy_recommend_room", TrackParams.forRoom(info.id()));
        startActivity(LiveViewerActivity.newInstance(getContext(), info.id(), "default"));
    }

    @Override
    public void showStarUser(YesterdayStarUser model) {
        // Shared through the static field and read by getYesterdayStarUser.
        yesterdayStarUser = model;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFeedNewCount(FeedNewEvent event) {
        // While the feed tab is at the top, the count still goes up but the badge is not updated.
        // Otherwise a non-empty feed id adds one and shows it, and an empty id only shows the
        // current count again.
        if (bottomBar.isFeedTabAtTop()) {
            feedUnreadCount++;
        } else if (!TextUtils.isEmpty(event.getFeedId())) {
            feedUnreadCount++;
            bottomBar.setFeedUnreadCount(feedUnreadCount); //更新feed未读数
        } else {
            bottomBar.setFeedUnreadCount(feedUnreadCount); //更新feed未读数
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFeedNoticeCount(RefreshFeedNoticeEvent fe) {
        presenter.refreshUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnreadCount(GameType type) { //更新未读信息的数量
        // Only default game type events trigger a refresh.
        if (GameType.isDefault(type)) {
            presenter.refreshUnread();
        }
    }

    public void setBottomBarVisible(boolean visible) {
        // Only toggles whether the red dot can be dragged; the bar's visibility is not changed.
        bottomBar.setRedDotDragEnabled(visible);
    }

    @Override
    public void showVersion(String url) {
        startActivity(DynamicActActivity.newDecorationIntent(getContext(), url));
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        // The injected bus is returned, and handleBigTopNotify posts through it as well.
        return eventBus;
    }

    private void showActivityDialog(HomeDialogData data) {
        ActWindowDialog windowDialog = ActWindowDialog.newInstance(data);
        // URL clicks in the dialog are routed through the guard's safeAction before reaching the
        // deep-link router.
        windowDialog.setOnUrlClickListener(url ->
                activityCallback.safeAction(() ->
                        urlRouter.handleDeepLink(getActivity(), url)));
        windowDialog.show(getChildFragmentManager(), "ActWindowDialog");
    }

    /**
     * Lets other code fill the shared activities before any presenter result arrives.
     */
    public static void cacheOperationalActivities(OperationalActivities activities) {
        operationalActivities = activities;
    }

    @Override
    public void showTabFinding(TabFindingInfo tabFinding) {

        final RedenvelopTipInfo msg = tabFinding.message();

        // Any older tip is dismissed first, so at most one tip popup is shown at a time.
        if (tipsPopup != null) {
            tipsPopup.dismiss();
        }

        // No tip is shown while pager page 0 or 2 is current; the older popup has already been
        // dismissed by then.
        if (bottomBar.mViewPager.getCurrentItem() == 0 || bottomBar.mViewPager.getCurrentItem() == 2) {
            return;
        }

        // A missing or invalid message ends the method after the older popup has been closed.
        if (msg == null || !msg.isValid()) {
            return;
        }

        AppLike.getTrackManager().track("red_envelop_tip_show", TrackParams.ofRoomAndType(msg.room_id(), tabFinding.type()));
        BubbleLayout bodyLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_red_envelop_tips, null);

        RelativeLayout mAvatarContainer = bodyLayout.findViewById(R.id.mAvatarContainer);    //主播的头像
        // Exactly three avatar URLs are laid out as a stack. Each avatar is offset i × 20dp, so
        // left margins are 0, 20 and 40dp, and the 27dp avatars overlap by 7dp. Any other count
        // shows the single avatar_url.
        if (msg.avatar_urls() != null && msg.avatar_urls().size() == 3) {
            for (int i = 0; i < msg.avatar_urls().size(); ++i) {
                final String uri = msg.avatar_urls().get(i);   //逐个加入主播的头像
                ImageView avatarView = createAvatarView(uri);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
                layoutParams.setMargins(i * DensityUtils.dp2px(20), 0, 0, 0);  //头像之间间隔
                mAvatarContainer.addView(avatarView);
            }
        } else {
            mAvatarContainer.addView(createAvatarView(msg.avatar_url()));
        }

        // An unparsable color string is ignored, so the bubble keeps its layout color.
        if (!TextUtils.isEmpty(msg.background_color())) {
            try {
                bodyLayout.setBubbleColor(Color.parseColor(msg.background_color()));
            } catch (Exception e) {
            }
        }

        TextView title = bodyLayout.findViewById(R.id.mTitle);
        title.setText(msg.desc());
        bodyLayout.setOnClickListener(v -> { //点击提示跳转到主播的房间
            if (tipsPopup != null) {
                tipsPopup.dismiss();
            }
            // While a voice seat is held, the room is not opened and a toast is shown, but tab 0
            // is still selected and the click is still tracked.
            if (VoiceChatFragment.getVoiceSeat() != null) {
                ToastUtils.show(R.string.live_voice_room_tips);
            } else {
                startActivity(LiveViewerActivity.newInstance(getContext(), msg.room_id(), "default"));
            }
            // Both the current tab and the home tab state are reset to 0 after a tip click.
            eventBus.post(new CurrentTabEvent(0));
            eventBus.post(new HomeTabState(0));
            AppLike.getTrackManager().track("red_envelop_tip_click", TrackParams.ofRoomAndType(msg.room_id(), tabFinding.type()));
        });

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the bubble measure its natural size before it is placed in the
        // popup.
        bodyLayout.measure(widthSpec, heightSpec);
        int width = bodyLayout.getMeasuredWidth();
        // The arrow sits at a tenth of the screen width; on a 1080px-wide screen that is 108px.
        int arrowWidth = DensityUtils.getScreenWidth() / 10;
        bodyLayout.setArrowPosition(arrowWidth);
        tipsPopup = com.daasuu.bl.BubblePopupHelper.create(getContext(), bodyLayout);
        tipsPopup.setOutsideTouchable(false);
        // Nulling the field on dismiss keeps the null checks above and in onListenerTabChanged in
        // line with the popup's real state.
        tipsPopup.setOnDismissListener(() -> tipsPopup = null);
        // Anchored at the bottom-left of the window, 10px from the left and 57dp up so it sits
        // above the bottom bar.
        tipsPopup.showAtLocation(mViewPager, Gravity.BOTTOM | Gravity.LEFT, 10, DensityUtils.dp2px(57));
    }
}
