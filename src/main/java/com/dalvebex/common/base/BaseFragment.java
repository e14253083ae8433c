package com.dalvebex.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP fragment: the subclass injects itself (and sets {@link #presenter}) in
 * {@link #injectDependencies()}, names its layout in {@link #getLayoutId()} and sets up its views in
 * {@link #initView(View)}. The presenter is attached while the view exists, the fragment is
 * registered on {@link #getEventBus()} for the same time, and subscriptions and view holders added
 * here are released with the view.
 */
public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends RxFragment {

    protected P presenter;
    /** True from the end of onViewCreated until onDestroyView. */
    protected boolean viewReady;

    private View rootView;
    private Unbinder unbinder;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progressDialog;
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    protected abstract EventBus getEventBus();

    /** Injects the fields and sets {@link #presenter}; runs in onCreate. */
    protected void injectDependencies() {
    }

    protected void initView(View view) {
    }

    /** Runs after {@link #initView(View)}, once the view is ready. */
    protected void onFragmentReady() {
    }

    /** Runs once, the first time the view is ready while the fragment is visible to the user. */
    protected void onLazyLoad() {
    }

    protected void onViewDestroyed() {
    }

    /** Runs in onDetach: drop references to the host activity. */
    protected void clearHost() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initView(view);
        viewReady = true;
        EventBus bus = getEventBus();
        if (bus != null && !bus.isRegistered(this)) {
            try {
                bus.register(this);
            } catch (EventBusException e) {
                // a fragment without @Subscribe methods has nothing to register
            }
        }
        onFragmentReady();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewReady && !lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        EventBus bus = getEventBus();
        if (bus != null && bus.isRegistered(this)) {
            bus.unregister(this);
        }
        onViewDestroyed();
        subscriptions.clear();
        stopProgress(false);
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        clearHost();
        super.onDetach();
    }

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    public View getRootView() {
        return rootView;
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

    /** The holder is released with the view. */
    protected void addViewHolder(BaseViewHolder2 holder) {
        subscriptions.add(holder);
    }

    /** Runs action on clicks of view, at most one per half second, while the view exists. */
    protected void setClickListener(View view, Action1<Void> action) {
        addSubscription(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(action, RxUtils.IgnoreErrorProcessor));
    }

    protected void commitTransaction(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }

    public void showProgress() {
        showProgressMessage(0);
    }

    public void showProgressMessage(@StringRes int message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message == 0 ? null : context.getString(message));
        progressDialog.show();
    }

    /** Hides the progress dialog; success only tells how the work ended. */
    public void stopProgress(boolean success) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Hides the soft keyboard before the host activity finishes. */
    protected void beforeFinish() {
        Activity activity = getActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
