/*
 * A fragment that shows the coin balance and runs a purchase. The top-up button opens
 * SelectChannelDialogFragment as a child, and the choice comes back to onChooseChannel.
 * onChooseChannel asks the server for an order and hands the order's charge, as JSON, to
 * Pingpp.createPayment. The payment result returns through onActivityResult: success reloads the
 * balance and posts TopUpSucEvent, and anything else shows a toast. Injection comes from the host
 * activity's TopUpComponent.
 */
package com.dalvebex.tongzhuogame.ui.top_up;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.top_up.di.TopUpComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's coins; buying a coin package creates an order and pays it through Ping++. A paid
 * order refreshes the balance and posts TopUpSucEvent.
 */
public class TopUpFragment extends BaseTZFragment implements SelectChannelDialogFragment.ChannelSelectListener {

    /**
     * The only product this screen orders.
     */
    static final String PRODUCT_ID = "tz.coin.6";

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;

    private TextView mBalanceTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_up;
    }

    @Override
    protected void injectDependencies() {
        getComponent(TopUpComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        mBalanceTv = view.findViewById(R.id.mBalanceTv);
        // Shown with the child fragment manager, so the dialog's getParentFragment is this
        // fragment and the choice reaches onChooseChannel.
        view.findViewById(R.id.mTopUpBtn).setOnClickListener(v ->
                SelectChannelDialogFragment.newInstance().show(getChildFragmentManager(), "SelectChannelDialogFragment"));
        loadBalance();
    }

    private void loadBalance() {
        addSubscription(selfInfoApi.coinBalance(AppLike.selfUid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(coin -> mBalanceTv.setText(getString(R.string.top_up_balance, coin.amount())),
                        RxUtils.NetErrorProcessor));
    }

    @Override
    public void onChooseChannel(int channel) {
        // The spinner covers the order request; it stops with true on success and false on error.
        showProgress();
        addSubscription(selfInfoApi.createCoinOrder(AppLike.selfUid(), PRODUCT_ID, channel, getContext().getPackageName())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(order -> {
                    stopProgress(true);
                    // Passing this fragment makes the payment result arrive in onActivityResult
                    // below.
                    Pingpp.createPayment(this, gson.toJson(order.charge()));
                }, e -> {
                    stopProgress(false);
                    RxUtils.NetErrorProcessor.call(e);
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != Pingpp.REQUEST_CODE_PAYMENT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // TextUtils.equals is null-safe: a missing pay_result, or any value other than success,
        // counts as not paid.
        if (TextUtils.equals("success", data.getStringExtra("pay_result"))) {
            loadBalance();
            // Posted as soon as the reload starts, not after it completes.
            eventBus.post(new TopUpSucEvent());
        } else {
            Toast.makeText(getContext(), R.string.top_up_canceled, Toast.LENGTH_SHORT).show();
        }
    }
}
