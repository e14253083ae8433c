package com.dalvebex.tongzhuogame.ui.bind_phone.mvp;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    private final SelfInfoApi selfInfoApi;
    private final EventBus eventBus;

    @Inject
    BindPhonePresenter(SelfInfoApi selfInfoApi, EventBus eventBus) {
        this.selfInfoApi = selfInfoApi;
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** A number that belongs to an account already cannot be bound again. */
    public void checkPhone(String phone) {
        addSubscription(selfInfoApi.isPhoneBind(phone)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.exists()) {
                        getView().showBoundToOtherAccount();
                    } else {
                        getView().requestVerifyCode();
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showVerifyCodeFailed();
                    }
                }));
    }

    /**
     * The API has no code request of its own: the server sends the code when the number is checked,
     * and the confirm step submits it with the binding.
     */
    public void sendVerifyCode(String phone, String deviceId) {
        if (isViewAttached()) {
            getView().navigateToConfirm();
        }
    }
}
