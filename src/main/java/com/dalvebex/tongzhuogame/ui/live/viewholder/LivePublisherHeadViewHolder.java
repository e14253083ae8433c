/*
 * Shows the host's own avatar and the room's online count at the head of a hosting session, and
 * hides the loading view on request. The counts and voice users are kept in static fields set
 * through the static setters, so every instance reads the same latest values. showCount reads the
 * sync data on init, on resume and on each speak or recommend-room event. init() sets the avatar
 * and registers on the EventBus; release() unregisters.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.RecommendRoomEvent;
import com.dalvebex.tongzhuogame.ws.messages.SyncData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The head of the host's own live: the host, the online count and the loading state. The room's
 * last counts and users are kept across pages until the live ends (cleared with nulls).
 */
public class LivePublisherHeadViewHolder extends BaseViewHolder2 {

    /**
     * Seat limit for hasFreeVoiceSeat: with 8 users cached no seat is free, and with 7 one is.
     */
    static final int VOICE_SEATS = 8;

    /**
     * Static, so a value set before this holder exists is shown by the next init or onResume.
     */
    private static SyncData syncData;
    private static RoomInfo cachedData;
    private static List<UserInfoModel> cachedList;

    private final FragmentManager fragmentManager;
    private final EventBus eventBus;
    private final UserRepo userRepo;
    private final ScreenLiveApi screenLiveApi;
    private final OkHttpClient client;
    private final SimpleDraweeView avatar;
    private final TextView count;
    private final View loading;
    private long roomId;
    private int liveMode;

    public LivePublisherHeadViewHolder(FragmentManager fm, View view, EventBus eventBus, UserRepo userRepo,
            ScreenLiveApi screenLiveApi, OkHttpClient client) {
        super(view);
        this.fragmentManager = fm;
        this.eventBus = eventBus;
        this.userRepo = userRepo;
        this.screenLiveApi = screenLiveApi;
        this.client = client;
        avatar = view.findViewById(R.id.mPublisherHead);
        count = view.findViewById(R.id.mViewerCount);
        loading = view.findViewById(R.id.mLoadingView);
    }

    public static void setSyncData(SyncData data) {
        syncData = data;
    }

    public static void setCachedData(RoomInfo data) {
        cachedData = data;
    }

    public static void setCachedList(List<UserInfoModel> list) {
        cachedList = list;
    }

    /** The users on voice in the hosted room, or null before the room told them. */
    public static List<UserInfoModel> getVoiceUsers() {
        return cachedList;
    }

    /** Whether the hosted room still has a voice seat for one more user. */
    public static boolean hasFreeVoiceSeat() {
        // A null list counts as free, so a request is allowed before the room has reported its
        // voice users.
        return cachedList == null || cachedList.size() < VOICE_SEATS;
    }

    public void init() {
        if (avatar != null) {
            avatar.setImageURI(AppLike.selfAvatar());
        }
        // The guard stops a second registration when init is called twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        showCount();
    }

    private void showCount() {
        // Nothing changes until both the count view and the sync data exist; until then the view
        // keeps its previous text.
        if (count != null && syncData != null) {
            count.setText(String.valueOf(syncData.online_user_count()));
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public void onRedEnvelopeLoadFailed() {
        // Whether the envelope failed or was opened, the loading view is hidden the same way; the
        // arguments are not read.
        hideLoading();
    }

    public void onRedEnvelopeOpened(long uid, int type) {
        hideLoading();
    }

    public void onResume() {
        showCount();
    }

    public void onPause() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersSpeakEvent(SpeakEvent event) {
        // The event's content is not read; the event only triggers a reread of the shared count.
        showCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendRoomEvent(RecommendRoomEvent event) {
        showCount();
    }

    @Override
    public void release() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.release();
    }
}
