/*
 * Reads and writes the IMExtra table through SQLBrite, using a SQLDelight factory to map cursor
 * rows to IMExtraInfo and to marshal IMExtraInfo into content values. Queries are registered on
 * the IMExtra table, so their Observables emit on subscribe and again after each change to that
 * table. IMExtraRepo exposes the single-row query and the write.
 */
package com.dalvebex.model.user_info;

import android.database.Cursor;

import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.time.Clocks;
import com.dalvebex.common.utils.time.TimeSource;
import com.dalvebex.model.user_info.types.IMExtraModel;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

class IMExtraDbAccessor {
    /**
     * Built from the generated AutoValue constructor and two TimeSource instances on the shared
     * clock.
     */
    private static final IMExtraModel.Factory<IMExtraInfo> FACTORY = new IMExtraModel.Factory<>(AutoValue_IMExtraInfo::new, new TimeSource(Clocks.instance()), new TimeSource(Clocks.instance()));
    /**
     * The select_by_uid mapper is reused for the full-table query; both queries select every
     * column.
     */
    private static final RowMapper<IMExtraInfo> MAPPER = FACTORY.select_by_uidMapper();
    private final BriteDatabase mBriteDatabase;

    @Inject
    IMExtraDbAccessor(BriteDatabase briteDatabase) {
        mBriteDatabase = briteDatabase;
    }

    /**
     * Emits the row for the uid, or null when there is none. The cursor is always closed, even if
     * mapping throws.
     */
    Observable<IMExtraInfo> observeIMExtraInfo(long uid) {
        return mBriteDatabase.createQuery("IMExtra", "SELECT *\nFROM IMExtra\nWHERE uid = ?", String.valueOf(uid))
                .map(query -> {
                    Cursor cursor = query.run();
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            return MAPPER.map(cursor);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return null;
                });
    }

    /**
     * Emits all IMExtra rows as one list, and a fresh list whenever the table changes.
     */
    public Observable<List<IMExtraInfo>> getAll() {
        // WHERE 1 matches every row. A null cursor yields an empty list, and the cursor is closed
        // even if mapping fails.
        return mBriteDatabase.createQuery("IMExtra", "SELECT *\nFROM IMExtra\nWHERE 1")
                .map(query -> {
                    List<IMExtraInfo> infos = new ArrayList<>();
                    Cursor cursor = query.run();
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                infos.add(MAPPER.map(cursor));
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    return infos;
                });
    }

    void put(IMExtraInfo info) {
        // Marshals the info to content values and inserts it, with the conflict flag passed as the
        // last argument.
        mBriteDatabase.insert("IMExtra", IMExtraDbAccessor.FACTORY.marshal(info).asContentValues(), 5);
    }
}
