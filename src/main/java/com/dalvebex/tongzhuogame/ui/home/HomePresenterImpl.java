package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.HomeDialogData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.invite.InviteApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.UserExtraInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.event.CurrentTabEvent;
import com.dalvebex.tongzhuogame.ui.home.params.OperationalActivityParams;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeConfigView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeMainView;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.profile_setting.event.RemarkUpdateEvent;

import im.ChatMessageRepo;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The home shell's start-up loads. Loads whose result the home neither shows nor uses (room
 * preview, goto type, device check, balance, gift list, noble config, public chat, contacts, app
 * start, invite code, discover info, gift audio) do nothing.
 */
@PerActivity
public class HomePresenterImpl extends BasePresenter<HomeConfigView> implements HomeMainView {

    private final EventBus eventBus;
    private final Context context;
    private final ChatMessageRepo chatMessageRepo;
    private final UserRepo userRepo;
    private final CommonApi commonApi;
    private final SelfInfoApi selfInfoApi;
    private final Gson gson;
    private final NetUtils netUtils;
    private final AppStartConfigRepo appStartConfigRepo;
    private final GameInfoRepo gameInfoRepo;

    @Inject
    HomePresenterImpl(EventBus eventBus, Context context, ChatMessageRepo chatMessageRepo, UserRepo userRepo,
                      CommonApi commonApi, ImTaHelper imTaHelper, OkHttpClient okHttpClient,
                      SelfInfoApi selfInfoApi, Gson gson, MultiMediaApi multiMediaApi, InviteApi inviteApi,
                      StatisticApi statisticApi, NetUtils netUtils, FollowRepo followRepo,
                      AppStartConfigRepo appStartConfigRepo, GameInfoRepo gameInfoRepo) {
        this.eventBus = eventBus;
        this.context = context;
        this.chatMessageRepo = chatMessageRepo;
        this.userRepo = userRepo;
        this.commonApi = commonApi;
        this.selfInfoApi = selfInfoApi;
        this.gson = gson;
        this.netUtils = netUtils;
        this.appStartConfigRepo = appStartConfigRepo;
        this.gameInfoRepo = gameInfoRepo;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** A collaborating user (uid above 0) is opened in a chat. */
    @Override
    public void checkCollaboration(long uid) {
        if (uid <= 0) {
            return;
        }
        addSubscription(userRepo.otherUserInfo(uid, false)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(user -> isViewAttached())
                .subscribe(user -> getView().showUserInfo(user), RxUtils.NetErrorProcessor));
    }

    @Override
    public void handleGotoType(String gotoType) {
    }

    @Override
    public void loadConfig() {
        addSubscription(selfInfoApi.getMyselfSetting(AppLike.selfUid())
                .compose(RxUtils.rxSchedulerHelper())
                .filter(setting -> isViewAttached())
                .subscribe(setting -> getView().showSetting(setting), RxUtils.NetErrorProcessor));
    }

    @Override
    public void loadRoomPreview() {
    }

    @Override
    public void checkDevice() {
    }

    @Override
    public void loadLiveConfig() {
        addSubscription(commonApi.getLiveConfig()
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(LiveConfigHolder::set)
                .filter(config -> isViewAttached())
                .subscribe(config -> getView().showLiveConfig(config), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadBalance() {
    }

    @Override
    public void loadGiftList() {
    }

    @Override
    public void loadVipInfo() {
        AppLike.refreshVip();
    }

    /** Pulls the user's remarks into the user repo; the flag records that they are in, and each renames its user. */
    @Override
    public void refreshUserRemarks() {
        addSubscription(userRepo.refreshUserRemark()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(remarks -> {
                    PreferenceUtils.putBoolean("refresh_user_remark", true);
                    for (UserExtraInfo remark : remarks) {
                        eventBus.post(new RemarkUpdateEvent(remark.uid(), remark.remark()));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadPublicChat() {
    }

    @Override
    public void syncContacts() {
    }

    @Override
    public void loadNobleConfig() {
    }

    @Override
    public void appStart() {
    }

    @Override
    public void downloadGiftAudio() {
    }

    @Override
    public void loadDiscoverInfo() {
    }

    @Override
    public void loadSplashConfig() {
        appStartConfigRepo.load();
    }

    @Override
    public void loadInviteCode() {
    }

    /** Refreshes the cached game list. */
    @Override
    public void updateGameList() {
        addSubscription(gameInfoRepo.getAllGames(AppLike.selfUid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(games -> { }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void getRedenvelopTips() {
        addSubscription(commonApi.getTabFinding()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(finding -> isViewAttached())
                .subscribe(finding -> getView().showTabFinding(finding), RxUtils.IgnoreErrorProcessor));
    }

    /** The home page's activities (type 1); a window among them is offered as a dialog. */
    @Override
    public void loadHomeActivities(Activity activity) {
        addSubscription(commonApi.getOperationalActivities(1, OperationalActivityParams.of(activity),
                OperationalActivityParams.of(netUtils.isWifi()))
                .compose(RxUtils.rxSchedulerHelper())
                .filter(activities -> isViewAttached())
                .subscribe(activities -> {
                    getView().showActivities(activities);
                    if (activities.window() != null) {
                        getView().showDialogData(gson.fromJson(gson.toJson(activities.window()), HomeDialogData.class));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void showTab(int index) {
        eventBus.post(new CurrentTabEvent(index));
    }

    /** Settings are in: location starts when the user shares it. */
    @Override
    public void hideProgress() {
        if (isViewAttached() && PreferenceUtils.getBoolean("SETTING_LOCATION", false)) {
            getView().hideLoading();
        }
    }

    @Override
    public void refreshUnread() {
        if (isViewAttached()) {
            getView().showUnreadCount(chatMessageRepo.getUnreadMessageCount()
                    + PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0));
        }
    }
}
