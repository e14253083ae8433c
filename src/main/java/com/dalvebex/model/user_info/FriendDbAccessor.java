/*
 * Reads and writes the FriendInfo SQLite table through a BriteDatabase, with the same put,
 * replace, delete and lookup methods as the FollowingInfo accessor, plus two live queries.
 * observeFriendInfo and friendCount use createQuery, so they emit once on subscription and again
 * whenever FriendInfo is changed through this BriteDatabase. The one-shot queries close their
 * cursors in finally blocks; the live ones close each run's cursor before emitting.
 */
package com.dalvebex.model.user_info;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.FriendInfo;
import com.dalvebex.model.user_info.types.FriendInfoCreator;
import com.dalvebex.model.user_info.types.FriendInfoModel;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

class FriendDbAccessor {

    private final static FriendInfoModel.Factory<FriendInfo> FACTORY =
            new FriendInfoModel.Factory<>(FriendInfoCreator.CREATOR);

    /**
     * This mapper is also used for the all-rows SELECT *, which returns the same columns.
     */
    private final static RowMapper<FriendInfo> MAPPER =
            FACTORY.select_by_uidMapper();

    private final BriteDatabase mBriteDatabase;

    @Inject
    FriendDbAccessor(BriteDatabase briteDatabase) {
        mBriteDatabase = briteDatabase;
    }

    /**
     * A row that conflicts on insert is overwritten rather than rejected.
     */
    void put(FriendInfo friendInfo) {
        mBriteDatabase.insert("FriendInfo",
                FACTORY.marshal(friendInfo).asContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Wipes every FriendInfo row and inserts the given list in one transaction. end() runs in
     * finally whether or not an insert throws.
     */
    void replace(List<Friend> friendList) {
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            // Deletes every row before the inserts.
            mBriteDatabase.delete("FriendInfo", "1");
            for (int i = 0, n = friendList.size(); i < n; i++) {
                mBriteDatabase.insert("FriendInfo",
                        FACTORY.marshal(friendList.get(i).friendInfo()).asContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // If an insert throws, this line is skipped and end() rolls back, so the old rows
            // remain.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    void delete(long uid) {
        mBriteDatabase.delete("FriendInfo", "uid = ?", String.valueOf(uid));
    }

    /**
     * Returns at most one element, taken from the first matching row, or an empty list.
     */
    List<FriendInfo> get(long uid) {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM FriendInfo\nWHERE uid = ?", String.valueOf(uid));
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

    List<FriendInfo> getAllFriendInfo() {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM FriendInfo\nWHERE 1");
        try {
            List<FriendInfo> all = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                all.add(MAPPER.map(cursor));
            }
            return all;
        } finally {
            cursor.close();
        }
    }

    /**
     * Re-runs the query on each change to the FriendInfo table, even when the change is to other
     * uids. A missing row maps to null, which the filter drops, so nothing is emitted while the
     * friend has no row, including after a delete.
     */
    Observable<FriendInfo> observeFriendInfo(long uid) {
        return mBriteDatabase
                .createQuery("FriendInfo", "SELECT *\nFROM FriendInfo\nWHERE uid = ?",
                        new String[]{String.valueOf(uid)})
                .map(query -> {
                    Cursor cursor = query.run();
                    try {
                        // query.run() may return null, and that case is treated the same as no
                        // row.
                        if (cursor != null && cursor.moveToFirst()) {
                            return MAPPER.map(cursor);
                        } else {
                            return null;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }).filter(friendInfo -> friendInfo != null);
    }

    Observable<Integer> friendCount() {
        // Counts by loading every row and reading the cursor's count, with no bind arguments. A
        // null cursor counts as 0, and a new count is emitted on every FriendInfo change.
        return mBriteDatabase.createQuery("FriendInfo", "SELECT *\nFROM FriendInfo\nWHERE 1", new String[0])
                .map(query -> {
                    Cursor cursor = query.run();
                    try {
                        return cursor == null ? 0 : cursor.getCount();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                });
    }

}
