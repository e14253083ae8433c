/*
 * Gathers, through constructor injection, the endpoints, repositories, HTTP client, Gson and
 * context that a hosted live room needs. It keeps them in package-visible final fields, so other
 * classes in this package can reach them through the presenter. Besides holding these, it supplies
 * its injected event bus to the base presenter.
 */
package com.dalvebex.tongzhuogame.ui.live;

import android.content.Context;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.RoomPresenter;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpView;

import im.ChatMessageRepo;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The host-side room presenter: it holds the endpoints and repos a hosted room uses.
 */
public class LiveRoomPresenter extends BasePresenter<MvpView> implements RoomPresenter {

    /**
     * Only eventBus is private; the other fields are package-private, so any class in this package
     * may read them directly, and renaming one affects those readers.
     */
    private final EventBus eventBus;
    final ScreenLiveApi screenLiveApi;
    final CommonApi commonApi;
    final ChatMessageRepo imProvider;
    final SelfInfoApi selfInfoApi;
    final FollowRepo followRepo;
    final UserRepo userRepo;
    final MultiMediaApi multiMediaApi;
    final Context context;
    final RedEnvelopesApi redEnvelopesApi;
    final LiveGiftInfoRepo liveGiftInfoRepo;
    final PropInfoRepo propInfoRepo;
    final BackPackGiftRepo backPackGiftRepo;
    final OkHttpClient okHttpClient;
    final Gson gson;

    /**
     * All fifteen arguments are stored exactly as given, with no null checks. The injector's
     * bindings decide which instances are shared with other screens.
     */
    @Inject
    public LiveRoomPresenter(EventBus eventBus, ScreenLiveApi screenLiveApi, CommonApi commonApi,
            ChatMessageRepo imProvider, SelfInfoApi selfInfoApi, FollowRepo followRepo, UserRepo userRepo,
            MultiMediaApi multiMediaApi, Context context, RedEnvelopesApi redEnvelopesApi,
            LiveGiftInfoRepo liveGiftInfoRepo, PropInfoRepo propInfoRepo, BackPackGiftRepo backPackGiftRepo,
            OkHttpClient okHttpClient, Gson gson) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
        this.commonApi = commonApi;
        this.imProvider = imProvider;
        this.selfInfoApi = selfInfoApi;
        this.followRepo = followRepo;
        this.userRepo = userRepo;
        this.multiMediaApi = multiMediaApi;
        this.context = context;
        this.redEnvelopesApi = redEnvelopesApi;
        this.liveGiftInfoRepo = liveGiftInfoRepo;
        this.propInfoRepo = propInfoRepo;
        this.backPackGiftRepo = backPackGiftRepo;
        this.okHttpClient = okHttpClient;
        this.gson = gson;
    }

    /**
     * Returns the injected bus instead of a default one, so the base presenter works on the same
     * bus as the rest of the injected graph.
     */
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
