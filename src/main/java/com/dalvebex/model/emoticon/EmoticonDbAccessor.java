/*
 * Keeps the SQLBrite database, the SQLite open helper and the Gson instance passed to its @Inject
 * constructor, each in a final field set once at construction.
 */
package com.dalvebex.model.emoticon;

import android.database.sqlite.SQLiteOpenHelper;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import javax.inject.Inject;

/**
 * Local store of emoticons.
 */
public class EmoticonDbAccessor {

    private final BriteDatabase mBriteDatabase;
    private final SQLiteOpenHelper mSqLiteOpenHelper;
    private final Gson mGson;

    @Inject
    public EmoticonDbAccessor(BriteDatabase briteDatabase, SQLiteOpenHelper sqLiteOpenHelper, Gson gson) {
        mBriteDatabase = briteDatabase;
        mSqLiteOpenHelper = sqLiteOpenHelper;
        mGson = gson;
    }
}
