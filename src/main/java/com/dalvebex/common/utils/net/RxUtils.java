package com.dalvebex.common.utils.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Shared pieces of Rx chains: the io-to-main scheduling and the error handlers passed to
 * subscribe.
 */
public final class RxUtils {

    /**
     * For requests whose failure the user should hear of: logs it as an error.
     */
    public static final Action1<Throwable> NetErrorProcessor = throwable ->
            Timber.e(throwable, "request failed");

    /**
     * For work whose failure changes nothing: logs it at debug level and goes on.
     */
    public static final Action1<Throwable> IgnoreErrorProcessor = throwable ->
            Timber.d(throwable, "ignored error");

    private RxUtils() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An onNext that does nothing, for work whose result is not needed.
     */
    public static <T> Action1<T> idleAction() {
        return t -> {
        };
    }
}
