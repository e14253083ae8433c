/*
 * Picks the newest last known fix among the enabled providers without requesting a fresh one, and
 * posts an error event when there is none. Otherwise it posts LocationChangedEvent at once, then
 * uploads latitude and longitude for AppLike.selfUid() and posts UploadLocationEvent with the
 * outcome on the main thread. All events go to the default EventBus.
 */
package com.dalvebex.tongzhuogame.helper.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.app.AppLike;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the device's last known location and uploads it for the signed-in user. Posts
 * LocationChangedEvent and UploadLocationEvent(success), or LocationErrorEvent when none is known.
 */
public class LocationProvider {

    private final Context context;

    public LocationProvider(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        Location location = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (lm != null) {
                // getProviders(true) lists only enabled providers. Of their cached fixes, the one
                // with the largest getTime wins.
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (location == null || l.getTime() > location.getTime())) {
                        location = l;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws SecurityException, which is handled
            // the same as having no fix.
            location = null;
        }
        EventBus bus = EventBus.getDefault();
        if (location == null) {
            bus.post(new LocationErrorEvent());
            return;
        }
        bus.post(new LocationChangedEvent());
        // Coordinates are narrowed to float for the API. LocationChangedEvent has already been
        // posted, so it does not wait on the upload.
        AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class)
                .uploadLocation(AppLike.selfUid(), (float) location.getLatitude(), (float) location.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> bus.post(new UploadLocationEvent(true)),
                        error -> bus.post(new UploadLocationEvent(false)));
    }
}
