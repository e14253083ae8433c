package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionView;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A room's gift contribution ranking. The API has no ranking endpoint, so the list is empty.
 */
public class ContributionPresenterImpl extends BasePresenter<ContributionView> implements ContributionPresenter {

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;

    @Inject
    public ContributionPresenterImpl(EventBus eventBus, ScreenLiveApi screenLiveApi) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
    }

    @Override
    public void loadContributionList(long roomId) {
        if (isViewAttached()) {
            getView().showContributionList(Collections.emptyList());
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
