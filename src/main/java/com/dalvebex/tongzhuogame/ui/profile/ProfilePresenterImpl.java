/*
 * Presenter behind the profile screens. Each load method starts one repository or API request
 * through the shared load helper and hands the result to one ProfileView callback, so the sections
 * fill in independently and in whatever order the responses arrive. Feed likes, feed deletes and
 * friend requests follow the same path, and a delete also posts a FeedChangedEvent. One
 * MediaPlayer field holds the current voice: queryLocation creates it, and refreshAll releases it
 * and tells the view. detachView releases it without telling the view when the instance is not
 * retained.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Pair;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.achievement.AchievementApi;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.visitor.VisitorApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.feed_list.event.FeedChangedEvent;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfileView;

import im.ChatMessageRepo;

import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads a profile's sections from the user, feed and game APIs, and plays its voice introduction.
 */
public class ProfilePresenterImpl extends BasePresenter<ProfileView> implements ProfilePresenter {

    private final EventBus eventBus;
    private final UserRepo userRepo;
    private final SelfInfoApi selfInfoApi;
    private final GameInfoRepo gameInfoRepo;
    private final UserInfoApi userInfoApi;
    private final FriendRepo friendRepo;
    private final FeedApi feedApi;
    private final VisitorApi visitorApi;
    /**
     * Null whenever nothing is playing; each path that releases the player also nulls this field,
     * and the null checks in refreshAll and detachView rely on that.
     */
    private MediaPlayer player;

