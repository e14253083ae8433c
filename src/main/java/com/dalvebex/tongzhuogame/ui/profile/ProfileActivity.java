/*
 * Hosts a user's profile. The static builders pack a uid, channel, entry source, optional greeting
 * image and voice, and a reply flag into an Intent, and onCreate chooses the own-profile or
 * other-profile fragment from the uid. The activity builds the ProfileComponent exposed through
 * HasComponent, and it answers the fragment's ProfileController.setting call by opening the report
 * screen. initComponent must have run before getComponent is used, otherwise getComponent returns
 * null.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.profile.di.DaggerProfileComponent;
import com.dalvebex.tongzhuogame.ui.profile.di.ProfileComponent;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A user's profile: the own one (MyProfileFragment) or another user's (OtherProfileFragment). The
 * extras are the fragment's arguments.
 */
public class ProfileActivity extends BaseTZActivity implements ProfileController, HasComponent<ProfileComponent> {

    @Inject
    EventBus eventBus;

    private ProfileComponent component;

    /**
     * Shorthand for a profile opened with no channel, no greeting media and no reply flag.
     */
    public static Intent getInstanse(Context context, long uid, String from) {
        return getInstanse(context, uid, null, null, null, false, from);
    }

    public static Intent getInstanse(Context context, long uid, String channel, String from) {
        return getInstanse(context, uid, channel, null, null, false, from);
    }

    /** imgUrl or voiceUrl: a greeting shown on arrival; danmuResponse: answer the greeting. */
    public static Intent getInstanse(Context context, long uid, String channel, String imgUrl, String voiceUrl,
                                     boolean danmuResponse, String from) {
        // onCreate hands these extras to the fragment as its arguments. img_url and voice_url are
        // the same keys that ProfileDanmuDialog uses for its arguments.
        return new Intent(context, ProfileActivity.class)
                .putExtra("uid", uid)
                .putExtra("channel", channel)
                .putExtra("mBeginFrom", from)
                .putExtra("img_url", imgUrl)
                .putExtra("voice_url", voiceUrl)
                .putExtra("danmuResponse", danmuResponse);
    }

    /**
     * Builds the same Intent as the four-argument getInstanse.
     */
    public static Intent newInstance(Context context, long uid, String channel, String from) {
        return getInstanse(context, uid, channel, from);
    }

    @Override
    protected void initComponent() {
        // The component depends only on the application component; injecting here sets eventBus
        // and the base activity fields.
        component = DaggerProfileComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.injectProfileActivity(this);
    }

    @Override
    public ProfileComponent getComponent() {
        return component;
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // on a fresh start avoids stacking a second copy on top.
        if (savedInstanceState == null) {
            // A missing uid reads as 0 before the self check.
            ProfileFragment fragment = AppLike.isMyself(getIntent().getLongExtra("uid", 0))
                    ? new MyProfileFragment() : new OtherProfileFragment();
            // Passes the extras, or an empty Bundle when there are none, so the fragment's
            // arguments are never null.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void setting(String username, long uid, boolean isFriend, boolean noFriendState, String channel) {
        // Only uid is used here; the username, friend flags and channel are ignored.
        startActivity(ReportUserActivity.getInstanse(this, uid, false));
    }
}
