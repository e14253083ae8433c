/*
 * Defines the UserInfo table schema and two queries as string constants, a read interface over one
 * row, and three nested helpers that sit between rows and objects. Factory holds the caller's
 * Creator plus the column adapters for birthday and latest_location. It hands itself to Mapper,
 * which reads a Cursor row by fixed index and decodes those two columns through the adapters. It
 * hands the same adapters to Marshal, which encodes values back into ContentValues. Marshal writes
 * is_follower as 1, 0 or NULL, and Mapper reads 1 back as true and any other number as false.
 */
package com.dalvebex.model.user_info.types;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Schema, queries and row mapping for the UserInfo table, one row per uid. birthday and
 * latest_location are stored as TEXT through the column adapters; is_follower is stored as 0 or 1.
 */
public interface UserInfoModel {
    String TABLE_NAME = "UserInfo";

    String UID = "uid";

    String ID = "id";

    String USERNAME = "username";

    String GENDER = "gender";

    String COUNTRY = "country";

    String PROVINCE = "province";

    String CITY = "city";

    String AVATAR_URL = "avatar_url";

    String SIGNATURE = "signature";

    String BIRTHDAY = "birthday";

    String LATEST_LOCATION = "latest_location";

    String VOICE_URL = "voice_url";

    String ACHIEVEMENT_LEVEL = "achievement_level";

    /**
     * Stored as INTEGER: Marshal writes 1 for true and 0 for false, and Mapper turns only a stored
     * 1 back into true.
     */
    String IS_FOLLOWER = "is_follower";

    String LEVEL = "level";

    String PENDANT_DECORATION_URL = "pendant_decoration_url";

    String BACKGROUND_DECORATION_URL = "background_decoration_url";

    String PENDANT_STATIC_DECORATION_URL = "pendant_static_decoration_url";

    String PENDANT_DECORATION_SMALL_URL = "pendant_decoration_small_url";

    /**
     * Column order is the order Mapper reads under SELECT *.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE " + UserInfoModel.TABLE_NAME + " (\n"
            + "  " + UID + " INTEGER NOT NULL PRIMARY KEY,\n"
            + "  " + ID + " TEXT NOT NULL,\n"
            + "  " + USERNAME + " TEXT NOT NULL,\n"
            + "  " + GENDER + " INTEGER NOT NULL,\n"
            + "  " + COUNTRY + " TEXT,\n"
            + "  " + PROVINCE + " TEXT,\n"
            + "  " + CITY + " TEXT,\n"
            + "  " + AVATAR_URL + " TEXT,\n"
            + "  " + SIGNATURE + " TEXT,\n"
            + "  " + BIRTHDAY + " TEXT,\n"
            + "  " + LATEST_LOCATION + " TEXT,\n"
            + "  " + VOICE_URL + " TEXT,\n"
            + "  " + ACHIEVEMENT_LEVEL + " TEXT,\n"
            + "  " + IS_FOLLOWER + " INTEGER,\n"
            + "  " + LEVEL + " INTEGER,\n"
            + "  " + PENDANT_DECORATION_URL + " TEXT,\n"
            + "  " + BACKGROUND_DECORATION_URL + " TEXT,\n"
            + "  " + PENDANT_STATIC_DECORATION_URL + " TEXT,\n"
            + "  " + PENDANT_DECORATION_SMALL_URL + " TEXT"
            + "\n)";

    /**
     * Takes exactly one bind argument, the uid.
     */
    String SELECT_BY_UID = ""
            + "SELECT *\n"
            + "FROM " + UserInfoModel.TABLE_NAME + "\n"
            + "WHERE " + UserInfoModel.UID + " = ?";

    /**
     * Prefix of the IN query; the caller appends one placeholder per uid, e.g. "(?,?,?)".
     */
    String SELECT_IN_UIDS = ""
            + "SELECT *\n"
            + "FROM " + UserInfoModel.TABLE_NAME + "\n"
            + "WHERE " + UserInfoModel.UID + " IN ";

    /**
     * Primary key, so a replace with the same uid targets the same row.
     */
    long uid();

    /**
     * The column is NOT NULL, so Mapper reads it without an isNull check; the same holds for
     * username and gender.
     */
    @NonNull
    String id();

    @NonNull
    String username();

    int gender();

    @Nullable
    String country();

    @Nullable
    String province();

    @Nullable
    String city();

    @Nullable
    String avatar_url();

    @Nullable
    String signature();

    /**
     * Decoded from TEXT by Factory.birthdayAdapter; null when the column is NULL, in which case
     * the adapter is never called.
     */
    @Nullable
    ZonedDateTime birthday();

    /**
     * Decoded from TEXT by Factory.latest_locationAdapter, with the same NULL rule as birthday.
     */
    @Nullable
    DbLocation latest_location();

    @Nullable
    String voice_url();

    @Nullable
    String achievement_level();

    /**
     * Has three states: null for a NULL column, true for a stored 1, and false for any other
     * stored number.
     */
    @Nullable
    Boolean is_follower();

