/*
 * Loads and stores user profiles by combining a local database cache with network calls, and turns
 * each API user into a Friend, NonFriend or Self model. API_USER_MAPPER decides between friend and
 * non-friend, and mUserSaver writes a model to both the friend table and the user table. Batch
 * lookups read the cache first, fetch only the missing ids from the network in pages of 50, store
 * those rows, and then put the results back in the order the ids were requested. Every edit to the
 * user's own profile goes through updateSelfInfo. Remarks live in a separate extra-info table,
 * which a paged refresh replaces in full.
 */
package com.dalvebex.model.user_info;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.types.ApiUser;
import com.dalvebex.model.user_info.types.DbLocation;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.FriendInfo;
import com.dalvebex.model.user_info.types.FriendRequest;
import com.dalvebex.model.user_info.types.NonFriend;
import com.dalvebex.model.user_info.types.PagedUserExtraInfo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.SelfUpdateParam;
import com.dalvebex.model.user_info.types.UserExtraInfo;
import com.dalvebex.model.user_info.types.UserExtraModel;
import com.dalvebex.model.user_info.types.UserInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

import timber.log.Timber;

public class UserRepo {

    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static final long INVALID_UID = -1;
    public static final String INVALID_ID = "-1";

    /**
     * batchUserInfoUnordered compares against this exact instance by reference to skip the
     * network, so a cache miss list must be replaced by EMPTY, not by a fresh zero-length array.
     */
    private static final long[] EMPTY = new long[0];

    private final UserInfoApi mUserInfoApi;
    private final SelfApi mSelfApi;
    private final UserDbAccessor mUserDbAccessor;
    private final FriendDbAccessor mFriendDbAccessor;
    private final UserExtraDbAccessor mUserExtraDbAccessor;

    /**
     * Keeps the friend table in step with the model type: a Friend stores its friend info, and any
     * other model deletes that uid's friend row. Only after that is the user row written.
     */
    private final Action1<UserInfoModel> mUserSaver;
    /**
     * Turns an API user into a Friend or NonFriend model. The model carries the first cached
     * extra-info row for that uid, or UserExtraInfo.fake() when there is none.
     */
    private final Func1<ApiUser, UserInfoModel> API_USER_MAPPER;

    @Inject
    UserRepo(UserInfoApi userInfoApi,
             UserDbAccessor userDbAccessor,
             SelfApi selfApi,
             FriendDbAccessor friendDbAccessor,
             UserExtraDbAccessor userExtraDbAccessor) {
        mUserInfoApi = userInfoApi;
        mSelfApi = selfApi;
        mUserDbAccessor = userDbAccessor;
        mFriendDbAccessor = friendDbAccessor;
        mUserExtraDbAccessor = userExtraDbAccessor;

        mUserSaver = newUser -> {
            if (newUser instanceof Friend) {
                mFriendDbAccessor.put(((Friend) newUser).friendInfo());
            } else {
                mFriendDbAccessor.delete(newUser.uid());
            }
            mUserDbAccessor.put(newUser);
        };

        API_USER_MAPPER = u -> {
            List<UserExtraInfo> extraInfos = mUserExtraDbAccessor.get(u.uid());
            if (u.is_friend()) {
                return Friend.createFrom(u, extraInfos.isEmpty() ? UserExtraInfo.fake() : extraInfos.get(0));
            } else {
                FriendRequest mine = u.from_me_friendship_request();
                FriendRequest heNew = u.to_me_friendship_request();
                // A non-friend still becomes a Friend when requests exist in both directions, or
                // when either request has status 3. For example, a request from me with status 1
                // and none toward me yields a NonFriend.
                if ((mine != null && heNew != null) || (mine != null && mine.status() == 3) || (heNew != null && heNew.status() == 3)) {
                    return Friend.createFrom(u, extraInfos.isEmpty() ? UserExtraInfo.fake() : extraInfos.get(0));
                } else {
                    return NonFriend.createFromApiUser(u, extraInfos.isEmpty() ? UserExtraInfo.fake() : extraInfos.get(0));
                }
            }
        };
    }

    /**
     * Returns the uids in list order, in an array of the same length as the list.
     */
    private long[] extractUids(List<UserInfoModel> models) {
        long[] ids = new long[models.size()];
        for (int i = 0, size = models.size(); i < size; i++) {
            ids[i] = models.get(i).uid();
        }
        return ids;
    }

