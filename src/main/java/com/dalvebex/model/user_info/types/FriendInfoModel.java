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
 * Describes the FriendInfo table, whose single column is the uid primary key, and the helpers that
 * move rows in and out of it. Marshal collects a uid into ContentValues for writes. Mapper
 * rebuilds a model from a cursor row through the Factory's Creator. Factory also builds the
 * select-by-uid statement. A Factory needs a Creator, such as FriendInfoCreator.CREATOR, before
 * its mappers can produce objects.
 */
public interface FriendInfoModel {
    String TABLE_NAME = "FriendInfo";

    String UID = "uid";

    String SELECT_BY_UID = ""
            + "SELECT *\n"
            + "FROM " + FriendInfoModel.TABLE_NAME + "\n"
            + "WHERE " + FriendInfoModel.UID + " = ?";

    /**
     * WHERE 1 is always true, so every row is returned.
     */
    String SELECT_ALL = ""
            + "SELECT *\n"
            + "FROM " + FriendInfoModel.TABLE_NAME + "\n"
            + "WHERE 1";


    /**
     * The single uid column is the primary key, so the table holds at most one row per uid.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE " + FriendInfoModel.TABLE_NAME + " (\n"
            + "  " + UID + " INTEGER NOT NULL PRIMARY KEY"
            + "\n)";

    /**
     * IF EXISTS lets this run without error when the table is absent.
     */
    String MIGRATION_V23_DROP_TABLE = "DROP TABLE IF EXISTS " + FriendInfoModel.TABLE_NAME;

    long uid();

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A null copy leaves the values empty. Otherwise the copy's uid is written first.
         */
        Marshal(@Nullable FriendInfoModel copy) {
            if (copy != null) {
                uid(copy.uid());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal uid(long uid) {
            // put overwrites any earlier uid, so the last call wins.
            contentValues.put(UID, uid);
            return this;
        }
    }

    final class Mapper<T extends FriendInfoModel> implements RowMapper<T> {

        private final Factory<T> friendInfoModelFactory;

        public Mapper(Factory<T> friendInfoModelFactory) {
            this.friendInfoModelFactory = friendInfoModelFactory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Reads column 0 as the uid. This depends on SELECT * listing uid first, and here it
            // is the only column.
            return friendInfoModelFactory.creator.create(cursor.getLong(0));
        }
    }


    final class Factory<T extends FriendInfoModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(FriendInfoModel copy) {
            return new Marshal(copy);
        }

        public Mapper<T> select_by_uidMapper() {
            return new Mapper<>(this);
        }

        /**
         * Same mapper as select_by_uidMapper, because both queries return the same single column.
         */
        public Mapper<T> select_allMapper() {
            return new Mapper<>(this);
        }

        public SqlDelightStatement select_by_uid(long uid) {
            // The uid is written into the statement, so no bind arguments are passed.
            List<String> _argsList = new ArrayList<>();
            // For uid 7 this yields "WHERE uid = 7". A long prints only as digits with an optional
            // minus.
            String _argsSql = " = " + uid;
            // No ? placeholders means an empty argument array. The singleton set names FriendInfo
            // as the only table read.
            return new SqlDelightStatement(
                    "" +
                            "SELECT *\n" +
                            "FROM " + FriendInfoModel.TABLE_NAME + "\n" +
                            "WHERE " + FriendInfoModel.UID + _argsSql,
                    _argsList.toArray(new String[_argsList.size()]),
                    Collections.singleton(FriendInfoModel.TABLE_NAME));
        }

    }

    interface Creator<T extends FriendInfoModel> {
        T create(long uid);
    }
}
