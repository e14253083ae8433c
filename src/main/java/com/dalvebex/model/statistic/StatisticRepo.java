package com.dalvebex.model.statistic;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalvebex.model.statistic.types.GameRecordBody;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Reports game records. A record is started when a game is matched and completed when the game is
 * left.
 */
public class StatisticRepo {

    private final StatisticApi mStatisticApi;

    @Inject
    public StatisticRepo(StatisticApi statisticApi) {
        mStatisticApi = statisticApi;
    }

    /**
     * Starts a record of uid playing gameId; targetUid is the opponent, null when there is none.
     * Sent in the background; a failure is only logged.
     */
    public void gameRecords(String gameId, String type, @Nullable Long targetUid, String from, long uid,
            Context context) {
        mStatisticApi.gameRecords(uid, gameId, type, targetUid, from)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> Timber.e(throwable, "gameRecords"));
    }

    /**
     * Completes uid's latest record, in the background; a failure is only logged.
     */
    public void patchGameRecords(GameRecordBody body, long uid, Context context) {
        obPatchGameRecords(body, uid, context)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> Timber.e(throwable, "patchGameRecords"));
    }

    /**
     * Completes uid's latest record when subscribed to.
     */
    public Observable<Object> obPatchGameRecords(GameRecordBody body, long uid, Context context) {
        return mStatisticApi.patchGameRecords(uid, body);
    }
}
