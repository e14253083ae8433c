package com.dalvebex.tongzhuogame.ui.feed.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.feed.VoiceCardInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;

import java.util.List;
import java.util.Set;

/** Publishes a feed and keeps the super-feed chances and frames. */
public interface FeedPublishPresenter extends MvpPresenter<FeedPublishView> {

    /** visibility 1: nearby too; channel "nearby" or "follow"; contentV2 carries the mentions. */
    void publish(String content, List<String> images, int visibility, VoiceCardInfo voiceCard, String channel,
                 boolean superFeed, String contentV2, String source, ShareInnerInfo shareInfo, FeedFrame frame,
                 List<TagInfo> tags, int voiceLength);

    void publishMentions(Set<Long> userIds, FeedInfo feedInfo);

    void refreshSuperChance();

    void loadSuperFeedInfo();

    void getFreeCount();

    void resetFrame();

    /** The voice recorded for the voice card. */
    void playVoice();

    /** The voice recorded for the super feed. */
    void playSuperVoice();

    void stopVoice();
}
