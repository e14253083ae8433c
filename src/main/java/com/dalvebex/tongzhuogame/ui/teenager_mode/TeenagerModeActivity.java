/*
 * Screen for teenager mode. The labels show the current state read through AuthCheckUtils, and the
 * button sends a start or stop request with the typed password for the signed-in uid. The switch
 * takes effect locally only after the server result reports success. selfInfoApi and eventBus are
 * injected in initComponent from the setting component.
 */
package com.dalvebex.tongzhuogame.ui.teenager_mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.setting.di.DaggerSettingComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns teenager mode on or off with its password; the state is kept in SETTING_TEENAGER_MODE
 * and announced with a TeenagerModeEvent.
 */
public class TeenagerModeActivity extends BaseTZActivity {

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    EventBus eventBus;

    private EditText mPasswordEt;
    private TextView mStateTv;
    private TextView mSwitchBtn;

    public static Intent newIntent(Context context) {
        return new Intent(context, TeenagerModeActivity.class);
    }

    @Override
    protected void initComponent() {
        // A new setting component is built for each activity instance.
        DaggerSettingComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // toggle posts to the injected eventBus field; this method hands the base class no bus.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_mode);
        mPasswordEt = findViewById(R.id.mPasswordEt);
        mStateTv = findViewById(R.id.mStateTv);
        mSwitchBtn = findViewById(R.id.mSwitchBtn);
        // The click handler is the only caller of toggle.
        mSwitchBtn.setOnClickListener(v -> toggle());
        showState();
    }

    private void showState() {
        boolean on = AuthCheckUtils.isTeenagerMode();
        mStateTv.setText(on ? R.string.teenager_mode_on : R.string.teenager_mode_off);
        mSwitchBtn.setText(on ? R.string.teenager_mode_turn_off : R.string.teenager_mode_turn_on);
    }

    private void toggle() {
        String password = mPasswordEt.getText().toString();
        // An empty password never reaches the server; a hint toast asks for one instead.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.teenager_mode_password_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is chosen from the current state. For example, with the mode off,
        // startTeenagerMode is sent, and a success turns the mode on.
        boolean open = !AuthCheckUtils.isTeenagerMode();
        addSubscription((open ? selfInfoApi.startTeenagerMode(AppLike.selfUid(), password)
                : selfInfoApi.stopTeenagerMode(AppLike.selfUid(), password))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    // A result that is not a success changes nothing and shows no message.
                    if (result.isSuccess()) {
                        PreferenceUtils.putBoolean("SETTING_TEENAGER_MODE", open);
                        eventBus.post(new TeenagerModeEvent(open));
                        showState();
                    }
                }, error -> {
                    // a wrong password or a failed request: told, the mode stays as it was
                    stopProgress(false);
                    RxUtils.NetErrorProcessor.call(error);
                }));
    }
}
