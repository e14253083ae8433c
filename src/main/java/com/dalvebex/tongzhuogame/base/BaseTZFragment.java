/*
 * Runs a fragment's lifecycle for its subclasses. It keeps two subscription groups. subscriptions
 * lasts until onDestroy. viewSubscriptions holds the click bindings and lasts only until
 * onDestroyView, so a view created again can bind afresh. Teardown undoes setup in reverse: the
 * hook runs, view work is cleared, views are unbound, and finally the bus registration and
 * long-lived work end in onDestroy. Progress calls pass through to the hosting activity when it is
 * a BaseTZActivity.
 */
package com.dalvebex.tongzhuogame.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's plain fragments: injected in onCreate, registered on getEventBus() when they
 * have handlers, their layout inflated from getLayoutId() and bound with ButterKnife.
 */
public abstract class BaseTZFragment extends Fragment {

    /**
     * unsubscribe() in onDestroy ends this group for good, so anything added to it afterwards is
     * unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final CompositeSubscription viewSubscriptions = new CompositeSubscription();

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        EventBus eventBus = getEventBus();
        // EventBus throws when registering a class with no @Subscribe methods, so registration is
        // skipped unless hasSubscribers finds one.
        if (eventBus != null && hasSubscribers(getClass())) {
            eventBus.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after ButterKnife binding, so subclasses see their bound views in the hook.
        onViewCreated(view);
    }

    @Override
    public void onDestroyView() {
        onViewDestroyed();
        // clear() rather than unsubscribe(), so the group stays usable for the bindClick calls of
        // a view created later, such as after a return from the back stack.
        viewSubscriptions.clear();
        // Reset to null after unbinding, so a repeated teardown does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus eventBus = getEventBus();
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void injectDependencies();

    @Nullable
    protected abstract EventBus getEventBus();

    /**
     * The layout is inflated and bound.
     */
    protected void onViewCreated(View view) {
    }

    /**
     * The layout goes away; its views are still bound.
     */
    protected void onViewDestroyed() {
    }

    /**
     * The component of the hosting activity, a HasComponent of that type.
     */
    protected <C> C getComponent(Class<C> componentType) {
        // Throws ClassCastException if the activity is not a HasComponent, or if its component is
        // not of componentType. A detached fragment has no activity and gets a
        // NullPointerException here.
        return componentType.cast(((HasComponent<?>) getActivity()).getComponent());
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Runs the action on clicks of the view, at most one per half second.
     */
    protected void bindClick(View view, Action1<Void> action) {
        // throttleFirst lets the first click through and drops the others within 500 ms; clicks at
        // 0, 200 and 600 ms run the action at 0 and 600. Errors go to RxUtils.NetErrorProcessor.
        viewSubscriptions.add(RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(action, RxUtils.NetErrorProcessor));
    }

    /**
     * The hosting activity's progress, when it is a BaseTZActivity.
     */
    public void showProgress() {
        // Does nothing when the fragment is detached or the host is not a BaseTZActivity.
        if (getActivity() instanceof BaseTZActivity) {
            ((BaseTZActivity) getActivity()).showProgress();
        }
    }

    public void stopProgress(boolean success) {
        if (getActivity() instanceof BaseTZActivity) {
            ((BaseTZActivity) getActivity()).stopProgress(success);
        }
    }

    private static boolean hasSubscribers(Class<?> type) {
        for (Class<?> c = type; c != null && c != BaseTZFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
