/*
 * Shows the signed-in user's family as a one-row list built in code, and opens the family group's
 * introduction page when the row is tapped. The request's result both fills the row and sets the
 * click handler, so until it arrives the list is empty and nothing responds to taps.
 */
package com.dalvebex.tongzhuogame.ui.family;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivity;

import org.greenrobot.eventbus.EventBus;

/** The user's family; a tap opens its introduction. */
public class FamilyListActivity extends BaseTZActivity {

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        addSubscription(AppLike.getInstance().appComponent().retrofit().create(UserInfoApi.class)
                .getUserFamily(AppLike.selfUid()).compose(RxUtils.rxSchedulerHelper()).subscribe(family -> {
                    adapter.add(family.name());
                    // Every position opens the same group, because the single family fills the
                    // only row; the string "family_list" is passed along to the introduction
                    // screen.
                    list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                            GroupIntroductionActivity.getInstanse(this, family.group_id(), "family_list")));
                }, RxUtils.NetErrorProcessor));
    }
}
