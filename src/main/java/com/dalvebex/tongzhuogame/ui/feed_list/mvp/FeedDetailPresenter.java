package com.dalvebex.tongzhuogame.ui.feed_list.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.melink.bqmmsdk.bean.BQMMGif;
import com.dalvebex.model.feed.FeedComment;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.gift.Gift;

/** One feed with its comments, stars and gifts. */
public interface FeedDetailPresenter extends MvpPresenter<FeedDetailView> {

    void loadFeedDetail(String feedId);

    void starFeed(FeedInfo feed, boolean star, String channel);

    /** commentId, toUid: the comment replied to, or null for the feed. */
    void sendComment(FeedInfo feed, String content, Long commentId, Long toUid, String channel);

    /** voicePath: the recorded file; reply null for the feed. */
    void sendVoiceComment(FeedInfo feed, FeedComment reply, String voicePath, String channel);

    void sendGifComment(FeedInfo feed, BQMMGif gif, String channel);

    void deleteComment(String feedId, FeedComment comment);

    void deleteFeed(String feedId);

    void blockUser(long uid);

    void sendGift(FeedInfo feed, long toUid, Gift gift, String feedId);

    void loadFeedGifts(String feedId);

    void playVoice(String url);

    void stopVoice();
}
