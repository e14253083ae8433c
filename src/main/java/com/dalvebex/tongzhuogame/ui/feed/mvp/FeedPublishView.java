/*
 * Callbacks through which the publish presenter drives its screen: publish start, success, failure
 * and verification errors, the super-feed chance and free counts, the frame list and chosen frame,
 * and voice playback errors and stopping.
 */
package com.dalvebex.tongzhuogame.ui.feed.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.model.feed.FeedInfo;

import java.util.ArrayList;

public interface FeedPublishView extends MvpView {

    void onPublishStart();

    /** The feed is out; the mentioned users are told next. */
    void publishWithMentions(FeedInfo feedInfo);

    void onPublishSuccess(FeedInfo feedInfo);

    void onPublishFailed();

    void onVerifyError();

    void setSuperChance(int count);

    void setFrames(boolean isNew, ArrayList<FeedFrame> frames);

    void setFrame(FeedFrame frame);

    void setFreeCount(int count);

    void onPlayVoiceError();

    void stopVoicePlayback();
}
