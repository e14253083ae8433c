/*
 * Controls the opponent's head badge in a challenge live. show and hide toggle it, and show writes
 * the online count last pushed through the static syncOnlineCount. startAnimation and
 * stopAnimation run a pulsing scale on a separate view. The constructor registers on the EventBus
 * and release() unregisters; a speak event makes the pulse fully opaque only while the head is
 * visible. A tap on the head is reported to the callback as onOpponentCardClosed.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ws.messages.SyncData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The opponent of a challenge live, shown beside the host: the online count and a pulse while
 * someone speaks.
 */
public class LiveViewerOpponentHeadViewHolder extends BaseViewHolder2 {

    public interface OpponentHeadCallback {
        void onLeaveRoom();

        void onOpponentCardClosed();
    }

    /**
     * Shared by all instances; a count pushed after show() is not displayed until the next show().
     */
    private static SyncData lastSync;

    private final OpponentHeadCallback callback;
    private final EventBus eventBus;
    private final View head;
    private final View pulse;
    private final TextView state;

    public LiveViewerOpponentHeadViewHolder(View view, OpponentHeadCallback callback, boolean publisher,
            EventBus eventBus, FragmentManager fm, UserRepo userRepo) {
        super(view);
        this.callback = callback;
        this.eventBus = eventBus;
        head = view.findViewById(R.id.mOpponentHead);
        pulse = view.findViewById(R.id.mOpponentPl);
        state = view.findViewById(R.id.mOpponentState);
        if (head != null) {
            head.setOnClickListener(v -> callback.onOpponentCardClosed());
        }
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /** The room's latest counts, for every opponent head. */
    public static void syncOnlineCount(SyncData syncData) {
        lastSync = syncData;
    }

    public void show() {
        if (head != null) {
            head.setVisibility(View.VISIBLE);
        }
        if (state != null && lastSync != null) {
            state.setText(String.valueOf(lastSync.online_user_count()));
        }
    }

    public void hide() {
        if (head != null) {
            head.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        // A missing head reads as not showing, which also blocks the effect of speak events.
        return head != null && head.getVisibility() == View.VISIBLE;
    }

    public void startAnimation() {
        if (pulse != null) {
            // Scales from 100% to 120% around the view's centre, with pivots at 0.5 relative to
            // itself.
            ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(800);
            // Infinite repeat in reverse mode gives a grow-and-shrink pulse of 800 ms each way,
            // which runs until stopAnimation clears it.
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            pulse.startAnimation(animation);
        }
    }

    public void stopAnimation() {
        if (pulse != null) {
            pulse.clearAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersSpeakEvent(SpeakEvent event) {
        if (isShowing() && pulse != null) {
            pulse.setAlpha(1f);
        }
    }

    @Override
    public void release() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.release();
    }
}
