/*
 * Describes the GameInfo SQLite table and how rows move in and out of it. String constants give
 * the table, its column names, the CREATE statement and the SELECT texts, and the accessor methods
 * are the read-only view of one row. Reading runs from Factory to Mapper to Creator: Mapper pulls
 * each cursor column by position and hands the values to the Factory's creator. Writing goes the
 * other way through Marshal, which turns values into ContentValues keyed by the column constants.
 * The column order in CREATE_TABLE, the Creator parameters and the Mapper indexes must all agree.
 */
package com.dalvebex.model.game;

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
 * Schema, queries and row mapping for the GameInfo table, the local copy of the game catalogue.
 * id is the primary key; the flags are stored as INTEGER 0/1 and read back as Boolean, so a NULL
 * column stays null.
 */
public interface GameInfoModel {
    /**
     * Also passed by select_by_id as the one table the statement reads.
     */
    String TABLE_NAME = "GameInfo";

    /**
     * Marshal uses each column constant as its ContentValues key, so each must spell its column
     * exactly as CREATE_TABLE does.
     */
    String ID = "id";

    String NAME = "name";

    String ICON_URL = "icon_url";

    String ICON_BIG_URL = "icon_big_url";

    String ICON_TITLE_URL = "icon_title_url";

    String ICON_BACKGROUND_URL = "icon_background_url";

    String SCREEN_ORIENTATION = "screen_orientation";

    String HTML_URL = "html_url";

    String PLAY_TYPE = "play_type";

    String TYPE = "type";

    String SUPPORT_VOICE_CHAT = "support_voice_chat";

    String VOICE_CHAT_AUTO_ON = "voice_chat_auto_on";

    String IS_NEW = "is_new";

    String ZIP_URL = "zip_url";

    String JSB_URL = "jsb_url";

    String JSB_RES_URL = "jsb_res_url";

    String BGM_URL = "bgm_url";

    String UPDATE_TIMESTAMP = "update_timestamp";

    String OPEN_DIRECTLY = "open_directly";

    String IS_RECOMMEND = "is_recommend";

    /**
     * Only id is NOT NULL, so every other column may hold NULL. The flags and update_timestamp are
     * INTEGER. The declared order fixes the cursor indexes 0 to 19 that Mapper reads, so a new
     * column belongs at the end here and in the accessors, Creator, Mapper and Marshal together.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE GameInfo (\n"
            + "    id TEXT NOT NULL PRIMARY KEY,\n"
            + "    name TEXT,\n"
            + "    icon_url TEXT,\n"
            + "    icon_big_url TEXT,\n"
            + "    icon_title_url TEXT,\n"
            + "    icon_background_url TEXT,\n"
            + "    screen_orientation TEXT,\n"
            + "    html_url TEXT,\n"
            + "    play_type TEXT,\n"
            + "    type TEXT,\n"
            + "    support_voice_chat INTEGER,\n"
            + "    voice_chat_auto_on INTEGER,\n"
            + "    is_new INTEGER,\n"
            + "    zip_url TEXT,\n"
            + "    jsb_url TEXT,\n"
            + "    jsb_res_url TEXT,\n"
            + "    bgm_url TEXT,\n"
            + "    update_timestamp INTEGER,\n"
            + "    open_directly INTEGER,\n"
            + "    is_recommend INTEGER\n"
            + ")";

    /**
     * WHERE 1 matches every row.
     */
    String SELECT_ALL = ""
            + "SELECT *\n"
            + "FROM GameInfo\n"
            + "WHERE 1";

    /**
     * select_by_id binds the single ?. Since id is the primary key, at most one row comes back.
     */
    String SELECT_BY_ID = ""
            + "SELECT *\n"
            + "FROM GameInfo\n"
            + "WHERE id = ?";

    /**
     * The "double" games: those played by two or more.
     */
    String SELECT_DOUBLE = ""
            + "SELECT *\n"
            + "FROM GameInfo\n"
            + "WHERE type IN (?, ?, ?)";

