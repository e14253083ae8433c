/*
 * Puts the voice-card list on screen at first creation and, when the intent names a card, fetches
 * that card and opens the recorder at once; a tap in the list reaches record the same way. Only a
 * take longer than zero seconds moves on to FeedPublishActivity with the card, closing this
 * screen.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.VoiceCardInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.feed.dialog.SuperFeedVoiceInputDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * A voice feed: pick a song card (or the one the link names), read it aloud, then write the feed.
 */
public class FeedVoiceRecordActivity extends BaseTZActivity {

    /**
     * Package-visible because VoiceCardListFragment casts its host to this class and loads through
     * this field.
     */
    FeedApi feedApi;

    /** cardId: the song card to read. */
    public static Intent newIntent(Context context, String cardId) {
        return new Intent(context, FeedVoiceRecordActivity.class).putExtra("cardId", cardId);
    }

    /** fromLink: opened from a link rather than from inside the app. */
    public static Intent newIntent(Context context, boolean fromLink) {
        return new Intent(context, FeedVoiceRecordActivity.class).putExtra("fromLink", fromLink);
    }

    @Override
    protected void initComponent() {
        feedApi = AppLike.getInstance().appComponent().retrofit().create(FeedApi.class);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the list
            // fragment itself.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VoiceCardListFragment()).commit();
        } else {
            // A restored recording dialog lacks its listener, which record sets in code and no
            // saved state keeps, so it is removed instead of being left unable to move on.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("SuperFeedVoiceInputDialog");
            if (restored != null) {
                getSupportFragmentManager().beginTransaction().remove(restored).commit();
            }
        }
        String cardId = getIntent().getStringExtra("cardId");
        // An empty or absent cardId leaves the user to pick from the list.
        if (!TextUtils.isEmpty(cardId)) {
            addSubscription(feedApi.getVoiceCardById(cardId).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(this::record, RxUtils.NetErrorProcessor));
        }
    }

    /** Records the card read aloud, then opens the publish screen with it. */
    void record(VoiceCardInfo card) {
        SuperFeedVoiceInputDialog dialog = SuperFeedVoiceInputDialog.newInstance(false);
        dialog.setOnRecordFinishListener(time -> {
            // Skips the start signal and failed takes; finish keeps Back from returning to this
            // screen.
            if (time > 0) {
                startActivity(FeedPublishActivity.newVoiceIntent(this, card));
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "SuperFeedVoiceInputDialog");
    }
}
