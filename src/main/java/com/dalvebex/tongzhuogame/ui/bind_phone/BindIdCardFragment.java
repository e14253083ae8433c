/*
 * Collects a real name and an ID card number, validates both with regular expressions, and passes
 * them to the presenter for binding. The presenter answers through success, which closes the host
 * activity, or through onError, which may open the admin account screen or show a dialog. Back
 * goes to the host navigator cast in onAttach.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.admin_account.AdminAccountActivity;
import com.dalvebex.tongzhuogame.ui.bind_phone.di.BindComponent;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindIdCardPresenter;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindIdCardView;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BindIdCardFragment extends BaseFragment<BindIdCardView, BindIdCardPresenter> implements BindIdCardView {

    @BindView(R.id.mInputTv)
    EditText mInputTv;
    @BindView(R.id.mNameTV)
    EditText mName;

    @Inject
    EventBus eventBus;
    /**
     * Host activity cast in onAttach; a host that does not implement BindPhoneNavigator fails
     * there with ClassCastException.
     */
    BindPhoneNavigator callback;
    // Chinese name, optionally with parts separated by a middle dot
    String namePattern = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$";
    // 18-digit or 15-digit ID card number
    String idCardPattern = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_id;
    }

    @Override
    protected void injectDependencies() {
        BindComponent component = getComponent(BindComponent.class);
        component.inject(this);
        presenter = component.bindIdCardPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (BindPhoneNavigator) activity;
    }

    @OnClick(R.id.mIvBack)
    public void onCancel() {
        callback.onback();
    }

    @OnClick(R.id.mDone)
    public void onDone() {
        // The name is not trimmed while the number is, so spaces around the name make the name
        // pattern fail.
        String id = mName.getText().toString();
        String idNumber = mInputTv.getText().toString().trim();
        // Every failed check below shows the same toast and returns before any request is made.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(idNumber)) {
            ToastUtils.show(R.string.id_card_tips);
            return;
        }
        Pattern pattern = Pattern.compile(namePattern);
        Matcher matcher = pattern.matcher(id);
        if (!matcher.matches()) {
            ToastUtils.show(R.string.id_card_tips);
            return;
        }
        // Accepts either 18 characters (year 18xx to 20xx, last character a digit or X/x) or 15
        // digits, each with month 01-12 and day 01-31; for example 123456200001011234 passes.
        Pattern idPattern = Pattern.compile(idCardPattern);
        Matcher idMatcher = idPattern.matcher(idNumber);
        if (!idMatcher.matches()) {
            ToastUtils.show(R.string.id_card_tips);
            return;
        }
        presenter.bindIdCard(id, idNumber);
        // Progress is shown only after validation passes; success and onError both stop it.
        showProgress();
    }

    @Override
    public void onError(int code) {
        stopProgress(false);
        // Code 24002 opens AdminAccountActivity, and 24005 shows a one-button tips dialog saying
        // the card belongs to a minor; any other code only stops the progress here.
        if (code == 24002) {
            startActivity(new Intent(getActivity(), AdminAccountActivity.class));
        } else if (code == 24005){
            new TipsFragment.Builder(getContext())
                    .setContent("识别该身份证为未成年人，不支持绑定，若需要帮助请联系客服")
                    .setPositiveText(R.string.text_i_know)
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public void success() {
        stopProgress(true);
        // Finishing the activity closes the whole binding flow, not just this fragment.
        getActivity().finish();
    }
}
