/*
 * Seven @Provides methods each return their argument unchanged, and each maps one presenter
 * contract to one implementation class. Dagger builds the argument first, so each contract takes
 * on its implementation's constructor dependencies and scope. Pointing a contract at another class
 * means changing only the parameter type of its method here.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.LiveRoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlinePresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.LiveViewerPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlinePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.RoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the room presenters to their contracts.
 */
@Module
public class PartyModule {
    /**
     * The viewer, contribution, online and voice chat contracts and their implementations all come
     * from the live_viewer package.
     */
    @Provides
    LiveViewerPresenter provideLiveViewerPresenter(LiveViewerPresenterImpl presenter) {
        return presenter;
    }

    /**
     * RoomPresenter lives in live_viewer.contract, but it is served by LiveRoomPresenter from the
     * ui.live package rather than by a class beside the other viewer implementations.
     */
    @Provides
    RoomPresenter provideRoomPresenter(LiveRoomPresenter presenter) {
        return presenter;
    }

    @Provides
    ContributionPresenter provideContributionPresenter(ContributionPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    OnlinePresenter provideOnlinePresenter(OnlinePresenterImpl presenter) {
        return presenter;
    }

    /**
     * The two party contracts and their implementations both come from screen_live.party.
     */
    @Provides
    PartyThemePresenter providePartyThemePresenter(PartyThemePresenterImpl presenter) {
        return presenter;
    }

    @Provides
    PartyRoomPresenter providePartyRoomPresenter(PartyRoomPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    VoiceChatPresenter provideVoiceChatPresenter(VoiceChatPresenterImpl presenter) {
        return presenter;
    }
}
