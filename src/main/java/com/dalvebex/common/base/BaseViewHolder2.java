package com.dalvebex.common.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A part of a screen bound with ButterKnife to a view. It is itself a Subscription, so a screen can
 * add it to its subscriptions; unsubscribing it calls {@link #release()} once.
 */
public class BaseViewHolder2 implements Subscription {

    private Unbinder unbinder;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean released;

    public BaseViewHolder2(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Unsubscribes subscription and forgets it; null is ignored. */
    protected void removeSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.remove(subscription);
            subscription.unsubscribe();
        }
    }

    /** Ends the holder's subscriptions and view bindings. */
    public void release() {
        released = true;
        subscriptions.unsubscribe();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void unsubscribe() {
        if (!released) {
            release();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return released;
    }
}
