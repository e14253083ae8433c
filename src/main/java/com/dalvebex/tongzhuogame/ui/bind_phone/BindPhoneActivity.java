/*
 * Hosts the account binding flow. It builds the BindComponent that its fragments fetch through
 * getComponent, shows the choice screen first, and stacks the phone, confirm and ID card screens
 * on top through the navigator methods. Back presses pop these screens. When none remain, leaving
 * is allowed only if a phone or ID card is bound; otherwise a dialog offers to continue or log
 * out.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.bind_phone.di.BindComponent;
import com.dalvebex.tongzhuogame.ui.bind_phone.di.BindComponentBuilder;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseTZActivity implements HasComponent<BindComponent>, BindPhoneNavigator {

    @Inject
    EventBus eventBus;
    @Inject
    AuthRepo authRepo;
    @Inject
    TokenUtils userManager;

    private BindComponent component;

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initComponent() {
        // Built from the application component; fragments fetch this same instance through
        // getComponent to inject themselves.
        component = BindComponentBuilder.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLike.getTrackManager().track("bind_phone_page_view");
        // On recreation the fragment manager restores the existing fragments, so the first screen
        // is added only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BindPhoneAndIdCardFragment(),
                            BindPhoneAndIdCardFragment.class.getSimpleName()));
        }
    }

    @Override
    public void onback() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops the top stacked screen if there is one; the first screen is never on the back
        // stack, so it is what remains when this returns false.
        if (!fragmentManager.popBackStackImmediate()) {
            if (!hasBoundAccount()) {
                new TipsFragment.Builder(BindPhoneActivity.this)
                        .setNegativeText(R.string.text_logout)
                        .setContent(R.string.auth_id_exit)
                        .setLeftButtonBackground(R.drawable.btn_f7f9f8_selector)
                        .setLeftButtonTextColor(Color.parseColor("#FF939199"))
                        .setPositiveText(R.string.auth_id_continue)
                        .setNegativeListener(view -> {
                            // Logout stops the push service first, then calls the auth logout with
                            // the current token, with LogoutSubscriber handling the result.
                            AppLike.getInstance().stopPushService().flatMap(b -> authRepo.logout(AppLike.selfInfo().token()))
                                    .compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(new LogoutSubscriber(BindPhoneActivity.this));
                        })
                        .show(getSupportFragmentManager());
            } else {
                finish();
            }
        }
    }

    private boolean hasBoundAccount() {
        // True when either a phone number or an ID card is present; both empty means nothing is
        // bound.
        return !TextUtils.isEmpty(AppLike.selfInfo().phone()) || !TextUtils.isEmpty(AuthCheckUtils.getIdCard());
    }

    @Override
    public BindComponent getComponent() {
        return component;
    }

    @Override
    public void bindPhone() {
        // Screens are added over the content rather than replacing it, and pushed to the back
        // stack under their class name, so back returns to the previous one.
        safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BindPhoneFragment(),
                BindPhoneFragment.class.getSimpleName()).addToBackStack(BindPhoneFragment.class.getSimpleName()));
    }

    /**
     * Not part of the navigator; BindPhoneFragment calls it by casting its activity, passing the
     * number as typed.
     */
    public void bindConfirm(String number) {
        safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content, ConfirmBindFragment.newInstance(number),
                ConfirmBindFragment.class.getSimpleName()).addToBackStack(ConfirmBindFragment.class.getSimpleName()));
    }

    @Override
    public void authId() {
        safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BindIdCardFragment(),
                BindIdCardFragment.class.getSimpleName()).addToBackStack(BindIdCardFragment.class.getSimpleName()));
    }

}
