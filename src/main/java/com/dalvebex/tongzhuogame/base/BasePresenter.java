/*
 * Gives each presenter one CompositeSubscription that gathers its Rx work, and makes subclasses
 * name their EventBus.
 */
package com.dalvebex.tongzhuogame.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: the work it started ends when its view leaves for good.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract EventBus getEventBus();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // A retained detach keeps the work running. clear() unsubscribes everything but leaves the
        // composite usable, so work added after a later attach is still tracked.
        if (!retainInstance) {
            subscriptions.clear();
        }
    }
}
