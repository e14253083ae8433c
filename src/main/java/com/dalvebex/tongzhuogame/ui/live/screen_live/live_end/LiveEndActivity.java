/*
 * Hosts LiveEndFragment in a plain content container, passing it the room id, the uid and the
 * voice and party flags carried in the launching Intent. The activity builds its own
 * ScreenLiveComponent during initComponent and exposes it through getComponent, the HasComponent
 * hook. It returns null for getEventBus.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.live_end;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.live.di.DaggerScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The page a host sees after ending their room: the room's end page (LiveEndFragment).
 */
public class LiveEndActivity extends BaseTZActivity implements HasComponent<ScreenLiveComponent> {

    private ScreenLiveComponent component;

    /**
     * Non-voice launch: voice and party are both false.
     */
    public static void start(Context context, long roomId, long uid) {
        context.startActivity(intent(context, roomId, uid, false, false));
    }

    /**
     * Voice launch: for example, voiceEnd(activity, 7, 9, true) sends roomId 7, uid 9, voice true
     * and party true.
     */
    public static void voiceEnd(Activity activity, long roomId, long uid, boolean party) {
        activity.startActivity(intent(activity, roomId, uid, true, party));
    }

    private static Intent intent(Context context, long roomId, long uid, boolean voice, boolean party) {
        return new Intent(context, LiveEndActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("uid", uid)
                .putExtra("voice", voice)
                .putExtra("party", party);
    }

    @Override
    protected void initComponent() {
        // A new component is built for each activity instance, on top of the application
        // component.
        component = DaggerScreenLiveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    public ScreenLiveComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second one; missing extras fall back to 0 and false.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_view, LiveEndFragment.newInstance(intent.getLongExtra("roomId", 0),
                            intent.getLongExtra("uid", 0), intent.getBooleanExtra("voice", false),
                            intent.getBooleanExtra("party", false)))
                    .commit();
        }
    }
}
