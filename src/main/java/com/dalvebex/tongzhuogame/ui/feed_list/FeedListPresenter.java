/*
 * Loads the square tab's feed list for the user's last known place and fills the headers above it.
 * The constructor installs a page function on FeedPagePresenter. That function asks for
 * recommended feed ids by latitude and longitude, then fetches those feeds in one batch through
 * feedsOf. The inherited paging, cancel and retry logic therefore drives the main list.
 * getSuperFeeds, getRecommendRooms and getRecommendTags each fire their own request and push the
 * result to the view only while it is attached. enterRoom looks up a room and hands it to the view
 * together with the caller's summaries.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.RecommendRoomInfo;
import com.dalvebex.model.feed.RecommendRoomItem;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.DbLocation;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.NearbyFeedPresenter;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The nearby (square) feeds recommended for the user's place, with the super feeds and topics
 * heading them; opens a recommended live room.
 */
public class FeedListPresenter extends FeedPagePresenter implements NearbyFeedPresenter {

    /**
     * Kept for the header requests; the page function uses the constructor parameter of the same
     * name instead.
     */
    private final FeedApi feedApi;
    /**
     * Used only by enterRoom to look up a room before the view opens it.
     */
    private final ScreenLiveApi screenLiveApi;

    @Inject
    FeedListPresenter(EventBus eventBus, UserRepo userRepo, ChatMessageRepo chatMessageRepo,
                      CountLimitApi countLimitApi, FollowRepo followRepo, FeedApi feedApi, Context context,
                      OkHttpClient okHttpClient, GameInfoRepo gameInfoRepo, ThirdPartyGameRepo thirdPartyGameRepo,
                      ScreenLiveApi screenLiveApi) {
        // The page function goes in as null and is installed right after, because it needs
        // feedApi; the super constructor only stores it, so nothing reads it before setPages.
        super(eventBus, null);
        this.feedApi = feedApi;
        this.screenLiveApi = screenLiveApi;
        setPages(cursor -> {
            // With no self info or no stored location, lat and lon both go as null. The cursor is
            // not passed on, so every page, first or later, asks for the recommendation anew.
            DbLocation location = AppLike.selfInfo() == null ? null : AppLike.selfInfo().latest_location();
            return feedApi.getRecommendFeeds(location == null ? null : location.lat(),
                    location == null ? null : location.lon()).flatMap(ids -> feedsOf(feedApi, ids));
        });
    }

    @Override
    public void getSuperFeeds(int count) {
        // Super feeds come as ids first and then as one batch of feeds. An empty id list skips the
        // second request and yields an empty list, which shows the recommend header instead of the
        // super feeds.
        addSubscription(feedApi.getSuperFeeds(count).flatMap(ids -> feedsOf(feedApi, ids))
                .compose(RxUtils.rxSchedulerHelper()).subscribe(feeds -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (feeds.isEmpty()) {
                        getView().showRecommendHeader();
                    } else {
                        getView().showSuperFeeds(feeds);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    /** The recommended live rooms as one strip heading the list, none when there are none. */
    @Override
    public void getRecommendRooms() {
        addSubscription(feedApi.getRecommendRooms().compose(RxUtils.rxSchedulerHelper()).subscribe(rooms -> {
            List<RoomItem> items = new ArrayList<>();
            for (RecommendRoomInfo room : rooms) {
                // Each recommended room is copied field by field into a RoomItem; all items are
                // wrapped in one RecommendRoomItem and that in a single FeedInfo, so the whole
                // strip is one list entry.
                items.add(RoomItem.create(room.id(), room.uid(), room.title(), room.cover_url(), room.online_count()));
            }
            if (isViewAttached()) {
                getView().showRoomFeedHeader(0, items.isEmpty() ? null
                        : FeedInfo.createFromRoomItem(RecommendRoomItem.create(null, items)));
            }
        }, error -> {
            // On failure the view still gets null, the same as for an empty room list, so both
            // cases render alike.
            RxUtils.NetErrorProcessor.call(error);
            if (isViewAttached()) {
                getView().showRoomFeedHeader(0, null);
            }
        }));
    }

    @Override
    public void getRecommendTags() {
        addSubscription(feedApi.getRecommendFeedTags().compose(RxUtils.rxSchedulerHelper()).subscribe(tags -> {
            if (isViewAttached()) {
                getView().showRecommendTags(tags);
            }
        }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void enterRoom(String roomId, ArrayList<RoomSummary> summaries) {
        // The room is fetched fresh by id; summaries go to the view untouched. A failure is only
        // passed to the net error processor and the view is not told.
        addSubscription(screenLiveApi.getRoomInfo(roomId).compose(RxUtils.rxSchedulerHelper()).subscribe(room -> {
            if (isViewAttached()) {
                getView().openRoomInfo(room, summaries);
            }
        }, RxUtils.NetErrorProcessor));
    }
}
