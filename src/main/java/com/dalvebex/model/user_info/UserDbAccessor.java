/*
 * Reads and writes cached user rows in the UserInfo SQLite table through SqlBrite, building a
 * Friend or NonFriend for each row. Every read maps rows with one SqlDelight mapper whose creator
 * also queries the friend and extra-info accessors by uid, so each mapped row costs two more
 * lookups. Single, batched and observed reads share that mapper, and writes marshal a model back
 * to content values through the same factory, replacing any conflicting row.
 */
package com.dalvebex.model.user_info;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.time.Clocks;
import com.dalvebex.common.utils.time.TimeSource;
import com.dalvebex.model.user_info.types.DbLocation;
import com.dalvebex.model.user_info.types.DbLocationAdapter;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.FriendInfo;
import com.dalvebex.model.user_info.types.NonFriend;
import com.dalvebex.model.user_info.types.UserExtraInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.utils.SqlUtil;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import rx.Observable;

class UserDbAccessor {

    /**
     * SqlUtil.makeSelectInSql appends the IN list for a given count to this prefix, and the uids
     * themselves are bound as separate arguments.
     */
    private static final String SELECT_IN_UIDS =
            "SELECT *\n" +
                    "FROM UserInfo\n" +
                    "WHERE uid IN ";

    // Maximum number of uids bound into a single IN query
    private static final int PAGE_SIZE = 50;

    /**
     * Generated SqlDelight code calls create once per row with its column values; the two
     * accessors add friendship and remark data that UserInfo itself does not hold.
     */
    private static class UserCreator implements UserInfoModel.Creator<UserInfoModel> {

        private final FriendDbAccessor mFriendDbAccessor;
        private final UserExtraDbAccessor mUserExtraDbAccessor;

        UserCreator(FriendDbAccessor friendDbAccessor, UserExtraDbAccessor userExtraDbAccessor) {
            mFriendDbAccessor = friendDbAccessor;
            mUserExtraDbAccessor = userExtraDbAccessor;
        }

        @Override
        public UserInfoModel create(long uid, @NonNull String username, @NonNull String nickname, int gender,
                                    @Nullable String avatarUrl, @Nullable String avatarSmallUrl, @Nullable String signature,
                                    @Nullable String city, @Nullable String province,
                                    @Nullable ZonedDateTime accountHelper, @Nullable DbLocation location,
                                    @Nullable String birthday, @Nullable String hometown, @Nullable Boolean hasNewMessage,
                                    Integer age, @Nullable String vipName, @Nullable String blurredAvatarUrl,
                                    @Nullable String likeNum, @Nullable String questMapMini
        ) {
            // These run their own queries while the caller's cursor is still open, once for every
            // mapped row.
            List<FriendInfo> userFriends = mFriendDbAccessor.get(uid);
            List<UserExtraInfo> userExtraInfos = mUserExtraDbAccessor.get(uid);
            // Only the first extra-info row's remark is used; with none, the remark is the empty
            // string.
            String remark = userExtraInfos.isEmpty() ? "" : userExtraInfos.get(0).remark();

            // Any friend row makes the user a Friend, and only the first FriendInfo is kept.
            // Fields not stored in UserInfo get fixed defaults; a NULL is_follower or level
            // becomes false or 0, as in Friend.compose.
            if (userFriends.isEmpty()) {
                return NonFriend.create(uid, username, nickname, gender, avatarUrl, avatarSmallUrl, signature, city,
                        province, accountHelper, location, birthday, hometown, null, null,
                        hasNewMessage != null && hasNewMessage, age != null ? age : 0, vipName,
                        blurredAvatarUrl, likeNum, questMapMini, false, null, 0, null, null, 0L, "0", false, false,
                        false, "", 0L, "", "", null, false, false, remark);
            } else {
                return Friend.create(uid, username, nickname, gender, avatarUrl, avatarSmallUrl, signature, city,
                        province, accountHelper, location, birthday, hometown,
                        hasNewMessage != null && hasNewMessage, age != null ? age : 0, vipName,
                        blurredAvatarUrl, likeNum, questMapMini, false, null, 0, null, null, 0L, "0", false, false,
                        false, "", 0L, "", "", null, false, false, remark, userFriends.get(0));
            }
        }

    }


    private final BriteDatabase mBriteDatabase;
    private final UserInfoModel.Factory<UserInfoModel> mUserFactory;
    private final RowMapper<UserInfoModel> mUserMapper;

