/*
 * Builds a GroupSettingComponent from the application component. It serves that component both
 * through HasComponent, where its fragment looks it up, and as the source of the event bus. On a
 * fresh start it adds the fragment from createFragment as the whole content. Subclasses read the
 * group ids through groupId and imGroupId and may call closeIfGroup from their event handlers.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.injection.DaggerGroupSettingComponent;
import com.dalvebex.tongzhuogame.ui.group_setting.injection.GroupSettingComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Host of a group screen's fragment: it owns the group component the fragment takes its presenters
 * from. Extras: "mGroupId" (the group's id), "mImGroupId" (its chat id).
 */
public abstract class GroupHostActivity extends BaseTZActivity implements HasComponent<GroupSettingComponent> {

    public static final String EXTRA_GROUP_ID = "mGroupId";
    public static final String EXTRA_IM_GROUP_ID = "mImGroupId";

    private GroupSettingComponent component;

    protected abstract Fragment createFragment();

    @Override
    protected void initComponent() {
        // getEventBus and getComponent return this field, so they need initComponent to have run
        // first.
        component = DaggerGroupSettingComponent.builder().applicationComponent(getApplicationComponent()).build();
    }

    @Override
    protected EventBus getEventBus() {
        return component.eventBus();
    }

    @Override
    public GroupSettingComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content, createFragment()));
        }
    }

    /** The group's conversation closed (dissolved, or the user was kicked): so does this screen. */
    protected void closeIfGroup(CloseIMConversationEvent event) {
        // TextUtils.equals treats two nulls as equal, so an event with no id also finishes a
        // screen opened without "mImGroupId".
        if (TextUtils.equals(event.getConversationId(), getIntent().getStringExtra(EXTRA_IM_GROUP_ID))) {
            finish();
        }
    }

    protected long groupId() {
        return getIntent().getLongExtra(EXTRA_GROUP_ID, 0L);
    }

    protected String imGroupId() {
        return getIntent().getStringExtra(EXTRA_IM_GROUP_ID);
    }
}
