/*
 * Stores and looks up GroupInfo rows through a BriteDatabase. put turns a GroupInfo into
 * ContentValues with the model's marshal and inserts it. putAll runs put for each item inside one
 * transaction. get maps the first row matching a chat service id, and updateName rewrites only the
 * name column of rows with that id. All four methods are package-private.
 */
package com.dalvebex.model.group;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

import javax.inject.Inject;

/**
 * The GroupInfo table: the groups the user has seen, keyed by id.
 */
public class GroupInfoDbAccessor {

    private final BriteDatabase mBriteDatabase;

    @Inject
    GroupInfoDbAccessor(BriteDatabase briteDatabase) {
        mBriteDatabase = briteDatabase;
    }

    /**
     * CONFLICT_REPLACE lets a group stored again overwrite its row.
     */
    void put(GroupInfo groupInfo) {
        mBriteDatabase.insert(GroupInfoModel.TABLE_NAME,
                GroupInfo.FACTORY.marshal(groupInfo).asContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    void putAll(List<GroupInfo> groupInfos) {
        // One transaction around all the puts: if any insert throws, markSuccessful is skipped and
        // end rolls every row back.
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            for (GroupInfo groupInfo : groupInfos) {
                put(groupInfo);
            }
            transaction.markSuccessful();
        } finally {
            // end runs in finally so the transaction is closed on failure as well as on success.
            transaction.end();
        }
    }

    /**
     * Returns null when no group has this chat service id.
     */
    @Nullable
    GroupInfo get(String imGroupId) {
        Cursor cursor = mBriteDatabase.query(GroupInfoModel.SELECT_BY_IM_GROUP_ID, imGroupId);
        try {
            // Only the first matching row is mapped; the Mapper reads columns by position, which
            // matches the SELECT * order.
            return cursor.moveToFirst() ? GroupInfo.FACTORY.select_by_im_group_idMapper().map(cursor) : null;
        } finally {
            // Closed in finally so the cursor is released even when mapping throws.
            cursor.close();
        }
    }

    void updateName(String imGroupId, String name) {
        ContentValues values = new ContentValues();
        values.put(GroupInfoModel.NAME, name);
        // Updates every row with this im_group_id; when none match, nothing changes and no error
        // is raised.
        mBriteDatabase.update(GroupInfoModel.TABLE_NAME, values, GroupInfoModel.IM_GROUP_ID + " = ?", imGroupId);
    }
}