    @Inject
    UserDbAccessor(BriteDatabase database, FriendDbAccessor friendDbAccessor, UserExtraDbAccessor userExtraDbAccessor, Gson gson) {
        mBriteDatabase = database;
        // The factory pairs the creator with a TimeSource and a Gson-backed DbLocationAdapter, and
        // put marshals through this same factory, so reads and writes share them.
        mUserFactory = new UserInfoModel.Factory<>(
                new UserCreator(friendDbAccessor, userExtraDbAccessor),
                new TimeSource(Clocks.instance()),
                new DbLocationAdapter(gson)
        );
        // Reused for every query here, each of which selects all UserInfo columns.
        mUserMapper = mUserFactory.select_by_uidMapper();
    }

    /**
     * getIn keeps each batch at most PAGE_SIZE long; rows come back in cursor order rather than
     * input order, and uids with no row are simply absent.
     */
    private List<UserInfoModel> getInOnePage(long[] uids) {
        final Cursor cursor = mBriteDatabase.query(
                SqlUtil.makeSelectInSql(SELECT_IN_UIDS, uids.length),
                SqlUtil.makeSelectInArgs(uids)
        );
        try {
            // getCount only sizes the list; the finally block closes the cursor even if mapping
            // throws.
            List<UserInfoModel> users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                users.add(mUserMapper.map(cursor));
            }
            return users;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns a list of zero or one element so callers can treat it like getIn's result.
     */
    List<UserInfoModel> get(long uid) {
        final Cursor cursor = mBriteDatabase.query("SELECT *\nFROM UserInfo\nWHERE uid = ?", String.valueOf(uid));
        try {
            if (cursor.moveToFirst()) {
                return Collections.singletonList(mUserMapper.map(cursor));
            } else {
                return Collections.emptyList();
            }
        } finally {
            cursor.close();
        }
    }

    List<UserInfoModel> getIn(long... uids) {
        List<UserInfoModel> res = new ArrayList<>(uids.length);
        // Example: 120 uids give ceil(2.4) = 3 pages; pages 0 and 1 copy 50 ids each and the last
        // copies 120 - 100 = 20. An empty array gives 0 pages and an empty list.
        int pages = (int) Math.ceil(uids.length / (double) PAGE_SIZE);
        for (int i = 0; i < pages; i++) {
            // Only the last page can be shorter than PAGE_SIZE; with exactly 50 uids it gets 50 -
            // 0 = 50 ids.
            if (i == pages - 1) {
                long[] pageIds = new long[uids.length - i * PAGE_SIZE];
                System.arraycopy(uids, PAGE_SIZE * i, pageIds, 0, pageIds.length);
                res.addAll(getInOnePage(pageIds));
            } else {
                long[] pageIds = new long[PAGE_SIZE];
                System.arraycopy(uids, PAGE_SIZE * i, pageIds, 0, PAGE_SIZE);
                res.addAll(getInOnePage(pageIds));
            }
        }
        return res;
    }

    /**
     * SqlBrite re-runs this query whenever the UserInfo table is changed through mBriteDatabase,
     * so the stream emits the current row again after each such write.
     */
    Observable<UserInfoModel> observeUserInfo(long uid) {
        return mBriteDatabase.createQuery("UserInfo", "SELECT *\nFROM UserInfo\nWHERE uid = ?", String.valueOf(uid))
                .map(query -> {
                    Cursor cursor = query.run();
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                return mUserMapper.map(cursor);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    // A missing row maps to null, which the filter drops, so an absent user
                    // produces no emission instead of a null item.
                    return null;
                }).filter(o -> o != null);
    }

    /**
     * CONFLICT_REPLACE removes any row that clashes on a unique constraint before inserting, so
     * writing a model that clashes with a stored row overwrites it.
     */
    void put(UserInfoModel userInfoModel) {
        mBriteDatabase.insert("UserInfo", mUserFactory.marshal(userInfoModel).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * All inserts share one transaction: if any throws, markSuccessful is skipped and end rolls
     * the batch back, and SqlBrite notifies observers once when the transaction ends rather than
     * once per row.
     */
    void put(List<? extends UserInfoModel> list) {
        final BriteDatabase.Transaction transaction = mBriteDatabase.newTransaction();
        try {
            for (int i = 0, l = list.size(); i < l; i++) {
                mBriteDatabase.insert("UserInfo", mUserFactory.marshal(list.get(i)).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }
}
