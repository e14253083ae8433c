/*
 * Collects a real name and an ID number in a dialog and sends them through UserInfoApi for the
 * signed-in account, closing the dialog on success. The API is injected when the host supplies it;
 * otherwise initView builds it from the app's Retrofit. newInstance stores the "mFrom" argument.
 */
package com.dalvebex.tongzhuogame.ui.auth_verification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;

import javax.inject.Inject;

/**
 * Asks for the real name and ID number before a feature that needs them ("live" ...), and sends
 * them. Argument: "mFrom".
 */
public class AuthDialogFragment extends BaseDialogFragment {

    @Inject
    UserInfoApi userInfoApi;

    public static AuthDialogFragment newInstance(String from) {
        AuthDialogFragment fragment = new AuthDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mFrom", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_auth_dialog;
    }

    @Override
    protected void initView(View view) {
        if (userInfoApi == null) {
            // Not injected by the host's component: the app's Retrofit gives it.
            userInfoApi = AppLike.getInstance().appComponent().retrofit().create(UserInfoApi.class);
        }
        EditText name = view.findViewById(R.id.mNameTV);
        EditText idNumber = view.findViewById(R.id.mInputTv);
        view.findViewById(R.id.mDone).setOnClickListener(v -> {
            // Both fields must be non-empty before any request is sent; otherwise the same hint
            // toast that a rejection shows appears.
            if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(idNumber.getText())) {
                ToastUtils.show(R.string.id_card_tips);
                return;
            }
            // The ID number is trimmed but the name is sent as typed; each tap that passes the
            // check sends its own request.
            addSubscription(userInfoApi.postIdCardInfo(name.getText().toString(), idNumber.getText().toString().trim())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(result -> {
                        // When the server rejects the data, the dialog stays open and shows the
                        // hint. Network failures go to NetErrorProcessor instead.
                        if (result.isSuccess()) {
                            dismissSafely();
                        } else {
                            ToastUtils.show(R.string.id_card_tips);
                        }
                    }, RxUtils.NetErrorProcessor));
        });
        view.findViewById(R.id.mIvBack).setOnClickListener(v -> dismissSafely());
    }
}
