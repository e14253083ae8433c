package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import com.dalvebex.tongzhuogame.helper.location.LocationChangedEvent;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads the user's location once when a chat opens, so the distance the other side sees is
 * current.
 */
public class LocationOpsHolder {

    private final LocationProvider locationProvider;
    private final EventBus eventBus;

    public LocationOpsHolder(LocationProvider locationProvider, EventBus eventBus) {
        this.locationProvider = locationProvider;
        this.eventBus = eventBus;
    }

    public void start() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        locationProvider.startLocation();
    }

    public void release() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /** One reading is enough. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent event) {
        release();
    }
}
