package com.dalvebex.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: which exist (oldest first), whether any is started, and tells
 * listeners when the app comes to the foreground or goes to the background. The Application calls
 * {@link #getInstance(Context)} at start so that every activity is seen.
 */
public final class ActivityStackUtils implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {

        void onBecameForeground();

        void onBecameBackground();
    }

    private static ActivityStackUtils instance;

    private final Application application;
    private final List<Activity> activities = new ArrayList<>();
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    private ActivityStackUtils(Application application) {
        this.application = application;
    }

    public static synchronized ActivityStackUtils getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        // One per Application: a host that creates a new one (a test) gets a new instance.
        if (instance == null || instance.application != app) {
            instance = new ActivityStackUtils(app);
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** The application context, null before {@link #getInstance(Context)} was first called. */
    public static Context appContext() {
        return instance == null ? null : instance.application;
    }

    public boolean isAppForeground() {
        return started > 0;
    }

    /** True when the app's one activity is of the given class. */
    public boolean isOnlyActivity(Class<? extends Activity> activityClass) {
        return activities.size() == 1 && activities.get(0).getClass() == activityClass;
    }

    public void addListener(AppStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    /** Finishes every activity above the oldest one. */
    void finishAllButRoot() {
        for (int i = activities.size() - 1; i > 0; i--) {
            activities.get(i).finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (AppStateListener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
