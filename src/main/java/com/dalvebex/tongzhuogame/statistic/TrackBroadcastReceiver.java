/*
 * Reacts to a broadcast that a game has closed by doing up to three things: it logs a "game_close"
 * tracking event with the "detail" extra, it may record a play duration taken from that detail,
 * and it always sends one game-record patch through StatisticRepo. The repository is injected in
 * the constructor, so it is ready before onReceive runs. Within a matching broadcast, the
 * "exitType" extra chooses between a "left_corner" patch and an "auto" patch, and only the "auto"
 * patch carries a score. Both patches run asynchronously; their success does nothing beyond
 * RxUtils.idleAction(), and their errors are dropped by RxUtils.IgnoreErrorProcessor.
 */
package com.dalvebex.tongzhuogame.statistic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.statistic.types.GameRecordBody;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.utils.DurationUtils;
import com.dalvebex.tongzhuogame.ui.home.HomeVisibility;

import javax.inject.Inject;

import dagger.Component;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles only broadcasts whose action is "com.dalvebex.tongzhuogame.cocos"; any other action is
 * ignored.
 */
public class TrackBroadcastReceiver extends BroadcastReceiver {

    /**
     * Dagger component that depends on ApplicationComponent; the constructor uses it only to fill
     * mStatisticRepo.
     */
    @Component(dependencies = ApplicationComponent.class)
    public interface TrackBroadcastReceiverComponent {
        void inject(TrackBroadcastReceiver receiver);
    }

    @Inject
    StatisticRepo mStatisticRepo;

    public TrackBroadcastReceiver() {
        // Injection happens at construction, so AppLike.getInstance() must already hold its
        // application component by the time the receiver is created.
        DaggerTrackBroadcastReceiver_TrackBroadcastReceiverComponent.builder().applicationComponent(AppLike.getInstance().appComponent()).build().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("TrackBroadcastReceiver");
        // With the constant on the left, a null action just fails the test instead of throwing.
        if ("com.dalvebex.tongzhuogame.cocos".equals(intent.getAction())) {
            String detail = intent.getStringExtra("detail");
            if (!TextUtils.isEmpty(detail)) {
                AppLike.getTrackManager().track("game_close", detail);

                // The tracking event above is sent whenever detail is non-empty, but the duration
                // is recorded only while HomeVisibility.isVisible() is true.
                if (HomeVisibility.isVisible()) {
                    applyDurationFromJson(detail);
                }
            }

            // This step does not depend on detail, so every matching broadcast sends exactly one
            // patch; a missing exitType is null and takes the "auto" branch.
            String exitType = intent.getStringExtra("exitType");
            if ("left_corner".equals(exitType)) {
                reportLeftCornerExit();
            } else {
                reportGameRecord(intent.getStringExtra("type"), intent.getStringExtra("result"));
            }
        }
    }

    /**
     * Sends an exit source of "auto" for the current user; for example, type "single" with result
     * "12.5" sends "12.5", while any other type, including null, sends no score.
     */
    private void reportGameRecord(String type, String score) {
        GameRecordBody payload;
        if (TextUtils.equals(type, "single")) {   // single games also report their result, "0.00" when empty
            String scoreStr = TextUtils.isEmpty(score) ? "0.00" : score;
            payload = GameRecordBody.patchExitFrom("auto", scoreStr);
        } else {
            payload = GameRecordBody.patchExitFrom("auto");
        }
        mStatisticRepo.obPatchGameRecords(payload, AppLike.selfUid(), AppLike.getContext())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(TrackBroadcastReceiver::onRecordDone, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * The emitted value is ignored; success only calls RxUtils.idleAction().
     */
    private static void onRecordDone(Object o) {
        RxUtils.idleAction();
    }

    private void reportLeftCornerExit() {
        mStatisticRepo.obPatchGameRecords(GameRecordBody.patchExitFrom("left_corner"), AppLike.selfUid(), AppLike.getContext())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(TrackBroadcastReceiver::onExitRecordDone, RxUtils.IgnoreErrorProcessor);
    }

    private static void onExitRecordDone(Object o) {
        RxUtils.idleAction();
    }

    /**
     * Malformed JSON leaves object null, so nothing is recorded; for example, {"duration":45}
     * records 45000.
     */
    private void applyDurationFromJson(String str) {
        JSONObject object = null;
        try {
            object = new JSONObject(str);
        } catch (JSONException e) {
            // Ignore
        }
        if (object != null) {
            // optLong returns 0 when "duration" is absent or not numeric, so recordDuration
            // receives 0 in that case.
            long duration = object.optLong("duration");
            DurationUtils.recordDuration(duration * 1000L);
        }
    }
}
