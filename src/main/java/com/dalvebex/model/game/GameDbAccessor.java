/*
 * Caches GameInfo rows in the SQLite table GameInfo through BriteDatabase. FACTORY converts
 * between rows and GameInfo in both directions, and MAPPER turns the current cursor row into a
 * GameInfo; every query here selects whole rows. Each writer deletes one slice of the table and
 * reinserts a list inside a single transaction. The slices are the whole table, the double slice
 * of types fight, collaboration and multi, or the single slice of type single. Each reader returns
 * one of the same slices and closes its cursor in finally.
 */
package com.dalvebex.model.game;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class GameDbAccessor {

    private final BriteDatabase mBriteDatabase;

    /**
     * The creator receives twenty column values and fills the last three GameInfo constructor
     * arguments with null, 0 and false, so every row read back carries those values.
     */
    private static final GameInfoModel.Factory<GameInfo> FACTORY = new GameInfoModel.Factory<>(
            (id, name, iconUrl, iconBigUrl, iconTitleUrl, iconBackgroundUrl, screenOrientation, htmlUrl, playType,
             type, supportVoiceChat, voiceChatAutoOn, isNew, zipUrl, jsbUrl, jsbResUrl, bgmUrl, updateTimestamp,
             openDirectly, isRecommend) ->
                    new AutoValue_GameInfo(id, name, iconUrl, iconBigUrl, iconTitleUrl, iconBackgroundUrl,
                            screenOrientation, htmlUrl, playType, type, supportVoiceChat, voiceChatAutoOn, isNew,
                            zipUrl, jsbUrl, jsbResUrl, bgmUrl, updateTimestamp, openDirectly, isRecommend,
                            null, 0, false));

    private static final RowMapper<GameInfo>
            MAPPER = FACTORY.select_by_idMapper();

    @Inject
    GameDbAccessor(BriteDatabase mBriteDatabase) {
        this.mBriteDatabase = mBriteDatabase;
    }

    /**
     * Returns null when no row has the id; otherwise only the first matching row is mapped.
     */
    GameInfo getGameInfoById(String id) {
        Cursor cursor = mBriteDatabase.query("SELECT * FROM GameInfo WHERE id = ?", id);
        try {
            if (!cursor.moveToNext()) {
                return null;
            }
            return MAPPER.map(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the whole table: the "1" clause deletes every row before the inserts, so an empty
     * list leaves the table empty. end() sits in finally, so it runs even when an insert throws. On
     * a constraint conflict, the later insert replaces the existing row.
     */
    void putAll(List<GameInfo> listGame) {
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            mBriteDatabase.delete("GameInfo", "1");
            for (int i = 0, size = listGame.size(); i < size; i++) {
                mBriteDatabase.insert("GameInfo",
                        FACTORY.marshal(listGame.get(i)).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    List<GameInfo> getAll() {
        // WHERE 1 matches every row; the list is presized to the cursor's row count.
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM GameInfo\nWHERE 1");
        try {
            List<GameInfo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(MAPPER.map(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Only rows typed fight, collaboration or multi are deleted first, so single rows survive. The
     * list is inserted whatever its types, and on a constraint conflict the incoming row replaces
     * the stored one. end() in finally rolls back unless markSuccessful() was reached.
     */
    void putAllDoubleGame(List<GameInfo> listGame) {
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            mBriteDatabase.delete("GameInfo", "type in (?, ?, ?)", "fight", "collaboration", "multi");
            for (int i = 0, size = listGame.size(); i < size; i++) {
                mBriteDatabase.insert("GameInfo",
                        FACTORY.marshal(listGame.get(i)).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Mirror of putAllDoubleGame for the slice typed "single"; rows of other types are kept.
     */
    void putAllSingleGame(List<GameInfo> listGame) {
        BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            mBriteDatabase.delete("GameInfo", "type = ?", "single");
            for (int i = 0, size = listGame.size(); i < size; i++) {
                mBriteDatabase.insert("GameInfo",
                        FACTORY.marshal(listGame.get(i)).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Reads the same three types that putAllDoubleGame replaces, so a write followed by this read
     * returns that slice.
     */
    List<GameInfo> getAllDoubleGame() {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM GameInfo\nWHERE type IN (?, ?, ?)", "fight",
                "collaboration", "multi");
        try {
            List<GameInfo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(MAPPER.map(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    List<GameInfo> getAllSingleGame() {
        Cursor cursor = mBriteDatabase.query("SELECT *\nFROM GameInfo\nWHERE type = ?", "single");
        try {
            List<GameInfo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(MAPPER.map(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
