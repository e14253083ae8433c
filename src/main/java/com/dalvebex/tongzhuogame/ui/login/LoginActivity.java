/*
 * Signs a user in or up with phone and password, or lets a signed-in user enter a name. On success
 * the new self info is stored, a user who still needs profile details is switched to the name
 * form, and everyone else goes through the chat login to the home screen. Both network calls share
 * one progress indicator and one failure path, and home is opened only from enterHome.
 * Dependencies are filled by injection in initComponent, before onCreate uses them.
 */
package com.dalvebex.tongzhuogame.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.login.di.DaggerLoginComponent;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;

import im.ChatMessageRepo;
import im.provider.ImLoginCallback;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Sign-in (or sign-up) with phone and password through AuthRepo, then the chat login, then home.
 * A user whose profile lacks a name is asked for one first.
 */
public class LoginActivity extends BaseTZActivity {

    /**
     * Intent extra key; when true and already logged in, onCreate opens on the name form.
     */
    private static final String EXTRA_PERFECT_INFO = "need_perfect_info";

    @Inject
    EventBus eventBus;
    @Inject
    AuthRepo authRepo;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo chatMessageRepo;

    EditText mPhoneEt;
    EditText mPasswordEt;
    EditText mNameEt;
    View mLoginGroup;
    View mProfileGroup;

    /** needPerfectInfo: the signed-in user completes the profile instead of signing in. */
    public static Intent newIntent(Context context, boolean needPerfectInfo) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        return new Intent(context, LoginActivity.class)
                .putExtra(EXTRA_PERFECT_INFO, needPerfectInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void initComponent() {
        // Fills the @Inject fields above; they are null until this runs.
        DaggerLoginComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // This screen passes no bus through getEventBus; it posts on the injected eventBus only in
        // enterHome.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPhoneEt = findViewById(R.id.mPhoneEt);
        mPasswordEt = findViewById(R.id.mPasswordEt);
        mNameEt = findViewById(R.id.mNameEt);
        mLoginGroup = findViewById(R.id.mLoginGroup);
        mProfileGroup = findViewById(R.id.mProfileGroup);
        findViewById(R.id.mLoginBtn).setOnClickListener(v -> signIn(false));
        findViewById(R.id.mSignUpBtn).setOnClickListener(v -> signIn(true));
        findViewById(R.id.mSaveNameBtn).setOnClickListener(v -> saveName());
        // Both conditions are needed: a true extra with no logged-in user still shows the login
        // form.
        showProfileStep(getIntent().getBooleanExtra(EXTRA_PERFECT_INFO, false) && AppLike.isLogin());
    }

    private void showProfileStep(boolean profile) {
        mLoginGroup.setVisibility(profile ? View.GONE : View.VISIBLE);
        mProfileGroup.setVisibility(profile ? View.VISIBLE : View.GONE);
    }

    private void signIn(boolean signUp) {
        // The phone is trimmed but the password is not, so spaces in a password are kept.
        String phone = mPhoneEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_input_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both sign-in and sign-up are sent the hashed value, never the typed text.
        String passwordMd5 = HashUtil.hash(password);
        Observable<Self> call = signUp ? userRepo.signup(phone, passwordMd5, null, "")
                : authRepo.login(phone, passwordMd5, null, "");
        // Each path clears this progress through stopProgress: the name-form switch, onFailed or
        // enterHome.
        showProgress();
        addSubscription(call.compose(RxUtils.rxSchedulerHelper())
                .subscribe(self -> {
                    AppLike.getInstance().updateBasicInfo(self);
                    // When the profile still lacks details, the user stays here on the name form,
                    // and the chat login and home wait for saveName.
                    if (AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
                        stopProgress(true);
                        showProfileStep(true);
                    } else {
                        loginChat();
                    }
                }, this::onFailed));
    }

    private void saveName() {
        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.login_name_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        // Saves the name for the current uid; success stores the returned self info and goes on to
        // the chat login.
        addSubscription(userRepo.updateUsername(AppLike.selfUid(), name, "", null)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(self -> {
                    AppLike.getInstance().updateBasicInfo(self);
                    loginChat();
                }, this::onFailed));
    }

    /**
     * Stops the progress without success and passes the error to the shared ignore-error handler.
     */
    private void onFailed(Throwable throwable) {
        stopProgress(false);
        RxUtils.IgnoreErrorProcessor.call(throwable);
    }

    /** Home opens whether or not the chat login succeeds; chat retries on its own later. */
    private void loginChat() {
        // Both callbacks post to the UI thread because enterHome changes views and starts an
        // activity.
        chatMessageRepo.initIm(new ImLoginCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> enterHome());
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> enterHome());
            }
        }, false);
    }

    private void enterHome() {
        // finish() makes isFinishing true, so a second call, or one after the user left, does
        // nothing.
        if (isFinishing()) {
            return;
        }
        stopProgress(true);
        // The login flag is set and the event posted before home starts, so listeners see the user
        // as logged in.
        AppLike.getInstance().setIsLoginUser(true);
        eventBus.post(new LoginSuccessEvent());
        startActivity(HomeActivity.newInstance(this));
        finish();
    }
}