    @Nullable
    Integer level();

    @Nullable
    String pendant_decoration_url();

    @Nullable
    String background_decoration_url();

    @Nullable
    String pendant_static_decoration_url();

    @Nullable
    String pendant_decoration_small_url();

    interface Creator<T extends UserInfoModel> {
        /**
         * The argument order matches the column indexes Mapper reads, from uid at 0 through
         * pendant_decoration_small_url at 18.
         */
        T create(long uid, @NonNull String id, @NonNull String username, int gender, @Nullable String country,
                 @Nullable String province, @Nullable String city, @Nullable String avatar_url,
                 @Nullable String signature, @Nullable ZonedDateTime birthday, @Nullable DbLocation latest_location,
                 @Nullable String voice_url, @Nullable String achievement_level, @Nullable Boolean is_follower,
                 @Nullable Integer level, @Nullable String pendant_decoration_url,
                 @Nullable String background_decoration_url, @Nullable String pendant_static_decoration_url,
                 @Nullable String pendant_decoration_small_url);
    }

    /**
     * Takes the whole Factory so that map can reach the creator and both column adapters.
     */
    final class Mapper<T extends UserInfoModel> implements RowMapper<T> {
        private final Factory<T> userInfoModelFactory;

        public Mapper(Factory<T> userInfoModelFactory) {
            this.userInfoModelFactory = userInfoModelFactory;
        }

