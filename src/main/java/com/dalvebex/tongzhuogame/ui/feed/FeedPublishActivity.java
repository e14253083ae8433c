/*
 * Hosts the feed-writing screen: the intent's "type" extra picks which FeedPublishFragment variant
 * to add, and the activity then acts as that fragment's FeedPublishCallback. It answers topic,
 * frame and audience requests with dialogs or a frame list and posts the choice on the injected
 * event bus as ChooseTagEvent or NearPublishEvent. Its component and the injected eventBus and
 * feedApi are also read by child fragments such as FeedFrameListFragment.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.feed.VoiceCardInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.feed.di.DaggerFeedPublishComponent;
import com.dalvebex.tongzhuogame.ui.feed.di.FeedPublishComponent;
import com.dalvebex.tongzhuogame.ui.feed.event.ChooseTagEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Writes a feed: pictures (newIntent), a voice card (newVoiceIntent) or a super feed (getIntent). */
public class FeedPublishActivity extends BaseTZActivity implements FeedPublishCallback,
        HasComponent<FeedPublishComponent> {

    /**
     * Both fields are package-visible: the members injector sets them and FeedFrameListFragment
     * reads them.
     */
    @Inject
    EventBus eventBus;
    @Inject
    FeedApi feedApi;

    private FeedPublishComponent component;

    /** A super feed. */
    public static Intent getIntent(Context context) {
        return new Intent(context, FeedPublishActivity.class).putExtra("type", "super");
    }

    public static Intent newIntent(Context context, ArrayList<String> pics) {
        return new Intent(context, FeedPublishActivity.class).putExtra("type", "pic").putStringArrayListExtra("pics", pics);
    }

    public static Intent newVoiceIntent(Context context, VoiceCardInfo voice) {
        return new Intent(context, FeedPublishActivity.class).putExtra("type", "voice").putExtra("voice", voice);
    }

    @Override
    protected void initComponent() {
        // Builds the screen's component on top of the application component, and the inject call
        // then fills eventBus and feedApi.
        component = DaggerFeedPublishComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Override
    public FeedPublishComponent getComponent() {
        return component;
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // The activity only posts to eventBus, so it hands back no bus here.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager already holds the fragment,
        // and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("type");
            Fragment fragment;
            // Any type other than "super" or "voice", including a missing one, opens the picture
            // variant.
            if ("super".equals(type)) {
                fragment = FeedPublishFragment.newSuperInstance();
            } else if ("voice".equals(type)) {
                fragment = FeedPublishFragment.newVoiceInstance(getIntent().getParcelableExtra("voice"), false);
            } else {
                ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
                // A missing list becomes empty so the fragment always receives a list.
                fragment = FeedPublishFragment.newPicsInstance(pics == null ? new ArrayList<>() : pics, false);
            }
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /** Offers the hot topics. */
    @Override
    public void addTag() {
        // Each hot topic is shown through the feed_tag_format string, and the tapped row's index
        // selects the matching TagInfo from the same fetched list.
        addSubscription(feedApi.getHotFeedTags().compose(RxUtils.rxSchedulerHelper()).subscribe(tags -> {
            String[] names = new String[tags.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = getString(R.string.feed_tag_format, tags.get(i).tag());
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> postTag(tags, which)).show();
        }, RxUtils.NetErrorProcessor));
    }

    private void postTag(List<TagInfo> tags, int which) {
        eventBus.post(new ChooseTagEvent(tags.get(which)));
    }

    @Override
    public void buyFrame(int freeCount, ArrayList<FeedFrame> frames) {
        // Added with a back-stack entry so the frame list can be popped back to the publish
        // screen.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FeedFrameListFragment.newInstance(freeCount, frames))
                .addToBackStack(null).commit();
    }

    @Override
    public void publishNear(boolean publishNearby) {
        // The first choice posts NearPublishEvent(true) and the second NearPublishEvent(false);
        // dismissing the dialog posts nothing.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.text_publish), getString(R.string.feed_follow_choise)},
                        (dialog, which) -> eventBus.post(new NearPublishEvent(which == 0)))
                .show();
    }
}