    /**
     * Chooses the implementation by concrete type and returns char 0 for any other model. The
     * sorting in UserSorter relies on this.
     */
    public static char firstLetterOfName(UserInfoModel model) {
        if (model instanceof Friend) {
            return ((Friend) model).firstLetterOfName();
        } else if (model instanceof NonFriend) {
            return ((NonFriend) model).firstLetterOfName();
        } else if (model instanceof Self) {
            return ((Self) model).firstLetterOfName();
        } else {
            return 0;
        }
    }

    /**
     * Splits the ids into pages of 50, makes one API call per page, and concatenates the pages in
     * order. With 120 ids, count is 2.4 and limit is 3, so pages cover 0-49, 50-99 and a last page
     * of 120-100=20. With exactly 100 ids, limit is 2 and the last page holds 50. An empty array
     * makes no calls.
     */
    private Observable<List<ApiUser>> multipleUserInfo(long[] userIds) {
        List<Observable<List<ApiUser>>> zips = new ArrayList<>();
        double count = userIds.length / 50d;
        int limit = (int) Math.ceil(count);

        for (int i = 0; i < limit; i++) {
            if (i == limit - 1) {
                long[] lastPage = new long[userIds.length - i * 50];
                System.arraycopy(userIds, i * 50, lastPage, 0, lastPage.length);
                zips.add(mUserInfoApi.multipleUserInfo(lastPage));
            } else {
                long[] page = new long[50];
                System.arraycopy(userIds, i * 50, page, 0, 50);
                zips.add(mUserInfoApi.multipleUserInfo(page));
            }
        }

        // The zip callback receives one list per page, in the same order as zips, so the
        // concatenated result keeps the request order page by page.
        return Observable.zip(zips, p -> {
            List<ApiUser> result = new ArrayList<>(userIds.length);
            for (Object object : p) {
                //noinspection unchecked
                result.addAll((List<ApiUser>) object);
            }
            return result;
        });
    }

    /**
     * The location can be null, because updateLocation passes null.
     */
    private Func1<ApiUser, Self> syncLocation(DbLocation location) {
        return u -> Self.createFrom(u, location);
    }

    /**
     * If two users share a uid, the later one replaces the earlier in the map.
     */
    private Map<String, UserInfoModel> toMap(List<UserInfoModel> users) {
        ArrayMap<String, UserInfoModel> userMap = new ArrayMap<>();
        for (int i = 0, size = users.size(); i < size; i++) {
            userMap.put(String.valueOf(users.get(i).uid()), users.get(i));
        }
        return userMap;
    }

    /**
     * Reorders the models to match userIds. An id with no matching model is dropped and logged, a
     * repeated id adds the same model twice, and models sharing a uid keep the last one. For
     * example, userIds [5,3,9] with models for 3 and 5 gives [5,3] and logs "9 ".
     */
    List<UserInfoModel> adjustPosition(List<UserInfoModel> models, long[] userIds) {
        ArrayMap<Long, UserInfoModel> map = new ArrayMap<>();
        for (UserInfoModel model : models) {
            map.put(model.uid(), model);
        }

        List<UserInfoModel> result = new ArrayList<>(models.size());
        String mismatchedUserIds = "";

        for (long l : userIds) {
            UserInfoModel model = map.get(l);
            if (model != null) {
                result.add(model);
            } else {
                mismatchedUserIds += l + " ";
            }
        }

        if (!TextUtils.isEmpty(mismatchedUserIds)) {
            Timber.e("multipleUserInfo -> adjustPosition, users mismatch: " + mismatchedUserIds);
        }

        return result;
    }

    /**
     * A null or empty array returns an empty list at once, without touching the cache or the
     * network.
     */
    public Observable<List<UserInfoModel>> batchUserInfo(long... userIds) {
        if (userIds == null || userIds.length == 0) {
            return Observable.just(Collections.emptyList());
        } else {
            return batchUserInfoUnordered(userIds).map(models -> adjustPosition(models, userIds));
        }
    }

