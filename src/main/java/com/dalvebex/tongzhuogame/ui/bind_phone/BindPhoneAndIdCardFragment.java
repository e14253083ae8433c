/*
 * Shows the two binding choices, phone and ID card, and forwards taps to the host navigator. When
 * the view is created, each choice that is already bound is greyed out, made unclickable and
 * labelled with a masked value, so only unbound choices lead to their binding screens.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.di.BindComponent;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneAndIdCardFragment extends BaseTZFragment {

    @BindView(R.id.mViewBindPhone)
    TextView mViewBindPhone;
    @BindView(R.id.mAuthorTv)
    TextView mAuthorTv;

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;

    /**
     * Set only when the host implements BindPhoneNavigator; otherwise it stays null.
     */
    BindPhoneNavigator callback;

    // Disables the entries that are already bound and shows the masked values
    private void showBoundStatus() {
        if (!TextUtils.isEmpty(AppLike.selfInfo().phone())) {
            mViewBindPhone.setClickable(false);
            mViewBindPhone.setTextColor(Color.parseColor("#FFBEBDC1"));
            mViewBindPhone.setBackgroundResource(R.drawable.bg_white_f7f9f8_selector);
            StringBuilder builder = new StringBuilder(AppLike.selfInfo().phone());
            // Keeps the first three digits and those from index 7 on, so 12345678901 becomes
            // 123****8901.
            builder.replace(3, 7, "****");
            mViewBindPhone.setText(resources.getString(R.string.auth_type_binded_phone, builder.toString()));
        }
        if (!TextUtils.isEmpty(AuthCheckUtils.getIdCard())) {
            mAuthorTv.setClickable(false);
            mAuthorTv.setTextColor(Color.parseColor("#FFBEBDC1"));
            mAuthorTv.setBackgroundResource(R.drawable.bg_white_f7f9f8_selector);
            StringBuilder builder = new StringBuilder(AuthCheckUtils.getIdCard());
            // Keeps the first and last two characters and puts seven asterisks between them
            // whatever the length, so 123456789012345678 becomes 12*******78.
            builder.replace(2, AuthCheckUtils.getIdCard().length()-2, "*******");
            mAuthorTv.setText(resources.getString(R.string.auth_type_binded_id, builder.toString()));
        }
    }

    private boolean hasBoundAccount() {
        return !TextUtils.isEmpty(AppLike.selfInfo().phone()) || !TextUtils.isEmpty(AuthCheckUtils.getIdCard());
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_first_fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Runs on every view creation, so the labels reflect the current user info each time the
        // screen is built.
        showBoundStatus();
    }


    @Override
    protected void injectDependencies() {
        BindComponent component = getComponent(BindComponent.class);
        component.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BindPhoneNavigator)
            callback = (BindPhoneNavigator) activity;
    }

    @OnClick(R.id.mIvBack)
    public void onBackClick() {
        // Back goes through the activity, which pops stacked screens or decides whether the flow
        // may be left.
        callback.onback();
    }

    @OnClick(R.id.mViewBindPhone)
    public void onBindPhoneClick() {
        callback.bindPhone();
    }

    @OnClick(R.id.mAuthorTv)
    public void onAuthorClick() {
        callback.authId();
    }
}
