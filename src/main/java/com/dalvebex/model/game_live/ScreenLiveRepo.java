package com.dalvebex.model.game_live;

import javax.inject.Inject;

import rx.Observable;

/**
 * Rooms as the pages that are not room screens need them.
 */
public class ScreenLiveRepo {

    private final ScreenLiveApi screenLiveApi;

    @Inject
    public ScreenLiveRepo(ScreenLiveApi screenLiveApi) {
        this.screenLiveApi = screenLiveApi;
    }

    public Observable<RoomInfo> getRoomInfo(long roomId) {
        return screenLiveApi.getRoomInfo(String.valueOf(roomId));
    }
}