    /**
     * The result lists cached rows first and then freshly fetched rows, with no ordering applied.
     */
    Observable<List<UserInfoModel>> batchUserInfoUnordered(long[] uids) {

        // defer postpones the database read until subscription. publish().autoConnect(2) shares
        // that single read between fromCache and fromNetwork, and starts it only once both have
        // subscribed, which the zip below does. Without it, the read would run twice.
        Observable<Pair<List<UserInfoModel>, long[]>> fromCacheAndNetwork = Observable.defer((Func0<Observable<Pair<List<UserInfoModel>, long[]>>>) () -> {
            List<UserInfoModel> models = mUserDbAccessor.getIn(uids);
            if (models.size() == uids.length) {
                // all hit
                return Observable.just(Pair.create(models, EMPTY));
            }

            // invalid is sized to the difference in counts, and newUids is sorted so binarySearch
            // can test each requested uid for a cache hit.
            long[] invalid = new long[uids.length - models.size()];
            long[] newUids = extractUids(models);
            Arrays.sort(newUids);

            int insertPosition = 0;
            for (long uid : uids) {
                if (Arrays.binarySearch(newUids, uid) < 0) {
                    invalid[insertPosition] = uid;
                    ++insertPosition;
                }
            }
            // The array is trimmed to the misses actually found. Finding none yields EMPTY, so no
            // network call is made.
            return Observable.just(Pair.create(models, insertPosition == 0 ? EMPTY : Arrays.copyOf(invalid, insertPosition)));
        }).publish().autoConnect(2);

        Observable<List<UserInfoModel>> fromCache = fromCacheAndNetwork.map(p -> p.first);
        // Misses are mapped through API_USER_MAPPER and written only to the user table. Unlike
        // mUserSaver, this path does not touch the friend table.
        Observable<List<UserInfoModel>> fromNetwork = fromCacheAndNetwork.flatMap(p -> (p.second == EMPTY) ? Observable.just(Collections.<ApiUser>emptyList()) : multipleUserInfo(p.second))
                .map(apiUsers -> {
                    List<UserInfoModel> models = new ArrayList<>(apiUsers.size());
                    for (int i = 0, size = apiUsers.size(); i < size; i++) {
                        models.add(API_USER_MAPPER.call(apiUsers.get(i)));
                    }
                    return models;
                })
                .doOnNext(models -> {
                    if (!models.isEmpty()) {
                        mUserDbAccessor.put(models);
                    }
                });

        // Pairs the single cache emission with the single network emission, putting cached models
        // before fetched ones.
        return Observable.zip(fromCache, fromNetwork, (models, models2) -> {
            List<UserInfoModel> allModels = new ArrayList<>(models.size() + models2.size());
            allModels.addAll(models);
            allModels.addAll(models2);
            return allModels;
        });
    }

    /**
     * Always calls the network and keeps the order the API returns, without adjustPosition.
     * Results are written to the user table only.
     */
    public Observable<List<UserInfoModel>> batchUserInfoWithoutCache(long... uids) {
        return multipleUserInfo(uids).map(apiUsers -> {
            List<UserInfoModel> models = new ArrayList<>(apiUsers.size());
            for (int i = 0, size = apiUsers.size(); i < size; i++) {
                models.add(API_USER_MAPPER.call(apiUsers.get(i)));
            }
            return models;
        }).doOnNext(models -> {
            if (!models.isEmpty()) {
                mUserDbAccessor.put(models);
            }
        });
    }

    /**
     * The response is mapped to Self but not saved locally.
     */
    public Observable<Self> bindAliPayAccount(long userId, String type) {
        return mSelfApi.bindAlipay(userId, type).map(Self::createFrom);
    }

    public Observable<Self> bindWxPayAccount(long userId, String type) {
        return mSelfApi.bindWeiXinPay(userId, type).map(Self::createFrom);
    }

    /**
     * Merging subscribes to the network refresh and the database observation together, so
     * emissions interleave in arrival order. The network result is also saved through mUserSaver.
     */
    public Observable<UserInfoModel> observeUserInfo(long userId) {
        Observable<UserInfoModel> fromCache = mUserDbAccessor.observeUserInfo(userId);
        Observable<UserInfoModel> fromNetwork = refreshUserInfo(userId);
        return Observable.merge(fromNetwork, fromCache);
    }

