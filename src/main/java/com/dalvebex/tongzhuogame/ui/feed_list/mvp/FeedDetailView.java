package com.dalvebex.tongzhuogame.ui.feed_list.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.feed.FeedComment;
import com.dalvebex.model.feed.FeedDetailInfo;
import com.dalvebex.model.feed.FeedGift;

import java.util.List;

public interface FeedDetailView extends MvpView {

    void onFeedDetailLoaded(FeedDetailInfo feedDetailInfo);

    void onFeedNotFound();

    void onCommentSuccess(FeedComment comment);

    void onCommentFailed();

    /** A text comment without text. */
    void onDanmuContentEmpty();

    void onCommentDeleted(FeedComment comment);

    void onDeleteFeedSuccess();

    void onGiftCommentSent(FeedComment comment);

    /** The gift needs this VIP level. */
    void showVipRequiredDialog(int level);

    /** Too few coins for the gift: the user is asked to top up. */
    void showGoldNotEnoughTips();

    void showGiftList(List<FeedGift> gifts);

    /** Playback ended or failed. */
    void onVoicePlayReset();

    void onVoicePlayError(String url);
}
