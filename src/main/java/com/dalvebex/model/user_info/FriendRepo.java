/*
 * Keeps the friend list, friend requests and new-friend records in step between the server and the
 * local friend, user and extra-info tables. getFriends compares a hash of the locally stored uids
 * with the server's hash. On a match it builds Friends from cached rows; otherwise it pages
 * through the server list and replaces the local friend table. Either path can then attach VIP
 * data in batches, and the result is sorted. checkVip and refreshFriendList block on network
 * Observables, so whichever Observable calls them does blocking network work when subscribed.
 */
package com.dalvebex.model.user_info;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.user_info.types.ApiNewFriendRecord;
import com.dalvebex.model.user_info.types.ApiUser;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.FriendInfo;
import com.dalvebex.model.user_info.types.FriendRequest;
import com.dalvebex.model.user_info.types.NewFriendRecord;
import com.dalvebex.model.user_info.types.PagedApiUser;
import com.dalvebex.model.user_info.types.UserExtraInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class FriendRepo {

    private final FriendInfoApi mFriendInfoApi;
    private final FriendDbAccessor mFriendDbAccessor;
    private final UserDbAccessor mUserDbAccessor;
    private final UserRepo mUserRepo;
    private final VipApi mVipApi;
    private final UserExtraDbAccessor mUserExtraDbAccessor;

    @Inject
    FriendRepo(FriendInfoApi friendInfoApi, FriendDbAccessor friendDbAccessor, UserDbAccessor userDbAccessor, UserExtraDbAccessor userExtraDbAccessor, UserRepo userRepo, VipApi vipApi) {
        mFriendInfoApi = friendInfoApi;
        mFriendDbAccessor = friendDbAccessor;
        mUserDbAccessor = userDbAccessor;
        mUserRepo = userRepo;
        mVipApi = vipApi;
        mUserExtraDbAccessor = userExtraDbAccessor;
    }

    /**
     * Replaces each friend the VIP service returns info for with the copy made by Friend.setVip.
     * The list is changed in place, and updated entries move to its end. Each batch blocks until
     * its first emission, and first() throws if a batch emits nothing.
     */
    private void checkVip(List<Friend> friends) {
        List<Long> uids = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            uids.add(friends.get(i).uid());
        }
        List<Long> checkList = new ArrayList<>(uids);
        List<VipInfo> vipInfoList = new ArrayList<>();
        // query the vip api in batches of at most 20 uids
        while (checkList.size() > 0) {
            // With 45 uids the loop sends 20, then 20, then the last 5 and breaks; an empty friend
            // list sends no request at all.
            if (checkList.size() <= 20) {
                vipInfoList.addAll(mVipApi.vipInfoCheck(toArray(checkList))
                        .toBlocking().first());
                break;
            }
            ArrayList<Long> subList = new ArrayList<>(checkList.subList(0, 20));
            vipInfoList.addAll(mVipApi.vipInfoCheck(toArray(subList))
                    .toBlocking().first());
            // removeAll drops every occurrence of the batch's uids, so a uid listed twice is
            // queried only once.
            checkList.removeAll(subList);
        }

        if (vipInfoList.size() > 0) {
            List<Friend> newList = new ArrayList<>();
            List<Friend> removeList = new ArrayList<>();
            for (int a = 0; a < vipInfoList.size(); a++) {
                // indexOf gives the position in uids, which matches friends' order because friends
                // is not touched until the loop ends. Each returned uid must be one of the
                // friends' uids, or get(-1) throws.
                int index = uids.indexOf(vipInfoList.get(a).uid());
                Friend oldFriendInfo = friends.get(index);
                removeList.add(oldFriendInfo);
                Friend newFriendInfo = Friend.setVip(oldFriendInfo, vipInfoList.get(a));
                newList.add(newFriendInfo);
            }
            // Old entries are removed and the replacements appended, so the original order is not
            // kept; getFriends sorts afterwards.
            friends.removeAll(removeList);
            friends.addAll(newList);
        }
    }

    /**
     * Answers from the local friend table only: true when it holds any row for the uid.
     * Observable.just runs the query when this method is called, not on subscribe.
     */
    public Observable<Boolean> checkFriendship(long userId) {
        return Observable
                .just(mFriendDbAccessor.get(userId))
                .map(infoList -> !infoList.isEmpty());
    }

    /**
     * Turns one server page into the mapped records, paired with the page number the server
     * reports as next.
     */
    public Observable<Pair<List<NewFriendRecord>, Integer>> getNewFriendRecords(int page, int count) {
        return mFriendInfoApi.getNewFriendRecords(page, count)
                .map(pagedNewFriendRecord -> {
                    List<ApiNewFriendRecord> recordList = pagedNewFriendRecord.data();
                    List<NewFriendRecord> recordDataList = new ArrayList<>(recordList.size());
                    for (ApiNewFriendRecord record : recordList) {
                        recordDataList.add(NewFriendRecord.transform(record));
                    }
                    return Pair.create(recordDataList, pagedNewFriendRecord.next());
                });
    }

    /**
     * Emits once all three local sources have emitted for the uid, then again whenever any of them
     * changes, composing the latest user, friend and extra-info values.
     */
    public Observable<Friend> observeFriendInfo(long friend) {
        return Observable.combineLatest(mUserDbAccessor.observeUserInfo(friend), mFriendDbAccessor.observeFriendInfo(friend),
                mUserExtraDbAccessor.observeUserExtraInfo(friend), Friend::compose);
    }

    public Observable<FriendRequest> sendRequest(long friendId, String reason) {
        return sendRequest(friendId, false, reason);
    }

    /**
     * With refreshUserInfo set and a response status of 3, the user's info is refreshed before the
     * original response is passed on. A failed refresh fails the whole call.
     */
    public Observable<FriendRequest> sendRequest(long friendId, boolean refreshUserInfo, String reason) {
        if (!refreshUserInfo) {
            return mFriendInfoApi.sendRequest(friendId, reason);
        }

        return mFriendInfoApi.sendRequest(friendId, reason)
                .flatMap(result -> {
                    if (result.status() == 3) {
                        return mUserRepo.refreshUserInfo(friendId)
                                .map(userInfo -> result);
                    } else {
                        return Observable.just(result);
                    }
                });
    }

    /**
     * After the server accepts, the sender's user info is refreshed. The emitted value is still
     * the server's FriendRequest, and a failed refresh fails the call.
     */
    public Observable<FriendRequest> acceptRequest(long requestId, long userId) {
        return mFriendInfoApi.acceptRequest(requestId, "{}")
                .flatMap(friendRequest -> mUserRepo.refreshUserInfo(userId)
                        .map(userInfo -> friendRequest));
    }

    /**
     * Joins the uids as decimal strings in list order with no separator, then lowercases the hash.
     * For example, uids 12 and 345 give "12345", as would 123 and 45. A different order gives a
     * different string and so a different hash.
     */
    private String hashLocalFriendList(List<FriendInfo> friendInfoList) {
        String str = "";
        for (int i = 0; i < friendInfoList.size(); i++) {
            String uid = String.valueOf(friendInfoList.get(i).uid());
            str = str + uid;
        }
        return HashUtil.hash(str).toLowerCase();
    }

    /**
     * Fetches the whole list from the server at 100 users per page, starting at page 1 and
     * stopping when the reported next page is 0 or less. Each friend is paired with its cached
     * extra info, or with UserExtraInfo.fake() when none is stored.
     */
    private List<Friend> refreshFriendList(boolean vipCheck) {
        int next = 1;
        List<Friend> friendList = new ArrayList<>();
        while (next > 0) {
            int count = 100;
            PagedApiUser pagedApiUser = mFriendInfoApi.friendList(next, count).toBlocking().first();
            next = pagedApiUser.next();
            List<ApiUser> apiUsers = pagedApiUser.data();
            for (int i = 0, total = apiUsers.size(); i < total; i++) {
                List<UserExtraInfo> list = mUserExtraDbAccessor.get(apiUsers.get(i).uid());
                friendList.add(Friend.createFrom(apiUsers.get(i), list.isEmpty() ? UserExtraInfo.fake() : list.get(0)));
            }
        }
        // The friend table is replaced and the users stored before the VIP check, so VIP data ends
        // up only in the returned list, not in the tables.
        mFriendDbAccessor.replace(friendList);
        mUserDbAccessor.put(friendList);
        if (vipCheck) {
            checkVip(friendList);
        }
        return friendList;
    }

    /**
     * The local friend row is deleted only after the server call emits. The former friend's user
     * info is then loaded through UserRepo and emitted.
     */
    public Observable<UserInfoModel> deleteFriend(long friendId) {
        return mFriendInfoApi.deleteFriend(friendId)
                .doOnNext(resultObj -> {
                    mFriendDbAccessor.delete(friendId);
                })
                .flatMap(result -> mUserRepo.otherUserInfo(friendId, false));
    }

    /**
     * Builds friends from cached user rows for the given uids. A uid with no cached row is logged
     * and left out, so the result can be shorter than remoteList, and its order follows userList.
     */
    private List<Friend> localFriendList(List<FriendInfo> remoteList, boolean vipCheck) {
        List<UserInfoModel> userList = mUserDbAccessor.getIn(extractUids(remoteList));
        if (userList.size() != remoteList.size()) {
            Timber.e("getFriends -> localFriendList, not all friend cached!");
        }
        List<Friend> friendList = new ArrayList<>(userList.size());
        for (int i = 0, total = userList.size(); i < total; i++) {
            friendList.add(findAndCompose(userList.get(i), remoteList));
        }
        if (vipCheck) {
            checkVip(friendList);
        }
        return friendList;
    }

    private long[] toArray(List<Long> vipList) {
        long[] a = new long[vipList.size()];
        for (int i = 0; i < vipList.size(); i++) {
            a[i] = vipList.get(i);
        }
        return a;
    }

    private long[] extractUids(List<FriendInfo> remoteList) {
        long[] uids = new long[remoteList.size()];
        for (int i = 0, total = uids.length; i < total; i++) {
            uids[i] = remoteList.get(i).uid();
        }
        return uids;
    }

    /**
     * Searches linearly for each user, so building n friends costs about n squared comparisons.
     * info stays null when no friend row has this uid and is passed to compose as null.
     */
    private Friend findAndCompose(UserInfoModel user, List<FriendInfo> friends) {
        FriendInfo info = null;
        for (FriendInfo f : friends) {
            if (f.uid() == user.uid()) {
                info = f;
                break;
            }
        }
        List<UserExtraInfo> cacheList = mUserExtraDbAccessor.get(user.uid());
        UserExtraInfo extraInfo = cacheList.isEmpty() ? UserExtraInfo.fake() : cacheList.get(0);
        return Friend.compose(user, info, extraInfo);
    }

    /**
     * Reads the rows once, so the list and its hash describe the same snapshot.
     */
    private Pair<List<FriendInfo>, String> localFriendListHash() {
        List<FriendInfo> friendInfoList = mFriendDbAccessor.getAllFriendInfo();
        return Pair.create(friendInfoList, hashLocalFriendList(friendInfoList));
    }

    public Observable<List<FriendInfo>> getLocalFriend() {
        // fromCallable defers the table read until subscription.
        return Observable.fromCallable((Callable<List<FriendInfo>>) () -> mFriendDbAccessor.getAllFriendInfo());
    }

    /**
     * Zips a deferred local read with the server hash request, so the combiner runs once both have
     * emitted. Equal hashes, compared after lowercasing the server's, reuse the cached rows. An
     * empty cached list then yields an empty list without reading the user table. Any mismatch
     * runs refreshFriendList, whose blocking page and VIP requests execute inside the combiner.
     */
    public Observable<List<Friend>> getFriends(boolean vipCheck) {
        return Observable.zip(Observable.fromCallable((Callable<Pair<List<FriendInfo>, String>>) this::localFriendListHash),
                mFriendInfoApi.friendListHash(),
                (localListPair, remoteHashResult) -> {
                    Timber.d("pair.second = " + localListPair.second + "; remoteHash = " + remoteHashResult.hash());
                    if (TextUtils.equals(localListPair.second, remoteHashResult.hash().toLowerCase())) {
                        return localListPair.first.isEmpty() ? Collections.<Friend>emptyList() : localFriendList(localListPair.first, vipCheck);
                    }
                    return refreshFriendList(vipCheck);
                })
                .map(FriendRepo::sortFriendList);
    }

    /**
     * Sorts in place through UserSorter and returns the same list instance, so it can be used
     * directly in map.
     */
    static List<Friend> sortFriendList(List<Friend> friends) {
        UserSorter.sortFriends(friends);
        return friends;
    }

    public Observable<Integer> friendCount() {
        return mFriendDbAccessor.friendCount();
    }

    public Observable<Object> clearNewFriendsUnread() {
        return mFriendInfoApi.clearNewFriendsUnread();
    }


}
