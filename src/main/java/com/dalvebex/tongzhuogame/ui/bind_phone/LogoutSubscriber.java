package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.app.Activity;
import android.content.Intent;

import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;

import rx.Subscriber;

/**
 * Ends the session once the server logout answered (or failed): the home screen closes on
 * BindPhoneExitEvent and the user is sent to sign in.
 */
public class LogoutSubscriber extends Subscriber<Object> {

    private final Activity activity;
    private boolean done;

    public LogoutSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        exit();
    }

    @Override
    public void onCompleted() {
        exit();
    }

    @Override
    public void onError(Throwable e) {
        exit();
    }

    private void exit() {
        if (done) {
            return;
        }
        done = true;
        AppLike.getInstance().logout();
        AppLike.getInstance().appComponent().eventBus().post(new BindPhoneExitEvent());
        activity.startActivity(LoginActivity.newIntent(activity, false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
