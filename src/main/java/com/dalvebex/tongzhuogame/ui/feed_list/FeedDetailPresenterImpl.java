/*
 * Backs the feed detail screen by turning each action into one request on the feed, blacklist or
 * self-info API. Every request goes through load, which registers the subscription with the base
 * presenter and hands results and errors to the view only while it is attached. Text, voice and
 * GIF comments share commented, so all three report through onCommentSuccess or onCommentFailed. A
 * successful gift also posts a FeedChangedEvent on the shared bus. Voice playback keeps a single
 * MediaPlayer in player, which playVoice replaces and stopVoice releases.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melink.bqmmsdk.bean.BQMMGif;
import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedComment;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.GifInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.event.FeedChangedEvent;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailView;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/** Loads a feed's detail and sends what is done on it: stars, comments, gifts, deletions, blocks. */
public class FeedDetailPresenterImpl extends BasePresenter<FeedDetailView> implements FeedDetailPresenter {

    /** The error code of a gift above the sender's VIP level. */
    private static final int ERROR_VIP_REQUIRED = 20107;
    /** The error code of a gift beyond the sender's coins. */
    private static final int ERROR_COINS = 40201;

    private final EventBus eventBus;
    private final FeedApi feedApi;
    private final SelfInfoApi selfInfoApi;
    private final BlacklistsApi blacklistsApi;
    private final Gson gson;
    /**
     * Holds the playing voice, or null when nothing plays; only playVoice sets it and only
     * stopVoice clears it.
     */
    private MediaPlayer player;

    @Inject
    FeedDetailPresenterImpl(EventBus eventBus, FeedApi feedApi, SelfInfoApi selfInfoApi, BlacklistsApi blacklistsApi,
                            Gson gson) {
        this.eventBus = eventBus;
        this.feedApi = feedApi;
        this.selfInfoApi = selfInfoApi;
        this.blacklistsApi = blacklistsApi;
        this.gson = gson;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Runs request through RxUtils' scheduler setup and keeps the subscription with the presenter.
     * A result that arrives while no view is attached is dropped. An error always goes through
     * NetErrorProcessor first, even when the view is gone, before onError sees it.
     */
    private <T> void load(Observable<T> request, Action1<T> onNext, Action1<Throwable> onError) {
        addSubscription(request.compose(RxUtils.rxSchedulerHelper()).subscribe(result -> {
            if (isViewAttached()) {
                onNext.call(result);
            }
        }, error -> {
            RxUtils.NetErrorProcessor.call(error);
            if (isViewAttached()) {
                onError.call(error);
            }
        }));
    }

    private void commented(Observable<FeedComment> request) {
        load(request, comment -> getView().onCommentSuccess(comment), error -> getView().onCommentFailed());
    }

    @Override
    public void loadFeedDetail(String feedId) {
        load(feedApi.getFeed(feedId), detail -> getView().onFeedDetailLoaded(detail),
                error -> getView().onFeedNotFound());
    }

    @Override
    public void starFeed(FeedInfo feed, boolean star, String channel) {
        load(star ? feedApi.starFeed(feed.uniq_id()) : feedApi.unStarFeed(feed.uniq_id()), RxUtils.idleAction(),
                RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void sendComment(FeedInfo feed, String content, Long commentId, Long toUid, String channel) {
        // Null, empty and blank text are all refused without a request: "  " trims to "", so the
        // view gets onDanmuContentEmpty.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            if (isViewAttached()) {
                getView().onDanmuContentEmpty();
            }
            return;
        }
        commented(feedApi.comment(feed.uniq_id(), content, commentId, toUid));
    }

    @Override
    public void sendVoiceComment(FeedInfo feed, FeedComment reply, String voicePath, String channel) {
        File file = new File(voicePath);
        MultipartBody.Part voice = MultipartBody.Part.createFormData("voice", file.getName(),
                RequestBody.create(MediaType.parse("audio/mp4"), file));
        // The length is in whole seconds with a floor of one: 2500 ms gives 2 and 400 ms gives 1.
        // If the file cannot be probed, it stays 0.
        int seconds = 0;
        MediaPlayer probe = new MediaPlayer();
        try {
            probe.setDataSource(voicePath);
            probe.prepare();
            seconds = Math.max(1, probe.getDuration() / 1000);
        } catch (Exception ignored) {
            // the length stays unknown
        } finally {
            // The probe only measures the file and is released in every case.
            probe.release();
        }
        // Without a reply, both the reply comment id and its sender id are sent as null.
        commented(feedApi.comment(feed.uniq_id(), voice, seconds, reply == null ? null : reply.id(),
                reply == null ? null : reply.from_uid()));
    }

    @Override
    public void sendGifComment(FeedInfo feed, BQMMGif gif, String channel) {
        // The GIF is sent as the JSON of a GifInfo built from the sticker URL, in place of comment
        // text.
        commented(feedApi.comment(feed.uniq_id(), gson.toJson(GifInfo.create(gif.getSticker_url(), 0, 0))));
    }

    @Override
    public void deleteComment(String feedId, FeedComment comment) {
        // The deleted comment itself is handed back, so the view knows which one to remove.
        load(feedApi.deleteComment(feedId, comment.id()), result -> getView().onCommentDeleted(comment),
                RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void deleteFeed(String feedId) {
        load(feedApi.deleteFeed(feedId), result -> getView().onDeleteFeedSuccess(), RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void blockUser(long uid) {
        load(blacklistsApi.blockUserMsgNotification(uid), RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void sendGift(FeedInfo feed, long toUid, Gift gift, String feedId) {
        // The new gift comment goes to the view and a FeedChangedEvent for feedId goes to the bus,
        // both only while the view is attached.
        load(selfInfoApi.giveFeedGift(gift.id(), feedId), comment -> {
            getView().onGiftCommentSent(comment);
            eventBus.post(new FeedChangedEvent(feedId));
        }, error -> {
            int code = RetrofitUtils.getErrorCode(error);  // reads the error body, which can be read once
            // Only these two codes reach the view. For the VIP error, the dialog asks for one
            // level above the current one, for example 4 when vipLevel is 3.
            if (code == ERROR_VIP_REQUIRED) {
                getView().showVipRequiredDialog(com.dalvebex.tongzhuogame.app.AppLike.vipLevel() + 1);
            } else if (code == ERROR_COINS) {
                getView().showGoldNotEnoughTips();
            }
        });
    }

    @Override
    public void loadFeedGifts(String feedId) {
        load(feedApi.getFeedGifts(feedId), gifts -> getView().showGiftList(gifts), RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void playVoice(String url) {
        // Stopping first means at most one player exists, and the view is reset before a new play
        // begins.
        stopVoice();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> stopVoice());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            stopVoice();
            return true;
        });
        try {
            player.setDataSource(url);
            // Playback starts only when asynchronous preparation finishes; if setDataSource
            // throws, stopVoice cleans up.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            stopVoice();
        }
    }

    @Override
    public void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (isViewAttached()) {
            getView().onVoicePlayReset();
        }
    }
}
