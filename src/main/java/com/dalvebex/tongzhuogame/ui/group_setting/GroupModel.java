package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupDataView;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * What the group presenters share: the group repos, and requests whose result reaches the view on
 * the main thread while it is attached; a failure is told to it as showDone(false).
 */
public abstract class GroupModel extends BasePresenter<GroupDataView> {

    protected final GroupRepo groupRepo;
    protected final ChatMessageRepo imRepo;
    protected final EventBus eventBus;

    GroupModel(GroupRepo groupRepo, ChatMessageRepo imRepo, EventBus eventBus) {
        this.groupRepo = groupRepo;
        this.imRepo = imRepo;
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    protected <T> void run(Observable<T> request, Action1<T> onResult) {
        addSubscription(request.compose(RxUtils.<T>rxSchedulerHelper()).subscribe(result -> {
            if (isViewAttached()) {
                onResult.call(result);
            }
        }, error -> {
            if (isViewAttached()) {
                getView().showDone(false);
            }
        }));
    }
}
