package com.dalvebex.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvebex.model.feed_notice.FeedNoticeModel;
import com.dalvebex.model.game.GameInfoModel;
import com.dalvebex.model.group.GroupInfoModel;
import com.dalvebex.model.user_info.types.FollowingInfoModel;
import com.dalvebex.model.user_info.types.FriendInfoModel;
import com.dalvebex.model.user_info.types.IMExtraModel;
import com.dalvebex.model.user_info.types.UserExtraModel;
import com.dalvebex.model.user_info.types.UserInfoModel;

/**
 * The app's local database: the tables the DbAccessors read and write, created from the
 * CREATE_TABLE statements of their models. Every table holds copies of server data, so an upgrade
 * drops them all and creates them anew.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "model.db";

    public static final int DB_VERSION = 1;

    private static final String[] CREATE_TABLES = {
            UserInfoModel.CREATE_TABLE,
            FriendInfoModel.CREATE_TABLE,
            UserExtraModel.CREATE_TABLE,
            FollowingInfoModel.CREATE_TABLE,
            GameInfoModel.CREATE_TABLE,
            IMExtraModel.CREATE_TABLE,
            GroupInfoModel.CREATE_TABLE,
            FeedNoticeModel.CREATE_TABLE,
    };

    private static final String[] TABLES = {
            "UserInfo", "FriendInfo", "UserExtra", "FollowingInfo", "GameInfo", "IMExtra", "GroupInfo", "FeedNotice",
    };

    /**
     * A null name keeps the database in memory, for tests.
     */
    public DbOpenHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    public DbOpenHelper(Context context) {
        this(context, DB_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String createTable : CREATE_TABLES) {
            db.execSQL(createTable);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
