/*
 * Settings page backed by the server. On opening it fetches the user's setting and shows game
 * voice and location sharing as two checkboxes. Each later toggle stores both values in local
 * preferences and patches them on the server, and the reply is shown again. Location events from
 * the bus re-enable or uncheck the location box. The logout button calls the app-level logout,
 * ends the session on the server in the background and restarts at the login screen in a fresh
 * task.
 */
package com.dalvebex.tongzhuogame.ui.setting;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.types.MyselfSetting;
import com.dalvebex.model.user_info.types.PatchSetting;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.helper.location.LocationChangedEvent;
import com.dalvebex.tongzhuogame.helper.location.LocationErrorEvent;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.setting.di.SettingComponent;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's settings: game voice and sharing the location (kept on the server), teenager mode,
 * and signing out.
 */
public class SettingFragment extends BaseTZFragment {

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    EventBus eventBus;
    @Inject
    LocationProvider locationProvider;
    @Inject
    AuthRepo authRepo;

    /**
     * Mirror game_voice and share_location; any non-zero server value shows as checked.
     */
    private CheckBox mVoiceCb;
    private CheckBox mLocationCb;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void injectDependencies() {
        getComponent(SettingComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        mVoiceCb = view.findViewById(R.id.mVoiceCb);
        mLocationCb = view.findViewById(R.id.mLocationCb);
        view.findViewById(R.id.mTeenagerBtn).setOnClickListener(v ->
                startActivity(TeenagerModeActivity.newIntent(getContext())));
        view.findViewById(R.id.mLogoutBtn).setOnClickListener(v -> logout());
        // If the fetch fails, the boxes never get their listeners, so toggling them saves nothing
        // until a fetch succeeds.
        addSubscription(selfInfoApi.getMyselfSetting(AppLike.selfUid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::showSetting, RxUtils.NetErrorProcessor));
    }

    private void showSetting(MyselfSetting setting) {
        // Listeners come off before setChecked because a programmatic change fires them too.
        // Otherwise showing the server's reply would call save, whose reply calls showSetting
        // again, looping over the network.
        mVoiceCb.setOnCheckedChangeListener(null);
        mLocationCb.setOnCheckedChangeListener(null);
        mVoiceCb.setChecked(setting.game_voice() != 0);
        mLocationCb.setChecked(setting.share_location() != 0);
        mVoiceCb.setOnCheckedChangeListener((b, checked) -> save());
        mLocationCb.setOnCheckedChangeListener((b, checked) -> save());
    }

    private void save() {
        // Both boxes are read at call time, so one save sends the whole setting, not just the box
        // that changed; e.g. voice on and location off gives PatchSetting.create(1, 0).
        boolean location = mLocationCb.isChecked();
        PreferenceUtils.put("SETTING_VOICE", mVoiceCb.isChecked() ? 1 : 0);
        PreferenceUtils.putBoolean("SETTING_LOCATION", location);
        // Only turning sharing on touches the location provider; turning it off does not stop it
        // here.
        if (location) {
            locationProvider.startLocation();
        }
        addSubscription(selfInfoApi.updateMyselfSetting(AppLike.selfUid(),
                PatchSetting.create(mVoiceCb.isChecked() ? 1 : 0, location ? 1 : 0))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::showSetting, RxUtils.NetErrorProcessor));
    }

    /** Ends the session on the server, forgets the user and signs chat out. */
    private void logout() {
        // The token is read first so the server call gets the value held before the app-level
        // logout. A failing server logout is mapped to true, so stopping the push service still
        // runs.
        String token = AppLike.token();
        AppLike.getInstance().logout();
        // Not bound to this screen, which closes now.
        authRepo.logout(token)
                .onErrorReturn(error -> true)
                .flatMap(done -> AppLike.getInstance().stopPushService())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(done -> { }, RxUtils.IgnoreErrorProcessor);
        // NEW_TASK with CLEAR_TASK drops every activity of the old task, so back cannot return to
        // signed-in screens.
        startActivity(LoginActivity.newIntent(getContext(), false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent event) {
        mLocationCb.setEnabled(true);
    }

    /** No location could be had: sharing it is turned off. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationError(LocationErrorEvent event) {
        // Once listeners are attached, unchecking fires save, so the server gets share_location 0;
        // before the first successful fetch only the box changes.
        mLocationCb.setChecked(false);
    }
}
