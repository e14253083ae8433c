/*
 * Lists marriage states fetched from UserInfoApi and saves the tapped one through UserRepo. The
 * options list and the adapter are filled in the same order from one reply, so a row position maps
 * straight to its MarriageInfo. On a successful save it refreshes the app's cached basic info,
 * posts the chosen MarriageInfo on the injected bus, and closes.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.marriage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.MarriageInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.di.DaggerEditProfileComponentBuilder;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Picks the marriage state shown on the profile; the saved one is posted as a MarriageInfo. */
public class EditMarriageActivity extends BaseTZActivity {

    @Inject
    EventBus eventBus;
    @Inject
    UserRepo userRepo;
    @Inject
    UserInfoApi userInfoApi;

    private final List<MarriageInfo> options = new ArrayList<>();

    @Override
    protected void initComponent() {
        // Builds a fresh edit-profile component just for this activity, so its graph and presenter
        // cache are not shared with other screens.
        DaggerEditProfileComponentBuilder.builder().applicationComponent(getApplicationComponent()).build().inject(this);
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
        // The position indexes options directly; rows exist only after the reply has filled
        // options, so the index is always in range.
        list.setOnItemClickListener((parent, view, position, id) -> save(options.get(position)));
        addSubscription(userInfoApi.getMarriageList().compose(RxUtils.rxSchedulerHelper()).subscribe(data -> {
            // Options are appended before the rows are added, which keeps position n in the list
            // equal to index n in options. Loading runs once per onCreate, so there are no
            // duplicate entries.
            options.addAll(data.list());
            for (MarriageInfo info : data.list()) {
                adapter.add(info.desc());
            }
        }, RxUtils.NetErrorProcessor));
    }

    private void save(MarriageInfo info) {
        // The save sends the selected id together with the device id from SmAntiFraud and the
        // latest location from the cached self info.
        addSubscription(userRepo.updateMarriage(AppLike.selfUid(), info.id(), SmAntiFraud.getDeviceId(),
                AppLike.selfInfo().latest_location()).compose(RxUtils.rxSchedulerHelper()).subscribe(self -> {
            // The app's cached info is updated before the event is posted and the screen closes.
            // On an error, NetErrorProcessor handles it and the activity stays open for another
            // pick.
            AppLike.getInstance().updateBasicInfo(self);
            eventBus.post(info);
            finish();
        }, RxUtils.NetErrorProcessor));
    }
}
