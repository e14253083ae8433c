/*
 * Shows how many rename cards the user holds and lets them buy one. On view setup it reads the
 * count from SelfInfoApi, and the enter button sends a purchase whose reply carries the new count.
 * A failed purchase opens the top-up screen. The dialog registers on the app EventBus so that a
 * successful top-up (TopUpSucEvent) reloads the count, and it unregisters in release.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The rename cards the user holds, and buying one; buying without coins leads to top-up. */
public class RenameCardDialog extends BaseDialogFragment {

    private SelfInfoApi selfInfoApi;
    private TextView countText;

    private EventBus eventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rename_card;
    }

    @Override
    protected void injectDependencies() {
        // The API is created from the app-wide Retrofit; initView uses it for both requests, so it
        // has to be set before the view is built.
        selfInfoApi = AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class);
    }

    @Override
    protected void initView(View view) {
        countText = view.findViewById(R.id.mContentTv);
        // The shown count is taken from the purchase reply, so no second fetch is made; any
        // purchase error, whatever its cause, opens top-up.
        view.findViewById(R.id.mEnter).setOnClickListener(v -> addSubscription(
                selfInfoApi.buyRenameRecord(AppLike.selfUid(), "rename_card").compose(RxUtils.rxSchedulerHelper())
                        .subscribe(count -> showCount(count.count()),
                                error -> startActivity(TopUpActivity.newIntent(getContext())))));
        loadCount();
        // Registration pairs with the unregister in release(); without it, the bus keeps a
        // reference to this dialog after it closes.
        eventBus().register(this);
    }

    @Override
    protected void release() {
        eventBus().unregister(this);
    }

    private void loadCount() {
        addSubscription(selfInfoApi.getRenameInfo(AppLike.selfUid()).compose(RxUtils.rxSchedulerHelper())
                .subscribe(info -> showCount(info.count()), RxUtils.NetErrorProcessor));
    }

    private void showCount(int count) {
        // Skips the update when the text view has not been found, so a reply or bus event arriving
        // without a view does nothing.
        if (countText != null) {
            countText.setText(getString(R.string.s9_rename_card_count, count));
        }
    }

    /**
     * EventBus calls this public method for each posted TopUpSucEvent; the event's contents are
     * unused and only trigger a reload.
     */
    @Subscribe
    public void onTopEvent(TopUpSucEvent event) {
        loadCount();
    }
}