    /**
     * Takes one bound type value and returns the rows whose type equals it exactly; a row whose
     * type is NULL never matches.
     */
    String SELECT_SINGLE = ""
            + "SELECT *\n"
            + "FROM GameInfo\n"
            + "WHERE type = ?";

    /**
     * Never null, matching the NOT NULL primary key, so Mapper reads it without an isNull check.
     */
    String id();

    @Nullable
    String name();

    @Nullable
    String icon_url();

    @Nullable
    String icon_big_url();

    @Nullable
    String icon_title_url();

    @Nullable
    String icon_background_url();

    @Nullable
    String screen_orientation();

    @Nullable
    String html_url();

    @Nullable
    String play_type();

    @Nullable
    String type();

    /**
     * For this and the other Boolean flags, null means the column is NULL, which is distinct from
     * false.
     */
    @Nullable
    Boolean support_voice_chat();

    @Nullable
    Boolean voice_chat_auto_on();

    @Nullable
    Boolean is_new();

    @Nullable
    String zip_url();

    @Nullable
    String jsb_url();

    @Nullable
    String jsb_res_url();

    @Nullable
    String bgm_url();

    /**
     * Read with getLong and written as a Long, so the full 64-bit range round-trips.
     */
    @Nullable
    Long update_timestamp();

    @Nullable
    Boolean open_directly();

    @Nullable
    Boolean is_recommend();

    /**
     * Builds the concrete row type T. The caller hands it to Factory, and Mapper calls it once per
     * row.
     */
    interface Creator<T extends GameInfoModel> {
        /**
         * Parameters follow the column order. Mapper passes values positionally, so swapping two
         * String parameters here would silently swap their values in every row read.
         */
        T create(String id,
                @Nullable String name,
                @Nullable String icon_url,
                @Nullable String icon_big_url,
                @Nullable String icon_title_url,
                @Nullable String icon_background_url,
                @Nullable String screen_orientation,
                @Nullable String html_url,
                @Nullable String play_type,
                @Nullable String type,
                @Nullable Boolean support_voice_chat,
                @Nullable Boolean voice_chat_auto_on,
                @Nullable Boolean is_new,
                @Nullable String zip_url,
                @Nullable String jsb_url,
                @Nullable String jsb_res_url,
                @Nullable String bgm_url,
                @Nullable Long update_timestamp,
                @Nullable Boolean open_directly,
                @Nullable Boolean is_recommend);
    }

    /**
     * Turns the cursor's current row into a T. It never moves the cursor, so the caller steps
     * through the rows and calls map once per row.
     */
    final class Mapper<T extends GameInfoModel> implements RowMapper<T> {
        private final Factory<T> gameInfoModelFactory;

        public Mapper(Factory<T> gameInfoModelFactory) {
            this.gameInfoModelFactory = gameInfoModelFactory;
        }

        /**
         * Nullable columns go through isNull first so that NULL becomes null. A flag is true only
         * when the stored integer is exactly 1: 1 gives true, 0 gives false, NULL gives null, and
         * any other number such as 2 gives false.
         */
        @Override
        public T map(@NonNull Cursor cursor) {
            // Indexes follow the CREATE TABLE column order, which SELECT * depends on.
            return gameInfoModelFactory.creator.create(
                    cursor.getString(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getInt(10) == 1,
                    cursor.isNull(11) ? null : cursor.getInt(11) == 1,
                    cursor.isNull(12) ? null : cursor.getInt(12) == 1,
                    cursor.isNull(13) ? null : cursor.getString(13),
                    cursor.isNull(14) ? null : cursor.getString(14),
                    cursor.isNull(15) ? null : cursor.getString(15),
                    cursor.isNull(16) ? null : cursor.getString(16),
                    cursor.isNull(17) ? null : cursor.getLong(17),
                    cursor.isNull(18) ? null : cursor.getInt(18) == 1,
                    cursor.isNull(19) ? null : cursor.getInt(19) == 1
            );
        }
    }

