/*
 * Final step of phone binding: shows the number, takes the SMS code and a password, and asks
 * SelfInfoApi to bind them to the signed-in account. newInstance stores the phone in the arguments
 * and injectDependencies reads it back. On success, the fresh account info replaces the app's copy
 * before the host activity finishes.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.di.BindComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm step of the phone binding: the code received by SMS and a password bind the number to
 * the account, then the flow ends.
 */
public class ConfirmBindFragment extends BaseTZFragment {

    @Inject
    SelfInfoApi selfInfoApi;

    private String phone;

    /**
     * This is the only path that sets "mPhone". injectDependencies calls getArguments without a
     * null check, so the fragment must be created here.
     */
    public static ConfirmBindFragment newInstance(String phone) {
        ConfirmBindFragment fragment = new ConfirmBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mPhone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_confirm_bind;
    }

    @Override
    protected void injectDependencies() {
        getComponent(BindComponent.class).inject(this);
        phone = getArguments().getString("mPhone");
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.mPhoneTv)).setText(phone);
        EditText code = view.findViewById(R.id.mEtCode);
        EditText password = view.findViewById(R.id.mEtPassword);
        // The host activity must implement BindPhoneNavigator, or the back tap fails with a
        // ClassCastException.
        view.findViewById(R.id.mIvBack).setOnClickListener(v -> ((BindPhoneNavigator) getActivity()).onback());
        view.findViewById(R.id.mBtConfirm).setOnClickListener(v -> {
            // Both fields must be filled before any request is sent.
            if (TextUtils.isEmpty(code.getText()) || TextUtils.isEmpty(password.getText())) {
                ToastUtils.show(R.string.s10_bind_confirm_empty);
                return;
            }
            showProgress();
            // The password is passed before the code in this call.
            addSubscription(selfInfoApi.bindPhone(AppLike.selfUid(), phone, password.getText().toString(),
                    code.getText().toString())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(self -> {
                        // Progress ends with true on success and with false on error; an error
                        // leaves the page open for another try.
                        stopProgress(true);
                        AppLike.getInstance().updateBasicInfo(self);
                        getActivity().finish();
                    }, error -> stopProgress(false)));
        });
    }
}
