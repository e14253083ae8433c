/*
 * Describes the IMExtra SQLite table, keyed by uid, with two nullable timestamps stored as TEXT
 * and converted through ColumnAdapters. Factory holds the row Creator and both adapters. Mapper
 * uses them to turn cursor rows into model instances. Marshal uses the same adapters to build
 * ContentValues for writes. A caller builds one Factory, then takes Mappers for reads and Marshals
 * for writes from it, so encoding and decoding share the same adapters.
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

public interface IMExtraModel {
  String TABLE_NAME = "IMExtra";

  String UID = "uid";

  String FEED_CREATED_AT = "feed_created_at";

  String GAME_SHOW_AT = "game_show_at";

  /**
   * Column order is uid, feed_created_at, game_show_at. Mapper reads columns by position 0, 1 and
   * 2, so SELECT * results depend on this order.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE IMExtra (\n"
      + "    uid INTEGER NOT NULL PRIMARY KEY,\n"
      + "    feed_created_at TEXT,\n"
      + "    game_show_at TEXT\n"
      + ")";

  /**
   * WHERE 1 is always true, so every row is returned.
   */
  String SELECT_ALL = ""
      + "SELECT *\n"
      + "FROM IMExtra\n"
      + "WHERE 1";

  String SELECT_BY_UID = ""
      + "SELECT *\n"
      + "FROM IMExtra\n"
      + "WHERE uid = ?";

  long uid();

  @Nullable
  ZonedDateTime feed_created_at();

  @Nullable
  ZonedDateTime game_show_at();

  interface Creator<T extends IMExtraModel> {
    T create(long uid, @Nullable ZonedDateTime feed_created_at,
        @Nullable ZonedDateTime game_show_at);
  }

  final class Mapper<T extends IMExtraModel> implements RowMapper<T> {
    private final Factory<T> iMExtraModelFactory;

    public Mapper(Factory<T> iMExtraModelFactory) {
      this.iMExtraModelFactory = iMExtraModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Each timestamp column is checked with isNull before decoding, so the adapter only receives
      // non-null strings and a SQL NULL becomes a null field.
      return iMExtraModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : iMExtraModelFactory.feed_created_atAdapter.decode(cursor.getString(1)),
          cursor.isNull(2) ? null : iMExtraModelFactory.game_show_atAdapter.decode(cursor.getString(2))
      );
    }
  }

  final class Marshal {
    /**
     * A single instance is mutated by every setter, and asContentValues returns that same object,
     * so setter calls made after it is read still change it.
     */
    protected final ContentValues contentValues = new ContentValues();

    private final ColumnAdapter<ZonedDateTime, String> feed_created_atAdapter;

    private final ColumnAdapter<ZonedDateTime, String> game_show_atAdapter;

    /**
     * With a non-null copy, all three columns are prefilled from it. A null timestamp in the copy
     * becomes an explicit NULL entry.
     */
    Marshal(@Nullable IMExtraModel copy, ColumnAdapter<ZonedDateTime, String> feed_created_atAdapter, ColumnAdapter<ZonedDateTime, String> game_show_atAdapter) {
      this.feed_created_atAdapter = feed_created_atAdapter;
      this.game_show_atAdapter = game_show_atAdapter;
      if (copy != null) {
        uid(copy.uid());
        feed_created_at(copy.feed_created_at());
        game_show_at(copy.game_show_at());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * A null value is written as an explicit NULL rather than left out, so an update built this
     * way clears the column.
     */
    public Marshal feed_created_at(@Nullable ZonedDateTime feed_created_at) {
      if (feed_created_at != null) {
        contentValues.put(FEED_CREATED_AT, feed_created_atAdapter.encode(feed_created_at));
      } else {
        contentValues.putNull(FEED_CREATED_AT);
      }
      return this;
    }

    public Marshal game_show_at(@Nullable ZonedDateTime game_show_at) {
      if (game_show_at != null) {
        contentValues.put(GAME_SHOW_AT, game_show_atAdapter.encode(game_show_at));
      } else {
        contentValues.putNull(GAME_SHOW_AT);
      }
      return this;
    }

    public Marshal uid(long uid) {
      contentValues.put(UID, uid);
      return this;
    }
  }

  final class Factory<T extends IMExtraModel> {
    public final Creator<T> creator;

    public final ColumnAdapter<ZonedDateTime, String> feed_created_atAdapter;

    public final ColumnAdapter<ZonedDateTime, String> game_show_atAdapter;

    public Factory(Creator<T> creator, ColumnAdapter<ZonedDateTime, String> feed_created_atAdapter, ColumnAdapter<ZonedDateTime, String> game_show_atAdapter) {
      this.creator = creator;
      this.feed_created_atAdapter = feed_created_atAdapter;
      this.game_show_atAdapter = game_show_atAdapter;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null, feed_created_atAdapter, game_show_atAdapter);
    }

    @Deprecated
    public Marshal marshal(IMExtraModel copy) {
      return new Marshal(copy, feed_created_atAdapter, game_show_atAdapter);
    }

    public Mapper<T> select_allMapper() {
      return new Mapper<T>(this);
    }

    /**
     * The uid is a long and is written into the SQL text as digits, which leaves the argument
     * array empty. The singleton set names IMExtra as the only table the statement reads.
     */
    public SqlDelightStatement select_by_uid(long uid) {
      List<String> args = new ArrayList<>();
      return new SqlDelightStatement("SELECT *\nFROM IMExtra\nWHERE uid = " + uid, args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
    }

    /**
     * Same mapper as select_allMapper, since both queries return all three columns in table order.
     */
    public Mapper<T> select_by_uidMapper() {
      return new Mapper<T>(this);
    }
  }
}
