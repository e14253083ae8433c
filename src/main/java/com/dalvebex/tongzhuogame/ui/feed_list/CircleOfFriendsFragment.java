/*
 * Shows feeds in a RecyclerView under a SmartRefreshLayout: pulling calls the subclass's
 * refreshFeeds, scrolling to the end asks the presenter for the page after the last feed, and each
 * card action from CircleOfFriendsAdapter goes through an overridable on*Safe method. Likes,
 * deletions and comments return as FeedChangedEvent on the injected bus, and onFeedEvent patches
 * or removes the matching row. Voice clips play through one MediaPlayer at a time, released on
 * completion, on a new play and when the view is destroyed. Subclasses supply the mode, page names
 * and loading, and call bindFeeds to show pages.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.CircleOfFriendsAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListDataView;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;
import com.dalvebex.tongzhuogame.ui.feed_list.event.FeedChangedEvent;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.relationship.di.DaggerRelationshipComponent;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A pull-to-refresh list of feed cards that pages on scrolling. The card actions land in the
 * on*Safe hooks, which a subclass may gate (login) before they run; the subclass loads the feeds.
 */
public abstract class CircleOfFriendsFragment extends BaseFragment<FeedListDataView, FeedListView>
        implements FeedListDataView, CircleOfFriendsAdapter.OnFeedActionListener {

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    Resources resources;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mFeedsRv)
    RecyclerView mFeedsRv;

    /**
     * Positions in this adapter count its header views, so data index i is adapter position i plus
     * getHeaderLayoutCount.
     */
    protected CircleOfFriendsAdapter feedAdapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Set once a first load has run or a nearby page has arrived.
     */
    protected boolean isLoaded;
    /**
     * The one clip playing now, or null.
     */
    private MediaPlayer player;

    /** The adapter's mode, CircleOfFriendsAdapter.MODE_*. */
    protected abstract int getFeedType();

    protected abstract String getTrackPage();

    public abstract String getFromPage();

    /** The first page again, after a failure. */
    abstract void onRetryRequest();

    /** The first page again. */
    abstract void refreshFeeds();

    /**
     * Called with every super-feed list received, whatever its size; does nothing unless
     * overridden.
     */
    void onSuperFeedsEmpty(List<FeedInfo> feedInfos) {
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_list;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getContext());
        mFeedsRv.setLayoutManager(layoutManager);
        feedAdapter = new CircleOfFriendsAdapter(getFeedType(), new ArrayList<>());
        feedAdapter.setListener(this);
        feedAdapter.bindToRecyclerView(mFeedsRv);
        // Load-more fires when the list is scrolled to its end and goes through onLoadDataSafe, so
        // a subclass can gate it.
        feedAdapter.setOnLoadMoreListener(this::onLoadDataSafe, mFeedsRv);
        feedAdapter.setOnItemClickListener((adapter, v, position) ->
                onFeedClickSafe(feedAdapter.getData().get(position), position));
        // Pull-to-refresh goes straight to the subclass, with no gate.
        mRefreshLayout.setOnRefreshListener(layout -> refreshFeeds());
    }

    @Override
    protected void onLazyLoad() {
        onFirstLoad();
    }

    protected void onFirstLoad() {
        // Only sets isLoaded; the first request is the subclass's to make.
        isLoaded = true;
    }

    @Override
    protected void onViewDestroyed() {
        // Releases any playing clip so no MediaPlayer outlives the view.
        stopVoice();
    }

    /** Puts a page into the list; subclasses whose showNearbyFeeds does not do it call this. */
    protected void bindFeeds(List<FeedInfo> feeds, boolean isRefresh, boolean noMore) {
        if (isRefresh) {
            feedAdapter.setNewData(feeds);
        } else {
            feedAdapter.addData(feeds);
        }
        // noMore ends load-more so the footer stops asking; otherwise it is re-armed for the next
        // page.
        if (noMore) {
            feedAdapter.loadMoreEnd();
        } else {
            feedAdapter.loadMoreComplete();
        }
    }

    // FeedListDataView

    @Override
    public void showNearbyFeeds(List<FeedInfo> feeds, boolean isRefresh, boolean noMore) {
        // Ends the pull animation on a refresh; the rows themselves are left to the subclass.
        isLoaded = true;
        if (isRefresh) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void showLoadFailed() {
        // Stops both spinners as failed, whichever request it was.
        mRefreshLayout.finishRefresh(false);
        feedAdapter.loadMoreFail();
    }

    @Override
    public void showSuperFeeds(List<FeedInfo> feeds) {
        onSuperFeedsEmpty(feeds);
    }

    @Override
    public void showRecommendHeader() {
    }

    @Override
    public void showRoomFeedHeader(int tag, FeedInfo feedInfo) {
    }

    @Override
    public void showRecommendTags(List<TagInfo> tags) {
    }

    @Override
    public void openRoomInfo(RoomInfo roomInfo, ArrayList<RoomSummary> summaries) {
    }

    public void enterRoomFromRecommend(long roomId, ArrayList<RoomSummary> summaries) {
    }

    // the card actions

    public void onLoadDataSafe() {
        List<FeedInfo> data = feedAdapter.getData();
        // The last row's uniq_id is the paging cursor; an empty list passes null.
        presenter.loadMoreFeeds(AppLike.selfUid(), data.isEmpty() ? null : data.get(data.size() - 1).uniq_id());
    }

    protected void onItemChangedSafe(int position) {
        // Data positions become adapter positions: with one header, row 2 is item 3.
        feedAdapter.notifyItemChanged(position + feedAdapter.getHeaderLayoutCount());
    }

    public void onFeedItemSafe(FeedInfo feed) {
        startActivity(ProfileActivity.getInstanse(getContext(), feed.uid(), getFromPage()));
    }

    public void onFeedClickSafe(FeedInfo feed, int position) {
        // Room cards and ads have no detail page, so tapping them does nothing here.
        if (feed.room_item() == null && !TextUtils.equals(feed.type(), "ad")) {
            startActivity(FeedListActivity.getInstanse(getContext(), feed.uniq_id(), getFromPage()));
        }
    }

    /** Own feeds can be deleted, others' reported. */
    public void onFeedMoreSafe(FeedInfo feed) {
        // Your own feed offers Delete, anyone else's Report, as the dialog's single item.
        boolean mine = AppLike.isMyself(feed.uid());
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{getString(mine ? R.string.text_delete : R.string.text_report)}, (d, which) -> {
                    if (!mine) {
                        startActivity(ReportUserActivity.getInstanse(getContext(), feed.uid(), feed.uniq_id()));
                        return;
                    }
                    // Nothing changes locally until the request succeeds; the FeedChangedEvent
                    // posted then is what onFeedEvent applies to the rows.
                    addSubscription(api(FeedApi.class).deleteFeed(feed.uniq_id()).compose(RxUtils.rxSchedulerHelper())
                            .subscribe(result -> eventBus.post(new FeedChangedEvent(feed.uniq_id())),
                                    RxUtils.NetErrorProcessor));
                }).show();
    }

    public void onFeedLikeSafe(FeedInfo feed, boolean like, long feedUid) {
        // Picks star or unstar by the new state; the list changes only through the
        // FeedChangedEvent posted on success.
        addSubscription((like ? api(FeedApi.class).starFeed(feed.uniq_id()) : api(FeedApi.class).unStarFeed(feed.uniq_id()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> eventBus.post(new FeedChangedEvent(feed.uniq_id(), like)), RxUtils.NetErrorProcessor));
    }

    public void onFeedCommentSafe(FeedInfo feed) {
        // Same screen as onGiftClick, with the two boolean flags the other way round.
        startActivity(FeedListActivity.getInstanse(getContext(), feed.uniq_id(), getFromPage(), 0L, true, false,
                getFeedType(), 0L, 0L, 0));
    }

    public void onImagePreviewSafe(View startView, List<String> imageUrls, int position) {
        // startView is not passed on; the viewer gets only the urls and the tapped index.
        startActivity(ViewBigImageActivity.getInstanse(getContext(), null,
                FeatureData.builder().images(imageUrls).position(position).build(), false));
    }

    public void onPromotionTailClick(FeedInfo feed) {
    }

    /**
     * Builds a fresh Retrofit service on each call.
     */
    private <T> T api(Class<T> type) {
        return AppLike.getInstance().appComponent().retrofit().create(type);
    }

    private void play(String url) {
        // Stopping first keeps one player and one playing card at a time.
        stopVoice();
        player = new MediaPlayer();
        // Completion releases the player and clears the card's voice state.
        player.setOnCompletionListener(mp -> stopVoice());
        try {
            player.setDataSource(url);
            // Starts once async preparation finishes, keeping the main thread free.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad url or data source releases the player at once.
            stopVoice();
        }
    }

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Null until initView has run.
        if (feedAdapter != null) {
            feedAdapter.clearVoiceState();
        }
    }

    // CircleOfFriendsAdapter.OnFeedActionListener

    @Override
    public void onPendantClick(FeedInfo info) {
        // A pendant tap opens the feed author's profile.
        onFeedItemSafe(info);
    }

    @Override
    public void onImageClick(View sharedImageView, List<String> picUrls, int clickedIndex) {
        onImagePreviewSafe(sharedImageView, picUrls, clickedIndex);
    }

    @Override
    public void onCommentClick(FeedInfo info, int adapterPosition) {
        onFeedCommentSafe(info);
    }

    @Override
    public void onGiftClick(FeedInfo info, int adapterPosition) {
        startActivity(FeedListActivity.getInstanse(getContext(), info.uniq_id(), getFromPage(), 0L, false, true,
                getFeedType(), 0L, 0L, 0));
    }

    @Override
    public void onStarClick(FeedInfo info, boolean isStarred, long feedUid) {
        onFeedLikeSafe(info, isStarred, feedUid);
    }

    @Override
    public void onTagClick(TagInfo tagInfo) {
        startActivity(FeedListActivity.getInstanse(getContext(), tagInfo.id()));
    }

    @Override
    public void onVoicePlay(String url, long songId) {
        // Song clips and super-feed voices share one player, so starting either stops the other.
        play(url);
    }

    @Override
    public void onVoiceStop() {
        stopVoice();
    }

    @Override
    public void onSuperVoicePlay(String voiceUrl) {
        play(voiceUrl);
    }

    @Override
    public void onFollowClick(FeedInfo info) {
        // Builds a relationship component on the spot for its follow repository; success is
        // ignored and errors go to NetErrorProcessor.
        addSubscription(DaggerRelationshipComponent.builder().applicationComponent(AppLike.getInstance().appComponent())
                .build().followRepo().addFollowing(info.uid(), getFromPage()).compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor));
    }

    @Override
    public void onMoreClick(FeedInfo feedInfo) {
        onFeedMoreSafe(feedInfo);
    }

    @Override
    public void onRoomClick(long roomId, ArrayList<RoomSummary> summaries) {
        enterRoomFromRecommend(roomId, summaries);
    }

    @Override
    public void onAdClick(FeedInfo feedInfo) {
        onPromotionTailClick(feedInfo);
    }

    @Override
    public void onPromotionClick(FeedInfo feedInfo) {
        onPromotionTailClick(feedInfo);
    }

    @Override
    public void onSuperFeedClick() {
        startActivity(FeedListActivity.getInstanse(getContext(), 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEvent(FeedChangedEvent event) {
        List<FeedInfo> data = feedAdapter.getData();
        // Walks backwards so removing a row does not shift rows not yet visited; without a
        // removal, every row with the id is updated.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (!TextUtils.equals(data.get(i).uniq_id(), event.feedId())) {
                continue;
            }
            if (event.isDelete()) {
                data.remove(i);
                // A removal redraws the whole list and returns at once, so only the last matching
                // row is removed.
                feedAdapter.notifyDataSetChanged();
                return;
            } else if (event.isStar()) {
                // Rows are replaced with new FeedInfo values built from the old row and the event
                // data.
                data.set(i, FeedInfo.star(data.get(i), event.starData()));
            } else if (event.isComment()) {
                data.set(i, FeedInfo.comment(data.get(i), event.commentData()));
            }
            // Adapter position includes headers: with two headers, row 0 is redrawn as item 2.
            feedAdapter.notifyItemChanged(i + feedAdapter.getHeaderLayoutCount());
        }
    }
}
