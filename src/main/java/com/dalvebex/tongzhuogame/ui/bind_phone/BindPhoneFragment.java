/*
 * Lets the user enter a phone number, enables the next button only while the input is valid, and
 * asks the presenter to check it. Replies arrive through the BindPhoneView methods.
 * navigateToConfirm opens the confirm screen with the typed number, and requestVerifyCode sends a
 * verification code for the formatted number. The others report a number bound to another account
 * or a failed code request.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.app.Activity;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ishumei.smantifraud.SmAntiFraud;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.phone.PhoneFormatter;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.utils.Country;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.bind_phone.di.BindComponent;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindPhonePresenter;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindPhoneView;
import com.dalvebex.tongzhuogame.utils.widget.ClearableEditText;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class BindPhoneFragment extends BaseFragment<BindPhoneView, BindPhonePresenter> implements BindPhoneView {

    @BindView(R.id.mBtNextStep)
    Button mBtNextStep;
    @BindView(R.id.mEtPhone)
    ClearableEditText mEtPhone;

    @Inject
    org.greenrobot.eventbus.EventBus eventBus;
    @Inject
    Resources resources;

    BindPhoneNavigator callback;

    /**
     * Valid means digits only and a non-empty result from PhoneFormatter for the default country's
     * region.
     */
    private boolean isValidPhone(String phone) {
        return TextUtils.isDigitsOnly(phone) &&
                !TextUtils.isEmpty(PhoneFormatter.formatNumber(phone, Country.getDefault().getRegion()));
    }

    @Override
    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mEtPhone.requestInputFocus();
        // The length filter caps input at 11 characters, so longer pastes are cut.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Enable the next button only while the input is a valid phone number
        addSubscription(mEtPhone.textChanges()
                .map(sequence -> isValidPhone(sequence.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b1 -> {
                    // Each emitted text change re-evaluates validity and sets the button state.
                    mBtNextStep.setEnabled(b1);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    protected void injectDependencies() {
        BindComponent component = getComponent(BindComponent.class);
        component.inject(this);
        presenter = component.bindPhonePresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement BindPhoneNavigator, and navigateToConfirm further assumes it is
        // a BindPhoneActivity.
        callback = (BindPhoneNavigator) activity;
    }

    @OnClick(R.id.mIvBack)
    public void onBackClick() {
        mEtPhone.hideKeyboard();
        callback.onback();
    }

    @OnClick(R.id.mBtNextStep)
    public void onNextClick() {
        mEtPhone.hideKeyboard();
        // Progress starts before the check; requestVerifyCode and showBoundToOtherAccount stop it.
        showProgress();
        // The raw text is sent here, unformatted.
        presenter.checkPhone(mEtPhone.getText().toString());
    }

    @Override
    public void navigateToConfirm() {
        mEtPhone.hideKeyboard();
        ((BindPhoneActivity) getActivity()).bindConfirm(mEtPhone.getText().toString());
    }

    @Override
    public void requestVerifyCode() {
        stopProgress(true);
        // Unlike the check and the confirm screen, which get the raw text, the code request gets
        // the number formatted for the default region, plus the SmAntiFraud device id.
        presenter.sendVerifyCode(PhoneFormatter.formatNumber(mEtPhone.getText().toString(), Country.getDefault().getRegion()), SmAntiFraud.getDeviceId());
    }


    @Override
    public void showBoundToOtherAccount() {
        stopProgress(false);
        ToastUtils.showError(R.string.bind_error_20201);
        // Tracked under the bind_phone event with the another_account parameter; a failed code
        // request uses requestCodeFail instead.
        AppLike.getTrackManager().track("bind_phone", TrackParams.of("another_account"));
    }


    @Override
    public void showVerifyCodeFailed() {
        ToastUtils.show(R.string.request_verify_code_fail);
        AppLike.getTrackManager().track("bind_phone", TrackParams.of("requestCodeFail"));
    }
}
