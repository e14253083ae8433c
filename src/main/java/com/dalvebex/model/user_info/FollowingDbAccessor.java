/*
 * Reads and writes the FollowingInfo SQLite table through a BriteDatabase, converting rows with
 * the generated SQLDelight factory and row mapper. FollowRepo uses put and delete for single
 * follows, replace to rewrite the table after a server refresh, and get or getAllFollowingInfo to
 * check and list follows. Every query closes its cursor in a finally block.
 */
package com.dalvebex.model.user_info;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.user_info.types.Following;
import com.dalvebex.model.user_info.types.FollowingInfo;
import com.dalvebex.model.user_info.types.FollowingInfoCreator;
import com.dalvebex.model.user_info.types.FollowingInfoModel;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

class FollowingDbAccessor {

    /**
     * Static and shared by all instances; marshals a FollowingInfo into ContentValues for inserts.
     */
    private final static FollowingInfoModel.Factory<FollowingInfo> FACTORY =
            new FollowingInfoModel.Factory<>(FollowingInfoCreator.CREATOR);

    /**
     * This mapper also maps the all-rows SELECT *, which returns the same columns as the select by
     * uid.
     */
    private final static RowMapper<FollowingInfo> MAPPER =
            FACTORY.select_by_uidMapper();

    private final BriteDatabase mBriteDatabase;

    @Inject
    FollowingDbAccessor(BriteDatabase briteDatabase) {
        mBriteDatabase = briteDatabase;
    }

    /**
     * CONFLICT_REPLACE makes a put that conflicts with an existing row overwrite that row instead
     * of failing.
     */
    void put(FollowingInfo followingInfo) {
        mBriteDatabase.insert("FollowingInfo",
                FACTORY.marshal(followingInfo).asContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    void replace(List<Following> followingList) {
        // All rows are deleted, then each following is inserted, inside one transaction. end() runs
        // in finally even when an insert throws.
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            // The where clause "1" matches every row.
            mBriteDatabase.delete("FollowingInfo", "1");
            for (int i = 0, n = followingList.size(); i < n; i++) {
                mBriteDatabase.insert("FollowingInfo",
                        FACTORY.marshal(followingList.get(i).followingInfo()).asContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without markSuccessful, end() rolls the transaction back, so the old rows survive if
            // any insert throws.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    void delete(long uid) {
        mBriteDatabase.delete("FollowingInfo", "uid = ?", String.valueOf(uid));
    }

    List<FollowingInfo> get(long uid) {
        // Returns at most one element, mapped from the first matching row, or an empty list when
        // no row matches.
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM FollowingInfo\nWHERE uid = ?", String.valueOf(uid));
        try {
            if (cursor.moveToFirst()) {
                return Collections.singletonList(MAPPER.map(cursor));
            } else {
                return Collections.emptyList();
            }
        } finally {
            cursor.close();
        }
    }

    List<FollowingInfo> getAllFollowingInfo() {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM FollowingInfo\nWHERE 1");
        try {
            // getCount only sizes the list. Rows are read in cursor order, and
            // hashLocalFollowingList hashes the uids in that order.
            List<FollowingInfo> all = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                all.add(MAPPER.map(cursor));
            }
            return all;
        } finally {
            cursor.close();
        }
    }

}
