/*
 * Loads the live rooms hosted by people the user follows. loadFollowingRooms pairs the room
 * summary list with the follow list, keeps the matching rooms and hands them to the attached
 * content view. The event bus it receives is returned through getEventBus for the base presenter
 * to use.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.Following;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListContentView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListHostView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * The live rooms hosted by the users the user follows.
 */
@PerActivity
public class RoomListPresenter extends BasePresenter<RoomListContentView> implements RoomListHostView {

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;
    private final FollowRepo followRepo;

    @Inject
    RoomListPresenter(EventBus eventBus, ScreenLiveApi screenLiveApi, FriendRepo friendRepo, FollowRepo followRepo,
                      ThirdPartyGameRepo thirdPartyGameRepo, UserRepo userRepo, GameInfoRepo gameInfoRepo) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
        this.followRepo = followRepo;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void loadFollowingRooms() {
        // zip waits for one emission from each source and pairs them, so the list is built only
        // after both requests answer. If either request fails, the error goes to NetErrorProcessor
        // and nothing is shown.
        addSubscription(Observable.zip(screenLiveApi.getRoomSummaryList(null, null), followRepo.getFollowings(false),
                (rooms, followings) -> {
                    // A set of followed uids turns each room check into a hash lookup, and
                    // repeated followings collapse to one entry.
                    Set<Long> uids = new HashSet<>();
                    for (Following following : followings) {
                        uids.add(following.uid());
                    }
                    ArrayList<RoomSummary> result = new ArrayList<>();
                    // Rooms keep the server's order. Example: followings with uids 3 and 7 against
                    // rooms hosted by 1, 3, 7 and 9 leave the rooms of 3 and 7. An empty follow
                    // list gives an empty result, which is still shown.
                    for (RoomSummary room : rooms) {
                        if (uids.contains(room.uid())) {
                            result.add(room);
                        }
                    }
                    return result;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .filter(rooms -> isViewAttached())
                .subscribe(rooms -> getView().showRooms(null, rooms), RxUtils.NetErrorProcessor));
    }
}