    /**
     * Collects values for an insert or update of a GameInfo row. Each setter writes one column and
     * returns this, so calls can be chained. A null argument stores an explicit NULL with putNull,
     * so the column is written as NULL instead of being left out of the ContentValues.
     */
    final class Marshal {
        /**
         * asContentValues hands out this very object, so setter calls made after it still change
         * what the caller holds.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a copy, every column is filled from it first.
         */
        Marshal(@Nullable GameInfoModel copy) {
            // Without a copy the ContentValues starts empty, and only the columns set later appear
            // in it.
            if (copy != null) {
                id(copy.id());
                name(copy.name());
                icon_url(copy.icon_url());
                icon_big_url(copy.icon_big_url());
                icon_title_url(copy.icon_title_url());
                icon_background_url(copy.icon_background_url());
                screen_orientation(copy.screen_orientation());
                html_url(copy.html_url());
                play_type(copy.play_type());
                type(copy.type());
                support_voice_chat(copy.support_voice_chat());
                voice_chat_auto_on(copy.voice_chat_auto_on());
                is_new(copy.is_new());
                zip_url(copy.zip_url());
                jsb_url(copy.jsb_url());
                jsb_res_url(copy.jsb_res_url());
                bgm_url(copy.bgm_url());
                update_timestamp(copy.update_timestamp());
                open_directly(copy.open_directly());
                is_recommend(copy.is_recommend());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        /**
         * Unlike the other setters there is no null branch here. The column is NOT NULL, so an
         * insert needs a real id to pass the table's constraint.
         */
        public Marshal id(String id) {
            contentValues.put(ID, id);
            return this;
        }

        public Marshal name(@Nullable String name) {
            if (name == null) {
                contentValues.putNull(NAME);
            } else {
                contentValues.put(NAME, name);
            }
            return this;
        }

        public Marshal icon_url(@Nullable String icon_url) {
            if (icon_url == null) {
                contentValues.putNull(ICON_URL);
            } else {
                contentValues.put(ICON_URL, icon_url);
            }
            return this;
        }

        public Marshal icon_big_url(@Nullable String icon_big_url) {
            if (icon_big_url == null) {
                contentValues.putNull(ICON_BIG_URL);
            } else {
                contentValues.put(ICON_BIG_URL, icon_big_url);
            }
            return this;
        }

        public Marshal icon_title_url(@Nullable String icon_title_url) {
            if (icon_title_url == null) {
                contentValues.putNull(ICON_TITLE_URL);
            } else {
                contentValues.put(ICON_TITLE_URL, icon_title_url);
            }
            return this;
        }

        public Marshal icon_background_url(@Nullable String icon_background_url) {
            if (icon_background_url == null) {
                contentValues.putNull(ICON_BACKGROUND_URL);
            } else {
                contentValues.put(ICON_BACKGROUND_URL, icon_background_url);
            }
            return this;
        }

        public Marshal screen_orientation(@Nullable String screen_orientation) {
            if (screen_orientation == null) {
                contentValues.putNull(SCREEN_ORIENTATION);
            } else {
                contentValues.put(SCREEN_ORIENTATION, screen_orientation);
            }
            return this;
        }

        public Marshal html_url(@Nullable String html_url) {
            if (html_url == null) {
                contentValues.putNull(HTML_URL);
            } else {
                contentValues.put(HTML_URL, html_url);
            }
            return this;
        }

        public Marshal play_type(@Nullable String play_type) {
            if (play_type == null) {
                contentValues.putNull(PLAY_TYPE);
            } else {
                contentValues.put(PLAY_TYPE, play_type);
            }
            return this;
        }

        public Marshal type(@Nullable String type) {
            if (type == null) {
                contentValues.putNull(TYPE);
            } else {
                contentValues.put(TYPE, type);
            }
            return this;
        }

        /**
         * Stored as 1 or 0, the pair Mapper reads back: true becomes 1 and reads as true, false
         * becomes 0 and reads as false. The same holds for the other Boolean setters.
         */
        public Marshal support_voice_chat(@Nullable Boolean support_voice_chat) {
            if (support_voice_chat == null) {
                contentValues.putNull(SUPPORT_VOICE_CHAT);
            } else {
                contentValues.put(SUPPORT_VOICE_CHAT, support_voice_chat ? 1 : 0);
            }
            return this;
        }

        public Marshal voice_chat_auto_on(@Nullable Boolean voice_chat_auto_on) {
            if (voice_chat_auto_on == null) {
                contentValues.putNull(VOICE_CHAT_AUTO_ON);
            } else {
                contentValues.put(VOICE_CHAT_AUTO_ON, voice_chat_auto_on ? 1 : 0);
            }
            return this;
        }

        public Marshal is_new(@Nullable Boolean is_new) {
            if (is_new == null) {
                contentValues.putNull(IS_NEW);
            } else {
                contentValues.put(IS_NEW, is_new ? 1 : 0);
            }
            return this;
        }

        public Marshal zip_url(@Nullable String zip_url) {
            if (zip_url == null) {
                contentValues.putNull(ZIP_URL);
            } else {
                contentValues.put(ZIP_URL, zip_url);
            }
            return this;
        }

        public Marshal jsb_url(@Nullable String jsb_url) {
            if (jsb_url == null) {
                contentValues.putNull(JSB_URL);
            } else {
                contentValues.put(JSB_URL, jsb_url);
            }
            return this;
        }

        public Marshal jsb_res_url(@Nullable String jsb_res_url) {
            if (jsb_res_url == null) {
                contentValues.putNull(JSB_RES_URL);
            } else {
                contentValues.put(JSB_RES_URL, jsb_res_url);
            }
            return this;
        }

        public Marshal bgm_url(@Nullable String bgm_url) {
            if (bgm_url == null) {
                contentValues.putNull(BGM_URL);
            } else {
                contentValues.put(BGM_URL, bgm_url);
            }
            return this;
        }

        /**
         * Stored as the Long itself in the INTEGER column.
         */
        public Marshal update_timestamp(@Nullable Long update_timestamp) {
            if (update_timestamp == null) {
                contentValues.putNull(UPDATE_TIMESTAMP);
            } else {
                contentValues.put(UPDATE_TIMESTAMP, update_timestamp);
            }
            return this;
        }

        public Marshal open_directly(@Nullable Boolean open_directly) {
            if (open_directly == null) {
                contentValues.putNull(OPEN_DIRECTLY);
            } else {
                contentValues.put(OPEN_DIRECTLY, open_directly ? 1 : 0);
            }
            return this;
        }

        public Marshal is_recommend(@Nullable Boolean is_recommend) {
            if (is_recommend == null) {
                contentValues.putNull(IS_RECOMMEND);
            } else {
                contentValues.put(IS_RECOMMEND, is_recommend ? 1 : 0);
            }
            return this;
        }
    }

    /**
     * Holds the Creator that Mapper uses, and builds the statements and mappers for this table.
     */
    final class Factory<T extends GameInfoModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns an empty Marshal for a new row.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Returns a Marshal already holding every column of copy, so an update only needs the
         * changed columns set.
         */
        @Deprecated
        public Marshal marshal(GameInfoModel copy) {
            return new Marshal(copy);
        }

        /**
         * Binds id as the one argument; for id "g1" the args array is ["g1"]. The table set names
         * GameInfo as what the query reads.
         */
        public SqlDelightStatement select_by_id(String id) {
            List<String> args = new ArrayList<>();
            args.add(id);
            return new SqlDelightStatement(SELECT_BY_ID, args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }

        /**
         * Every query returns all columns, so they share one mapper.
         */
        public Mapper<T> select_by_idMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Built exactly like select_by_idMapper. A new Mapper is made on every call, though it
         * holds no state but this Factory.
         */
        public Mapper<T> select_allMapper() {
            return new Mapper<T>(this);
        }
    }
}