    /**
     * The cached model is built from the user row plus the friend and extra-info rows. No user row
     * gives an empty source, so concat falls through to the network, whose result is saved through
     * mUserSaver. When raw is false, first() prefers the cached value and fails with
     * NoSuchElementException if neither source emits.
     */
    public Observable<UserInfoModel> otherUserInfo(long userId, boolean raw) {
        Observable<UserInfoModel> zip = Observable.defer((Func0<Observable<UserInfoModel>>) () -> {
            List<UserInfoModel> models = mUserDbAccessor.get(userId);
            if (models.isEmpty()) {
                return Observable.empty();
            }
            List<FriendInfo> friendInfos = mFriendDbAccessor.get(userId);
            List<UserExtraInfo> extraInfos = mUserExtraDbAccessor.get(userId);
            // When no friend row exists, the cached user counts as a non-friend, whatever the API
            // last said.
            if (friendInfos.isEmpty()) {
                return Observable.just(NonFriend.createFrom(models.get(0), extraInfos.isEmpty() ? UserExtraInfo.fake() : extraInfos.get(0)));
            } else {
                return Observable.just(Friend.compose(models.get(0), friendInfos.get(0), extraInfos.isEmpty() ? UserExtraInfo.fake() : extraInfos.get(0)));
            }
        });

        Observable<UserInfoModel> fromCache = zip;
        Observable<UserInfoModel> fromNet = mUserInfoApi.userInfo(userId).map(API_USER_MAPPER).doOnNext(mUserSaver);

        // When raw is true, the combined cache and network result is returned as is. Otherwise it
        // also passes through first().
        return raw ? Observable.concat(fromCache, fromNet) : Observable.concat(fromCache, fromNet).first();
    }

    /**
     * Does not apply a location and does not save the result.
     */
    public Observable<Self> refreshSelf(long userId) {
        return mUserInfoApi.userInfo(userId).map(Self::createFrom);
    }

    public Observable<UserInfoModel> refreshUserInfo(long userId) {
        return mUserInfoApi.userInfo(userId).map(API_USER_MAPPER).doOnNext(mUserSaver);
    }

    public Observable<List<UserExtraInfo>> refreshUserRemark() {
        return Observable.fromCallable((Callable<List<UserExtraInfo>>) this::refreshUserRemarkImpl);
    }

    /**
     * Blocks the calling thread, fetching pages of 100 from page 1 until next is zero or less.
     * Next values of 2 and then 0 mean two requests. The extra-info table is replaced only after
     * every page has loaded, so a failing page leaves it unchanged.
     */
    public List<UserExtraInfo> refreshUserRemarkImpl() {
        List<UserExtraInfo> extraInfoList = new ArrayList<>();
        int next = 1;

        do {
            PagedUserExtraInfo pagedUserExtraInfo = mUserInfoApi.userRemark(next, 100).toBlocking().first();
            next = pagedUserExtraInfo.next();
            extraInfoList.addAll(pagedUserExtraInfo.data());
        } while (next > 0);

        mUserExtraDbAccessor.replace(extraInfoList);
        return extraInfoList;
    }

    /**
     * After the server call, the caller's Self is saved with the new name. The returned
     * RenameCardCount is passed through unchanged. Like every account call below, it sends the
     * Shumei device id the caller passes.
     */
    public Observable<RenameCardCount> rename(long selfId, String newName, String shumeiDeviceId, Self self) {
        return mSelfApi.rename(selfId, newName, shumeiDeviceId).doOnNext(new Action1<RenameCardCount>() {
            @Override
            public void call(RenameCardCount result) {
                // Because Self is not a Friend, mUserSaver also deletes any friend row for this
                // uid.
                mUserSaver.call(self.updateUserName(newName));
            }
        });
    }

    /**
     * The returned Self is saved through mUserSaver before it reaches subscribers.
     */
    public Observable<Self> resetPassword(String phone, String newPassword, String smsCode, String shumeiDeviceId) {
        return mSelfApi.resetPassword(phone, newPassword, smsCode, shumeiDeviceId).map(Self::createFrom).doOnNext(mUserSaver);
    }

    /**
     * Search results are mapped but not stored.
     */
    public Observable<UserInfoModel> searchUser(String name) {
        return mUserInfoApi.searchUser(name).map(API_USER_MAPPER);
    }

