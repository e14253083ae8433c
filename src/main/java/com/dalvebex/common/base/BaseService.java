package com.dalvebex.common.base;

import android.app.Service;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Service registered on {@link #getBus()} from onCreate to onDestroy; its subscriptions end in
 * onDestroy. Subclasses inject their fields before calling super.onCreate().
 */
public abstract class BaseService extends Service {

    protected abstract EventBus getBus();

    protected abstract void addSubscribe(Subscription subscription);

    protected abstract void unSubscribeAll();

    @Override
    public void onCreate() {
        super.onCreate();
        if (!getBus().isRegistered(this)) {
            getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        getBus().unregister(this);
        unSubscribeAll();
        super.onDestroy();
    }
}