    @Inject
    ProfilePresenterImpl(EventBus eventBus, UserRepo userRepo, ProfileEditor profileEditor, SelfInfoApi selfInfoApi,
                         GameInfoRepo gameInfoRepo, ChatMessageRepo chatMessageRepo, UserInfoApi userInfoApi,
                         Context context, OkHttpClient okHttpClient, CountLimitApi countLimitApi,
                         PrivilegeApi privilegeApi, FollowRepo followRepo, FriendRepo friendRepo, FeedApi feedApi,
                         VisitorApi visitorApi, AchievementApi achievementApi) {
        this.eventBus = eventBus;
        this.userRepo = userRepo;
        this.selfInfoApi = selfInfoApi;
        this.gameInfoRepo = gameInfoRepo;
        this.userInfoApi = userInfoApi;
        this.friendRepo = friendRepo;
        this.feedApi = feedApi;
        this.visitorApi = visitorApi;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** Runs request off the main thread; result reaches onNext while a view is attached. */
    private <T> void load(Observable<T> request, Action1<T> onNext) {
        // The subscription goes to addSubscription, and errors go to RxUtils.NetErrorProcessor
        // rather than to the callback, so callbacks see only successful results. This attachment
        // check is why the lambdas below call getView() without checking it themselves.
        addSubscription(request.compose(RxUtils.rxSchedulerHelper()).subscribe(result -> {
            if (isViewAttached()) {
                onNext.call(result);
            }
        }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void loadProfile(long uid) {
        load(userRepo.refreshUserInfo(uid), user -> getView().showUserInfo(user));
    }

    @Override
    public void followUser(long uid) {
        // Starts two independent reloads, one for the profile and one for the user's tags.
        loadProfile(uid);
        loadUserTags(uid);
    }

    @Override
    public void loadUserDetail(long uid) {
        loadProfile(uid);
        // The relationship request does not wait for the profile request, so either result may
        // reach the view first.
        load(userInfoApi.getUserRelationship(uid), status -> getView().showRelationStatus(status));
    }

    @Override
    public void loadFriendStatus(long uid) {
        // Two independent requests: the friendship check feeds showDanmuResult, and the
        // relationship request feeds showRelationStatus.
        load(friendRepo.checkFriendship(uid), isFriend -> getView().showDanmuResult(isFriend));
        load(userInfoApi.getUserRelationship(uid), status -> getView().showRelationStatus(status));
    }

    @Override
    public void getOtherSideLocation(long uid) {
        load(selfInfoApi.getOtherSideLocation(uid), location -> getView().showLocation(location));
    }

    @Override
    public void getCpUser(long uid) {
        load(userInfoApi.getCpUser(uid), cp -> getView().showCpUser(cp));
    }

    /** The greeting opens the chat in greeting mode. */
    @Override
    public void loadGifts(long uid) {
        // Sends no request and only sets the follow state on an attached view.
        if (isViewAttached()) {
            getView().showFollowState(true);
        }
    }

    /** cursor null asks for the first page, which replaces the list; later pages are appended. */
    @Override
    public void getFeeds(long uid, String cursor) {
        load(feedApi.getFeeds(uid, cursor), result -> {
            List<FeedInfo> feeds = result.feeds();
            // The pair holds the item count and the next cursor. Three feeds whose last uniq_id is
            // "f3" give (3, "f3"). An empty page gives (0, cursor), so an empty later page keeps
            // the caller's cursor, and an empty first page gives (0, null).
            Pair<Integer, String> page = Pair.create(feeds.size(),
                    feeds.isEmpty() ? cursor : feeds.get(feeds.size() - 1).uniq_id());
            if (cursor == null) {
                getView().showMoreFeeds(page, feeds);
            } else {
                getView().showFeeds(page, feeds);
            }
        });
    }

    @Override
    public void getFollowCount(long userId) {
        load(userInfoApi.getFollowCount(userId), count -> getView().showFollowCount(count));
    }

    @Override
    public void loadRelation(long uid) {
        load(userInfoApi.getUserRelationshipList(uid, 8), list -> getView().showRelationList(list));
    }

    @Override
    public void loadUserTags(long uid) {
        load(userInfoApi.getUserTags(uid), tags -> getView().showUserTags(tags));
    }

    /** The games the user plays most, as far as the local game list knows them. */
    @Override
    public void loadGames(long uid) {
        // concatMap looks up the ids one at a time in list order, so the order is kept. Ids with
        // no cached game come back null and are dropped before take(5), so at most five known
        // games are shown. For example, ids [4, 9, 2] with 9 not cached give the games for 4 and
        // 2.
        load(selfInfoApi.getAllFrequentPlayGames(uid)
                .flatMap(ids -> Observable.from(ids).concatMap(id -> gameInfoRepo.getGameInfoCacheById(id)))
                .filter(game -> game != null).take(5).toList(), games -> getView().showGames(games));
    }

    @Override
    public void loadGiftRank(long uid) {
        // Only the list inside the rank response reaches the view.
        load(userInfoApi.getGiftRank(uid, 3), rank -> getView().showGiftRank(rank.list()));
    }

    @Override
    public void loadDressScore(long uid) {
        load(userInfoApi.getDressingScore(uid), score -> getView().showDressScore(score));
    }

    /** Another user's profile counts this visit. */
    @Override
    public void loadVisitors(long uid) {
        load(visitorApi.visitorInfo(uid), info -> getView().showVisitors(info));
    }

    @Override
    public void getFeedsCount(long uid) {
        load(feedApi.getFeedsCount(uid), count -> getView().showFeedsCount(count));
    }

    @Override
    public void loadFamilyInfo(long uid) {
        load(userInfoApi.getUserFamily(uid), family -> getView().showFamilyInfo(family));
    }

    /** Plays the voice at url; onComplete tells the view when it ends. */
    @Override
    public void queryLocation(String url) {
        // Releasing any earlier player first means only one voice plays at a time. If one was
        // playing, the view also gets onComplete before the new voice starts.
        refreshAll();
        // With an empty url the method ends after stopping the old voice.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        player = new MediaPlayer();
        // Completion and error both go through refreshAll, so the player is released and the view
        // is told once playback stops, whichever way it ends.
        player.setOnCompletionListener(mp -> refreshAll());
        player.setOnErrorListener((mp, what, extra) -> {
            refreshAll();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // A url that fails in setDataSource ends here: refreshAll releases the new player and
            // reports completion.
            refreshAll();
        }
    }

    /** Stops the voice. */
    @Override
    public void refreshAll() {
        // With no player this does nothing, not even onComplete, so calling it while idle leaves
        // the view untouched.
        if (player != null) {
            player.release();
            player = null;
            if (isViewAttached()) {
                getView().onComplete();
            }
        }
    }

    /** Answering a greeting has no endpoint; the visit itself is the answer. */
    @Override
    public void danmuResponse() {
    }

    /** A friend request to uid from the given channel. */
    @Override
    public void sendDanmu(long uid, String channel, String username, boolean isFriend) {
        // Unlike load, a failure here reaches the view through showError instead of
        // RxUtils.NetErrorProcessor; on success the view gets showNoData.
        addSubscription(friendRepo.sendRequest(uid, true, channel).compose(RxUtils.rxSchedulerHelper())
                .subscribe(request -> {
                    if (isViewAttached()) {
                        getView().showNoData();
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }));
    }

    @Override
    public void likeFeed(FeedInfo feedInfo, boolean isLiked, long uid, String source) {
        // isLiked chooses star or unstar for the feed's uniq_id. The result is discarded through
        // RxUtils.idleAction, so the view is not updated here.
        load(isLiked ? feedApi.starFeed(feedInfo.uniq_id()) : feedApi.unStarFeed(feedInfo.uniq_id()),
                RxUtils.idleAction());
    }

    @Override
    public void loadCity(String country, String province, String city) {
        // Joins the non-empty parts with single spaces, skipping any part already found in the
        // text built so far: "China", "Beijing", "Beijing" gives "China Beijing". The check is by
        // substring, so a part contained inside an earlier part is skipped as well. If every part
        // is empty, the view is shown an empty string.
        StringBuilder place = new StringBuilder();
        for (String part : new String[]{country, province, city}) {
            if (!TextUtils.isEmpty(part) && place.indexOf(part) < 0) {
                place.append(place.length() > 0 ? " " : "").append(part);
            }
        }
        if (isViewAttached()) {
            getView().showMessage(place.toString());
        }
    }

    @Override
    public void deleteFeed(FeedInfo feedInfo) {
        // Runs only after the delete call succeeds: the view drops the feed, and then
        // FeedChangedEvent carries its uniq_id to anything subscribed on the bus.
        load(feedApi.deleteFeed(feedInfo.uniq_id()), result -> {
            getView().refreshFeeds(feedInfo);
            eventBus.post(new FeedChangedEvent(feedInfo.uniq_id()));
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // A retained presenter keeps the voice playing. Otherwise the player is freed without a
        // call to onComplete.
        if (!retainInstance && player != null) {
            player.release();
            player = null;
        }
    }
}