    public Observable<Self> signup(String phone, String password, String sms_code, String shumeiDeviceId) {
        return mSelfApi.signup(phone, password, sms_code, shumeiDeviceId).map(Self::createFrom).doOnNext(mUserSaver);
    }

    public Observable<Self> updateAvatar(long userId, String imageUrl, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateAvatar(imageUrl), shumeiDeviceId, location);
    }

    public Observable<Self> updateBirthday(long userId, String birthday, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateintBirthday(birthday), shumeiDeviceId, location);
    }

    public Observable<Self> updateFeatureImages(long userId, List<String> images, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateFeatures(images), shumeiDeviceId, location);
    }

    public Observable<Self> updateGender(long userId, int gender, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateGender(gender), shumeiDeviceId, location);
    }

    /**
     * Passes a null location, so the saved Self is built without one.
     */
    public Observable<Self> updateLocation(long userId, String country, String province, String city, String shumeiDeviceId) {
        return updateSelfInfo(userId, SelfUpdateParam.updateLocation(country, province, city), shumeiDeviceId, null);
    }

    public Observable<Self> updateMarriage(long userId, int marriageType, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateintMarriage(marriageType), shumeiDeviceId, location);
    }

    /**
     * The common path for profile edits: the server response is combined with the given location
     * into a Self and saved.
     */
    public Observable<Self> updateSelfInfo(long userId, SelfUpdateParam param, String shumeiDeviceId, DbLocation location) {
        return mSelfApi.updateUserInfo(userId, param, shumeiDeviceId).map(syncLocation(location)).doOnNext(mUserSaver);
    }

    /**
     * The write runs on each subscription and touches only the user table.
     */
    public Observable<Self> updateSelfLocally(Self self) {
        return Observable.defer((Func0<Observable<Self>>) () -> {
            mUserDbAccessor.put(self);
            return Observable.just(self);
        });
    }

    public Observable<Self> updateSignature(long userId, String signature, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateSignature(signature), shumeiDeviceId, location);
    }

    /**
     * The remark is written locally only when the result reports success. A failed result is still
     * emitted unchanged.
     */
    public Observable<BooleanResult> updateUserRemark(long selfId, long contactsId, String userRemark) {
        return mUserInfoApi.updateRemark(selfId, contactsId, userRemark).doOnNext(result -> {
            if (result.isSuccess()) {
                // update remark to db
                mUserExtraDbAccessor.updateRemark(contactsId, userRemark);
            }
        });
    }

    public Observable<Self> updateUsername(long userId, String username, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateUsername(username), shumeiDeviceId, location);
    }

    public Observable<Self> updateUsernameAndAvatar(long userId, String username, String displayImage, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateUsernameAndAvatar(username, displayImage), shumeiDeviceId, location);
    }

    public Observable<Self> updateVoice(long userId, String voiceUrl, String shumeiDeviceId, DbLocation location) {
        return updateSelfInfo(userId, SelfUpdateParam.updateVoice(voiceUrl), shumeiDeviceId, location);
    }

    /**
     * Returns an empty string when no extra-info row exists, and otherwise the first row's remark.
     */
    public Observable<String> userRemark(long userId) {
        return Observable.fromCallable((Callable<String>) () -> {
            List<UserExtraInfo> userExtraInfoList = mUserExtraDbAccessor.get(userId);
            if (userExtraInfoList.isEmpty()) {
                return "";
            } else {
                return userExtraInfoList.get(0).remark();
            }
        });
    }

    public Observable<String> usernameOrRemark(long userId) {
        // Uses the non-raw lookup, so it emits one name and prefers the cached model.
        return otherUserInfo(userId, false).map(UserRepo::usernameOrRemark);
    }

    /**
     * Returns the remark when the model carries a non-empty one, and the username otherwise.
     */
    public static String usernameOrRemark(UserInfoModel model) {
        if (model instanceof UserExtraModel) {
            UserExtraModel f = (UserExtraModel) model;
            return TextUtils.isEmpty(f.remark()) ? model.username() : f.remark();
        } else {
            return model.username();
        }
    }

    /**
     * The response is mapped to Self but not saved.
     */
    public Observable<Self> bindAliPayAccount(long id, String account, String tautology) {
        return mSelfApi.bindAlipay(id, account, tautology).map(Self::createFrom);
    }
}