        /**
         * Columns 1 to 3 are read without isNull because the schema declares them NOT NULL.
         * is_follower gives true only for a stored 1, so 0 or 2 both give false.
         */
        @Override
        public T map(@NonNull Cursor cursor) {
            // Indexes 0 to 18 follow the CREATE TABLE column order. A NULL column gives null
            // without calling its adapter.
            return userInfoModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : userInfoModelFactory.birthdayAdapter.decode(cursor.getString(9)),
                    cursor.isNull(10) ? null : userInfoModelFactory.latest_locationAdapter.decode(cursor.getString(10)),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.isNull(12) ? null : cursor.getString(12),
                    cursor.isNull(13) ? null : cursor.getInt(13) == 1,
                    cursor.isNull(14) ? null : cursor.getInt(14),
                    cursor.isNull(15) ? null : cursor.getString(15),
                    cursor.isNull(16) ? null : cursor.getString(16),
                    cursor.isNull(17) ? null : cursor.getString(17),
                    cursor.isNull(18) ? null : cursor.getString(18)
            );
        }
    }

    /**
     * Builds ContentValues for writing a row. Each setter puts one column and returns this, so
     * calls can be chained.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * birthday() uses this to turn a ZonedDateTime into stored TEXT; Factory supplies it so
         * that reads and writes go through the same adapter.
         */
        private final ColumnAdapter<ZonedDateTime, String> birthdayAdapter;

        private final ColumnAdapter<DbLocation, String> latest_locationAdapter;

        /**
         * With a copy, all 19 columns are filled, so a replace writes the whole row.
         */
        Marshal(@Nullable UserInfoModel copy, ColumnAdapter<ZonedDateTime, String> birthdayAdapter,
                ColumnAdapter<DbLocation, String> latest_locationAdapter) {
            // The adapters are assigned before the copy branch because birthday() and
            // latest_location() need them while copying.
            this.birthdayAdapter = birthdayAdapter;
            this.latest_locationAdapter = latest_locationAdapter;
            // Without a copy, contentValues starts empty and only columns set later are written.
            if (copy != null) {
                uid(copy.uid());
                id(copy.id());
                username(copy.username());
                gender(copy.gender());
                country(copy.country());
                province(copy.province());
                city(copy.city());
                avatar_url(copy.avatar_url());
                signature(copy.signature());
                birthday(copy.birthday());
                latest_location(copy.latest_location());
                voice_url(copy.voice_url());
                achievement_level(copy.achievement_level());
                // Goes through its setter so that the Boolean becomes 1, 0 or NULL rather than
                // being put as is.
                is_follower(copy.is_follower());
                level(copy.level());
                pendant_decoration_url(copy.pendant_decoration_url());
                background_decoration_url(copy.background_decoration_url());
                pendant_static_decoration_url(copy.pendant_static_decoration_url());
                pendant_decoration_small_url(copy.pendant_decoration_small_url());
            }
        }

        /**
         * Returns the live field, not a snapshot, so later setter calls still change what the
         * caller holds.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal uid(long uid) {
            contentValues.put(UID, uid);
            return this;
        }

        /**
         * id and username must not be null when the row is written, since both columns are NOT
         * NULL.
         */
        public Marshal id(String id) {
            contentValues.put(ID, id);
            return this;
        }

        public Marshal username(String username) {
            contentValues.put(USERNAME, username);
            return this;
        }

        /**
         * gender is a NOT NULL column; the primitive parameter means it always carries a value.
         */
        public Marshal gender(int gender) {
            contentValues.put(GENDER, gender);
            return this;
        }

        /**
         * A null value puts an explicit null for the column, and the same rule holds for the other
         * plain String setters.
         */
        public Marshal country(String country) {
            contentValues.put(COUNTRY, country);
            return this;
        }

        public Marshal province(String province) {
            contentValues.put(PROVINCE, province);
            return this;
        }

        public Marshal city(String city) {
            contentValues.put(CITY, city);
            return this;
        }

        public Marshal avatar_url(String avatar_url) {
            contentValues.put(AVATAR_URL, avatar_url);
            return this;
        }

        public Marshal signature(String signature) {
            contentValues.put(SIGNATURE, signature);
            return this;
        }

        /**
         * A null value writes an explicit NULL, so a replace clears the column.
         */
        public Marshal birthday(@Nullable ZonedDateTime birthday) {
            if (birthday != null) {
                contentValues.put(BIRTHDAY, birthdayAdapter.encode(birthday));
            } else {
                contentValues.putNull(BIRTHDAY);
            }
            return this;
        }

        /**
         * Follows the same rule as birthday: TEXT encoded through latest_locationAdapter, or an
         * explicit NULL.
         */
        public Marshal latest_location(@Nullable DbLocation latest_location) {
            if (latest_location != null) {
                contentValues.put(LATEST_LOCATION, latest_locationAdapter.encode(latest_location));
            } else {
                contentValues.putNull(LATEST_LOCATION);
            }
            return this;
        }

        public Marshal voice_url(String voice_url) {
            contentValues.put(VOICE_URL, voice_url);
            return this;
        }

        public Marshal achievement_level(String achievement_level) {
            contentValues.put(ACHIEVEMENT_LEVEL, achievement_level);
            return this;
        }

        /**
         * Example: TRUE puts 1, FALSE puts 0 and null puts NULL; Mapper turns these back into
         * true, false and null.
         */
        public Marshal is_follower(@Nullable Boolean is_follower) {
            if (is_follower == null) {
                contentValues.putNull(IS_FOLLOWER);
            } else {
                contentValues.put(IS_FOLLOWER, is_follower ? 1 : 0);
            }
            return this;
        }

        /**
         * A null Integer is put directly as null, which needs no branch because no value mapping
         * is done, unlike is_follower.
         */
        public Marshal level(@Nullable Integer level) {
            contentValues.put(LEVEL, level);
            return this;
        }

        public Marshal pendant_decoration_url(String pendant_decoration_url) {
            contentValues.put(PENDANT_DECORATION_URL, pendant_decoration_url);
            return this;
        }

        public Marshal background_decoration_url(String background_decoration_url) {
            contentValues.put(BACKGROUND_DECORATION_URL, background_decoration_url);
            return this;
        }

        public Marshal pendant_static_decoration_url(String pendant_static_decoration_url) {
            contentValues.put(PENDANT_STATIC_DECORATION_URL, pendant_static_decoration_url);
            return this;
        }

        public Marshal pendant_decoration_small_url(String pendant_decoration_small_url) {
            contentValues.put(PENDANT_DECORATION_SMALL_URL, pendant_decoration_small_url);
            return this;
        }
    }

    /**
     * Entry point for the table: it holds the creator and both column adapters and hands them to
     * every Mapper and Marshal it makes.
     */
    final class Factory<T extends UserInfoModel> {
        public final Creator<T> creator;

        /**
         * Mapper uses this to decode and Marshal to encode, so the two directions must round-trip
         * for a stored birthday to read back as the date that was written.
         */
        public final ColumnAdapter<ZonedDateTime, String> birthdayAdapter;

        public final ColumnAdapter<DbLocation, String> latest_locationAdapter;

        public Factory(Creator<T> creator, ColumnAdapter<ZonedDateTime, String> birthdayAdapter,
                       ColumnAdapter<DbLocation, String> latest_locationAdapter) {
            this.creator = creator;
            this.birthdayAdapter = birthdayAdapter;
            this.latest_locationAdapter = latest_locationAdapter;
        }

        /**
         * Starts an empty Marshal that uses this factory's adapters.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null, birthdayAdapter, latest_locationAdapter);
        }

        /**
         * Prefills all 19 columns from copy, using this factory's adapters for birthday and
         * latest_location.
         */
        @Deprecated
        public Marshal marshal(UserInfoModel copy) {
            return new Marshal(copy, birthdayAdapter, latest_locationAdapter);
        }

        public Mapper<T> select_by_uidMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Same mapper as select_by_uidMapper, because both queries return every column.
         */
        public Mapper<T> select_in_uidsMapper() {
            return new Mapper<T>(this);
        }

        /**
         * The uid is written into the SQL text, so the argument array is always empty.
         */
        public SqlDelightStatement select_by_uid(long uid) {
            // Example: uid 7 gives the text "WHERE uid = 7"; the table set passed alongside it
            // names only UserInfo.
            List<String> args = new ArrayList<>();
            return new SqlDelightStatement(
                    "SELECT *\nFROM " + TABLE_NAME + "\nWHERE " + UID + " = " + uid,
                    args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }
    }
}
