package com.dalvebex.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

/**
 * Wraps the app's database in the BriteDatabase the DbAccessors take. Queries notify their
 * observers on the io scheduler.
 */
public final class BriteDatabaseFactory {

    private BriteDatabaseFactory() {
    }

    public static BriteDatabase create(SQLiteOpenHelper helper) {
        return SqlBrite.create().wrapDatabaseHelper(helper, Schedulers.io());
    }

    public static BriteDatabase create(Context context) {
        return create(new DbOpenHelper(context));
    }
}
