/*
 * SQLDelight model for the UserExtra table. It holds string constants for the schema and for a
 * select by uid, an interface over one row, and helpers that move rows in and out. Factory wraps
 * the caller's Creator, and its Mapper turns a Cursor row into T through that Creator. Marshal
 * builds ContentValues either from single setters or from an existing row. select_by_uid returns a
 * SqlDelightStatement whose table set is UserExtra alone.
 */
package com.dalvebex.model.user_info.types;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Schema and row mapping for the UserExtra table: the remark the signed-in user gave each uid.
 */
public interface UserExtraModel {
    String TABLE_NAME = "UserExtra";

    String UID = "uid";

    String REMARK = "remark";

    /**
     * uid is the primary key, so there is at most one row, and one remark, per uid; remark is the
     * only column that may be NULL.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE " + UserExtraModel.TABLE_NAME + " (\n"
            + "  " + UID + " INTEGER NOT NULL PRIMARY KEY,\n"
            + "  " + REMARK + " TEXT"
            + "\n)";

    /**
     * Takes exactly one bind argument, the uid.
     */
    String SELECT_BY_UID = ""
            + "SELECT *\n"
            + "FROM " + UserExtraModel.TABLE_NAME + "\n"
            + "WHERE " + UserExtraModel.UID + " = ?";

    long uid();

    @Nullable
    String remark();

    interface Creator<T extends UserExtraModel> {
        /**
         * Mapper calls this once per row; remark arrives as null when the column is NULL.
         */
        T create(long uid, @Nullable String remark);
    }

    /**
     * Holds the Factory rather than the Creator, so map reads factory.creator each time it builds
     * a row.
     */
    final class Mapper<T extends UserExtraModel> implements RowMapper<T> {
        private final Factory<T> userExtraModelFactory;

        public Mapper(Factory<T> userExtraModelFactory) {
            this.userExtraModelFactory = userExtraModelFactory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Column 0 is uid and column 1 is remark, the CREATE TABLE order.
            return userExtraModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1)
            );
        }
    }

    final class Marshal {
        /**
         * The setters fill this in call order; calling a setter again overwrites the earlier value
         * for that column.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A null copy leaves the values empty, so callers set each column themselves.
         */
        Marshal(@Nullable UserExtraModel copy) {
            if (copy != null) {
                uid(copy.uid());
                remark(copy.remark());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal uid(long uid) {
            contentValues.put(UID, uid);
            return this;
        }

        /**
         * A null remark is put into the values as an explicit null for the column.
         */
        public Marshal remark(@Nullable String remark) {
            contentValues.put(REMARK, remark);
            return this;
        }
    }

    final class Factory<T extends UserExtraModel> {
        /**
         * Public so Mapper can reach it; every T the mapper returns is built by this Creator.
         */
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(UserExtraModel copy) {
            return new Marshal(copy);
        }

        /**
         * Each call returns a new Mapper, and all of them share this factory.
         */
        public Mapper<T> select_by_uidMapper() {
            return new Mapper<T>(this);
        }

        /**
         * The uid is written into the SQL text, so the argument array is always empty.
         */
        public SqlDelightStatement select_by_uid(long uid) {
            List<String> args = new ArrayList<>();
            // Example: uid 42 gives the text "WHERE uid = 42"; the table set passed alongside it
            // names only UserExtra.
            return new SqlDelightStatement(
                    "SELECT *\nFROM " + TABLE_NAME + "\nWHERE " + UID + " = " + uid,
                    args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }
    }
}
