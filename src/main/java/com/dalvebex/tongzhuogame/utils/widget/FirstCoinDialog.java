/*
 * Shows an alert offering the first-purchase coin package carried in its arguments. The buy button
 * asks the server for a coin order and hands the order's charge to Ping++ as JSON, and a
 * successful payment result posts a TopUpSucEvent. The Gson, EventBus and API fields come from
 * Dagger member injection or, if still null at onCreate, from the application component, so they
 * are in place before the buy button can be pressed.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.FirstCoinInfo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Offers the first-purchase coin package; paying goes through Ping++, success is posted. */
public class FirstCoinDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the package and onCreateDialog reads it back;
     * unlike plain fields, arguments survive recreation.
     */
    private static final String ARG_INFO = "first_coin_info";
    private static final int CHANNEL = 1;

    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;
    @Inject
    SelfInfoApi selfInfoApi;

    public static FirstCoinDialog newInstance(FirstCoinInfo info) {
        FirstCoinDialog dialog = new FirstCoinDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INFO, info);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only selfInfoApi is checked, because both paths set all three fields together, so one
        // null means all three are missing.
        if (selfInfoApi == null) {
            // Not injected by the host's component: take the app-wide objects.
            ApplicationComponent app = AppLike.getInstance().appComponent();
            gson = app.gson();
            eventBus = app.eventBus();
            selfInfoApi = app.retrofit().create(SelfInfoApi.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the dialog was not made by newInstance, since getArguments is then null.
        FirstCoinInfo info = getArguments().getParcelable(ARG_INFO);
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.c3_first_coin_offer, info.price()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.c3_buy, (d, w) -> buy(info))
                .create();
    }

    private void buy(FirstCoinInfo info) {
        // On success, Pingpp.createPayment with this fragment opens the payment screen, and its
        // result comes back to onActivityResult; request errors go to RxUtils.NetErrorProcessor.
        selfInfoApi.createCoinOrder(AppLike.selfUid(), info.product_id(), CHANNEL, "dalvebex2020")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(order -> Pingpp.createPayment(this, gson.toJson(order.charge())), RxUtils.NetErrorProcessor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose pay_result extra is exactly "success" counts; a cancelled or
        // failed payment, or missing data, posts nothing.
        if (resultCode == Activity.RESULT_OK && data != null
                && TextUtils.equals("success", data.getStringExtra("pay_result"))) {
            eventBus.post(new TopUpSucEvent());
        }
    }
}
