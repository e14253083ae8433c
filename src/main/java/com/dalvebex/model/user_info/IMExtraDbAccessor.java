package com.dalvebex.model.user_info;

import android.database.Cursor;

import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.p.AdapterProvider;
import com.dalvebex.common.utils.p.ColumnAdapter;
import com.dalvebex.model.user_info.types.IMExtraModel;

import com.squareup.sqldelight.RowMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Reads and writes the IMExtra table through BriteDatabase.
 */
class IMExtraDbAccessor {
    private static final IMExtraModel.Factory<IMExtraInfo> FACTORY = new IMExtraModel.Factory<>(AutoValue_IMExtraInfo::new, new ColumnAdapter(AdapterProvider.instance()), new ColumnAdapter(AdapterProvider.instance()));
    private static final RowMapper<IMExtraInfo> MAPPER = FACTORY.select_by_uidMapper();
    private final BriteDatabase mBriteDatabase;

    @Inject
    IMExtraDbAccessor(BriteDatabase briteDatabase) {
        mBriteDatabase = briteDatabase;
    }

    Observable<IMExtraInfo> observeIMExtraInfo(long uid) {
        // Runs again whenever the IMExtra table changes. Only the first matching row is mapped,
        // and with no row the result is null. The cursor is closed on every path.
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

    public Observable<List<IMExtraInfo>> getAll() {
        return null;
    }

    void put(IMExtraInfo info) {
        // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is replaced rather than the
        // insert failing.
        mBriteDatabase.insert("IMExtra", IMExtraDbAccessor.FACTORY.marshal(info).asContentValues(), 5);
    }
}
