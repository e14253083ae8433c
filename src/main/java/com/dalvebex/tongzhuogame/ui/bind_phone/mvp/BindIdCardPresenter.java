/*
 * Presenter for the ID-card step. bindIdCard posts the name and number through UserInfoApi on the
 * schedulers from RxUtils and registers the subscription with the base presenter. It then reports
 * success or an error code to the attached view.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone.mvp;

import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BindIdCardPresenter extends BasePresenter<BindIdCardView> {

    private final UserInfoApi userInfoApi;
    private final EventBus eventBus;

    @Inject
    BindIdCardPresenter(UserInfoApi userInfoApi, EventBus eventBus) {
        this.userInfoApi = userInfoApi;
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public void bindIdCard(String name, String idNumber) {
        addSubscription(userInfoApi.postIdCardInfo(name, idNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    // A reply that arrives while no view is attached is dropped. A reply that is
                    // not a success reports code 0, while a failed request reports the code
                    // RetrofitUtils takes from the error.
                    if (isViewAttached() && result.isSuccess()) {
                        getView().success();
                    } else if (isViewAttached()) {
                        getView().onError(0);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().onError(RetrofitUtils.getErrorCode(error));
                    }
                }));
    }
}
