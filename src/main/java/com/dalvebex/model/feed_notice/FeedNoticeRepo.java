package com.dalvebex.model.feed_notice;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import javax.inject.Inject;

import rx.Observable;

/**
 * Keeps the feed notices received through chat in the local database.
 */
public class FeedNoticeRepo {

    private final BriteDatabase mBriteDatabase;
    private final Gson mGson;

    @Inject
    public FeedNoticeRepo(BriteDatabase briteDatabase, Gson gson) {
        mBriteDatabase = briteDatabase;
        mGson = gson;
    }

    /**
     * Stores the notice when subscribed to, and emits its row id.
     */
    public Observable<Long> createFeedNotice(FeedNoticeInfo feedNoticeInfo) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put(FeedNoticeModel.INFO, mGson.toJson(feedNoticeInfo, FeedNoticeInfo.class));
            return mBriteDatabase.insert(FeedNoticeModel.TABLE_NAME, values);
        });
    }
}
