/*
 * Describes the GroupInfo SQLite table: the column names and CREATE TABLE text, two query strings,
 * the accessors a row type must have, and helpers that move rows in and out. Creator builds a row
 * object from seven values. Factory holds one Creator and hands out Marshal objects, which turn a
 * model into ContentValues for writes, and Mappers, which turn a Cursor row back into a model
 * through that Creator. Marshal writes by column name while Mapper reads by position, so both
 * depend on the names and order in CREATE_TABLE.
 */
package com.dalvebex.model.group;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * Schema, queries and row mapping for the GroupInfo table: one row per chat group, keyed by the
 * group's id. im_group_id is the id of the same group in the chat service.
 */
public interface GroupInfoModel {
    String TABLE_NAME = "GroupInfo";

    String ID = "id";

    String GROUP_ID = "group_id";

    String IM_GROUP_ID = "im_group_id";

    String NAME = "name";

    String ICON_URL = "icon_url";

    String OWNER_UID = "owner_uid";

    String TYPE = "type";

    /**
     * Column order fixes the positions the Mapper reads: id 0, group_id 1, im_group_id 2, name 3,
     * icon_url 4, owner_uid 5, type 6. id is the primary key, so an insert that replaces on
     * conflict overwrites the row with the same id.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE GroupInfo (\n"
            + "    id INTEGER NOT NULL PRIMARY KEY,\n"
            + "    group_id INTEGER NOT NULL,\n"
            + "    im_group_id TEXT NOT NULL,\n"
            + "    name TEXT,\n"
            + "    icon_url TEXT,\n"
            + "    owner_uid INTEGER,\n"
            + "    type TEXT\n"
            + ")";

    /**
     * Takes one bind argument, the chat service's group id.
     */
    String SELECT_BY_IM_GROUP_ID = ""
            + "SELECT *\n"
            + "FROM GroupInfo\n"
            + "WHERE im_group_id = ?";

    /**
     * WHERE 1 is always true, so this returns every row and takes no bind arguments.
     */
    String SELECT_ALL = ""
            + "SELECT *\n"
            + "FROM GroupInfo\n"
            + "WHERE 1";

    long id();

    long group_id();

    String im_group_id();

    @Nullable
    String name();

    @Nullable
    String icon_url();

    @Nullable
    Long owner_uid();

    @Nullable
    String type();

    /**
     * Parameters follow the table's column order, so the Mapper can pass cursor values straight
     * through.
     */
    interface Creator<T extends GroupInfoModel> {
        T create(long id, long group_id, @NonNull String im_group_id, @Nullable String name,
                @Nullable String icon_url, @Nullable Long owner_uid, @Nullable String type);
    }

    /**
     * One class serves both select_by_im_group_idMapper and select_allMapper, since both queries
     * select every column in table order.
     */
    final class Mapper<T extends GroupInfoModel> implements RowMapper<T> {
        private final Factory<T> groupInfoModelFactory;

        public Mapper(Factory<T> groupInfoModelFactory) {
            this.groupInfoModelFactory = groupInfoModelFactory;
        }

        /**
         * The three NOT NULL columns are read directly; the nullable ones check isNull first so a
         * SQL NULL maps to null rather than to whatever getLong or getString return for it.
         */
        @Override
        public T map(@NonNull Cursor cursor) {
            // Indexes follow the CREATE TABLE column order, which SELECT * keeps.
            return groupInfoModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getLong(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getString(6)
            );
        }
    }

    final class Marshal {
        /**
         * Collects column values; each builder method puts one key, and asContentValues returns
         * this same object, so later calls still change it.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With null every key stays absent; with a model all seven columns are put, nulls
         * included, so a write sets every column.
         */
        Marshal(@Nullable GroupInfoModel copy) {
            if (copy != null) {
                id(copy.id());
                group_id(copy.group_id());
                im_group_id(copy.im_group_id());
                name(copy.name());
                icon_url(copy.icon_url());
                owner_uid(copy.owner_uid());
                type(copy.type());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal id(long id) {
            contentValues.put(ID, id);
            return this;
        }

        public Marshal group_id(long group_id) {
            contentValues.put(GROUP_ID, group_id);
            return this;
        }

        public Marshal im_group_id(String im_group_id) {
            contentValues.put(IM_GROUP_ID, im_group_id);
            return this;
        }

        public Marshal name(@Nullable String name) {
            contentValues.put(NAME, name);
            return this;
        }

        public Marshal icon_url(@Nullable String icon_url) {
            contentValues.put(ICON_URL, icon_url);
            return this;
        }

        public Marshal owner_uid(@Nullable Long owner_uid) {
            contentValues.put(OWNER_UID, owner_uid);
            return this;
        }

        public Marshal type(@Nullable String type) {
            contentValues.put(TYPE, type);
            return this;
        }
    }

    final class Factory<T extends GroupInfoModel> {
        /**
         * Shared by every Mapper this factory creates.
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
        public Marshal marshal(GroupInfoModel copy) {
            return new Marshal(copy);
        }

        /**
         * Binds the chat service id as the only argument and lists GroupInfo as the table the
         * statement reads.
         */
        public SqlDelightStatement select_by_im_group_id(@NonNull String im_group_id) {
            return new SqlDelightStatement(SELECT_BY_IM_GROUP_ID, new String[]{im_group_id},
                    Collections.singleton(TABLE_NAME));
        }

        /**
         * Each call returns a new Mapper; this one and select_allMapper build identical objects.
         */
        public Mapper<T> select_by_im_group_idMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> select_allMapper() {
            return new Mapper<T>(this);
        }
    }
}
