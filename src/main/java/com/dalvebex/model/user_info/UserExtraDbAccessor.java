/*
 * Stores and reads per-user extra records, each holding at least a uid and a remark, in the
 * UserExtra SQLite table through an injected BriteDatabase. Writes turn a UserExtraInfo into
 * ContentValues through the static factory, and reads turn cursor rows back into records with the
 * shared row mapper. Every insert uses CONFLICT_REPLACE, so a row that clashes on a unique key is
 * replaced instead of making the write fail. observeUserExtraInfo gives a live stream of one
 * user's record, while get and updateRemark read once.
 */
package com.dalvebex.model.user_info;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.user_info.types.UserExtraInfo;
import com.dalvebex.model.user_info.types.UserExtraInfoCreator;
import com.dalvebex.model.user_info.types.UserExtraModel;

import com.squareup.sqldelight.RowMapper;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

class UserExtraDbAccessor {

    private static final UserExtraModel.Factory<UserExtraInfo> FACTORY = new UserExtraModel.Factory<>(UserExtraInfoCreator.CREATOR);
    /**
     * Maps the cursor's current row, so callers must move the cursor onto a row first. get,
     * updateRemark and observeUserExtraInfo all share it.
     */
    private static final RowMapper<UserExtraInfo> MAPPER = FACTORY.select_by_uidMapper();

    private final BriteDatabase mBriteDatabase;

    @Inject
    UserExtraDbAccessor(BriteDatabase briteDatabase) {
        mBriteDatabase = briteDatabase;
    }

    void put(UserExtraInfo userExtraInfo) {
        // With CONFLICT_REPLACE, SQLite deletes any conflicting row and inserts this one, so put
        // works for both insert and update.
        mBriteDatabase.insert("UserExtra", FACTORY.marshal(userExtraInfo).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(long uid) {
        mBriteDatabase.delete("UserExtra", "uid = ?", String.valueOf(uid));
    }

    void replace(List<UserExtraInfo> extras) {
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            // The where clause "1" matches every row, so the table is emptied before it is
            // refilled from the list. Because this runs inside the transaction, the old rows come
            // back if any insert fails.
            mBriteDatabase.delete("UserExtra", "1");
            for (int i = 0, size = extras.size(); i < size; i++) {
                mBriteDatabase.insert("UserExtra", FACTORY.marshal(extras.get(i)).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marked only after every insert succeeds. If anything throws first, end() in the
            // finally block rolls the whole replace back.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    List<UserExtraInfo> get(long uid) {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM UserExtra\nWHERE uid = ?", String.valueOf(uid));
        try {
            if (cursor.moveToFirst()) {
                // Only the first matching row is mapped, so the list holds at most one record, or
                // none when the uid has no row.
                return Collections.singletonList(MAPPER.map(cursor));
            } else {
                return Collections.emptyList();
            }
        } finally {
            cursor.close();
        }
    }

    void updateRemark(long uid, String remark) {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM UserExtra\nWHERE uid = ?", String.valueOf(uid));
        try {
            if (cursor.moveToFirst()) {
                UserExtraInfo extra = MAPPER.map(cursor);
                // The new record carries only the new remark and the stored uid. put then replaces
                // the existing row with it.
                put(UserExtraInfo.builder().remark(remark).uid(extra.uid()).build());
            } else {
                // No row exists yet, so a new record is inserted for the requested uid.
                put(UserExtraInfo.builder().remark(remark).uid(uid).build());
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * createQuery emits once on subscribe and again after each write to UserExtra made through
     * this BriteDatabase. A null cursor or an empty result maps to null, and the filter drops it,
     * so nothing is emitted while the uid has no row.
     */
    Observable<UserExtraInfo> observeUserExtraInfo(long uid) {
        return mBriteDatabase
                .createQuery("UserExtra", "SELECT *\nFROM UserExtra\nWHERE uid = ?", String.valueOf(uid))
                .map(query -> {
                    Cursor cursor = query.run();
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                return MAPPER.map(cursor);
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    return null;
                })
                .filter(userExtraInfo -> userExtraInfo != null);
    }
}
