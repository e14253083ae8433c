/*
 * Converts the uid list into one batch user-info request and passes the returned users to the
 * attached OnlineView. The request is registered through addSubscription, so it is owned by the
 * BasePresenter together with the view it reports to.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlinePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlineView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The users online in a room, loaded from their uids.
 */
public class OnlinePresenterImpl extends BasePresenter<OnlineView> implements OnlinePresenter {

    private final EventBus eventBus;
    private final UserRepo userRepo;

    @Inject
    public OnlinePresenterImpl(EventBus eventBus, UserRepo userRepo) {
        this.eventBus = eventBus;
        this.userRepo = userRepo;
    }

    @Override
    public void loadOnlineUsers(ArrayList<Long> uids) {
        // A null or empty list returns before any request is made, so the view receives nothing
        // for it.
        if (uids == null || uids.isEmpty()) {
            return;
        }
        // Copies into a primitive array because batchUserInfo takes long[]. Each element is
        // unboxed, so order is kept: [5, 9] becomes {5, 9}.
        long[] ids = new long[uids.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = uids.get(i);
        }
        addSubscription(userRepo.batchUserInfo(ids)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    // The reply can arrive after the view has detached, and in that case the users
                    // are dropped.
                    if (isViewAttached()) {
                        getView().showOnlineUsers(users);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
