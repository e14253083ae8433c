/*
 * Follow and follower operations that combine the follow API, the local FollowingInfo table,
 * cached user and extra-info rows, and the VIP API. Write paths call the server first and mirror a
 * successful change into FollowingInfo. checkFollowing and getFollowersMaybe read that table back.
 * getFollowings compares a hash of the locally stored uids with the server's hash, then either
 * rebuilds the list from cached rows or pages through the server and rewrites the cache. Many
 * steps block on inner Observables with toBlocking(), so each request is waited for on the thread
 * that subscribes.
 */
package com.dalvebex.model.user_info;

import android.text.TextUtils;
import android.util.Pair;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.types.ApiUser;
import com.dalvebex.model.user_info.types.ColorfulName;
import com.dalvebex.model.user_info.types.Follower;
import com.dalvebex.model.user_info.types.Following;
import com.dalvebex.model.user_info.types.FollowingInfo;
import com.dalvebex.model.user_info.types.PagedApiUser;
import com.dalvebex.model.user_info.types.PagedFollowing;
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

public class FollowRepo {

    private final FollowApi mFollowApi;
    private final FollowingDbAccessor mFollowingDbAccessor;
    private final UserDbAccessor mUserDbAccessor;
    private final UserRepo mUserRepo;
    private final UserExtraDbAccessor mUserExtraDbAccessor;
    private final VipApi mVipApi;


    /**
     * Called by FollowRepo_Factory with one instance from each provider.
     */
    @Inject
    FollowRepo(FollowApi followApi, FollowingDbAccessor followingDbAccessor, UserDbAccessor userDbAccessor,
               UserExtraDbAccessor userExtraDbAccessor, UserRepo userRepo, VipApi vipApi) {
        mFollowApi = followApi;
        mFollowingDbAccessor = followingDbAccessor;
        mUserDbAccessor = userDbAccessor;
        mUserExtraDbAccessor = userExtraDbAccessor;
        mUserRepo = userRepo;
        mVipApi = vipApi;
    }

    public Observable<BooleanResult> addFollowing(final long uid, final String source) {
        // A source of "danmu" is sent as no tag, and the empty check below also turns an empty
        // source into null. The API therefore gets either a non-empty tag or null.
        String tag = TextUtils.equals(source, "danmu") ? null : source;
        return mFollowApi
                .postFollowing(uid, TextUtils.isEmpty(tag) ? null : tag)
                .map(result -> {
                    // Only a successful result is mirrored locally. A FollowingInfo holding just
                    // the uid is stored, so checkFollowing reports true for this uid right away.
                    if (result.isSuccess()) {
                        mFollowingDbAccessor.put(FollowingInfo.builder().uid(uid).build());
                        RecommendPrefUtil.addFollowing();
                    }
                    return result;
                })
                // refresh the followed user's info, then pass the follow result on
                .flatMap(result -> mUserRepo.refreshUserInfo(uid).map(userInfoModel -> result));
    }

    public Observable<Object> deleteFollower(final long uid) {
        // Server call only; no local row is changed.
        return mFollowApi.deleteFollower(uid);
    }

    public Observable<Object> deleteFollowing(final long uid) {
        // The local row is removed only after the server emits, so a request that fails leaves the
        // cached follow in place.
        return mFollowApi.deleteFollowing(uid).doOnNext(o ->
                mFollowingDbAccessor.delete(uid)
        );
    }

    public Observable<Object> deleteLocalFollowing(final long uid) {
        // Removes only the local FollowingInfo row and emits the uid, with no server call.
        return Observable.just((Object) uid).doOnNext(o ->
                mFollowingDbAccessor.delete(uid)
        );
    }

    public Observable<Boolean> checkFollowing(final long uid) {
        // Observable.just evaluates its argument at once, so the table is read when checkFollowing
        // is called, not on subscription. True means a FollowingInfo row exists for the uid.
        return Observable.just(mFollowingDbAccessor.get(uid)).map(list -> !list.isEmpty());
    }

    public Observable<List<Following>> getFollowers() {
        // All work runs on subscription: pages of 100 are fetched with blocking calls, starting at
        // page 1.
        return Observable.create((Observable.OnSubscribe<List<Following>>) e -> {
            List<Following> followings = new ArrayList<>();
            int next = 1;
            while (next > 0) {
                PagedFollowing page = mFollowApi.getFollowers(next, 100).toBlocking().first();
                // The loop ends once the server reports a next page of zero or less. For example,
                // next values 2, 3, 0 mean three requests.
                next = page.next();
                List<Follower> followers = page.data();
                for (Follower follower : followers) {
                    // One blocking remark lookup per follower, so 250 followers cost three page
                    // requests plus 250 remark requests. Extra info is always the placeholder from
                    // UserExtraInfo.fake().
                    String remark = mUserRepo.userRemark(follower.uid()).toBlocking().first();
                    followings.add(Following.createFrom(follower.remark(remark), UserExtraInfo.fake()));
                }
            }
            // VIP info is always applied here, and that step can reorder the list (see checkVip).
            checkVip(followings);
            e.onNext(followings);
            e.onCompleted();
        });
    }

    public Observable<List<Following>> getFollowersMaybe() {
        // Keeps only followers that have no local FollowingInfo row. When the follower list or the
        // table is empty, the list passes through unchanged.
        return getFollowers().map(followings -> {
            if (followings == null || followings.size() == 0) {
                return followings;
            }
            List<FollowingInfo> followingInfoList = mFollowingDbAccessor.getAllFollowingInfo();
            if (followingInfoList == null || followingInfoList.size() == 0) {
                return followings;
            }
            List<Following> tempFollowings = new ArrayList<>();
            for (Following following : followings
                    ) {
                // One single-row query per follower; the full table read above serves only to skip
                // this loop when the table is empty.
                boolean isContain = checkFollowing(following.uid()).toBlocking().first();
                if (!isContain) {
                    tempFollowings.add(following);
                }
            }
            return tempFollowings;
        });
    }

    public Observable<List<Following>> getFollowings(final boolean checkVipStatus) {
        // zip waits for both sides. The local rows and their hash are computed on subscription
        // through fromCallable; the server hash comes from the API.
        return Observable.zip(Observable.fromCallable((Callable<Pair<List<FollowingInfo>, String>>) this::localFollowingListHash),
                mFollowApi.getFollowingsHash(),
                (local, remote) -> {
                    // The server hash is lowercased to match hashLocalFollowingList, which
                    // lowercases too. Equal hashes mean the cached uid list matches the server's,
                    // so no paging is needed.
                    if (TextUtils.equals(local.second, remote.hash().toLowerCase())) {
                        // local is the latest
                        if (local.first.isEmpty()) {
                            // An empty table with a matching hash returns an immutable empty list
                            // and makes no VIP lookup.
                            return Collections.emptyList();
                        } else {
                            return localFollowingList(local.first, checkVipStatus);
                        }
                    } else {
                        // should refresh
                        return refreshFollowingList(checkVipStatus);
                    }
                });
    }

    private List<Following> localFollowingList(List<FollowingInfo> followingInfoList, boolean checkVipStatus) {
        List<UserInfoModel> userList = mUserDbAccessor.getIn(extractUids(followingInfoList));

        // Users missing from the user table are logged and then left out. The result has one entry
        // per cached user, in the order getIn returns them, not one per FollowingInfo row.
        if (userList.size() != followingInfoList.size()) {
            Timber.e("getFollowings -> localFollowingList, not all following cached!");
        }

        List<Following> followingList = new ArrayList<>(userList.size());

        for (int i = 0, n = userList.size(); i < n; i++) {
            followingList.add(findAndCompose(userList.get(i), followingInfoList));
        }
        if (checkVipStatus) {
            checkVip(followingList);
        }
        return followingList;
    }

    /**
     * Returns the rows together with their hash, so the same snapshot is used for both the
     * comparison and building the list.
     */
    private Pair<List<FollowingInfo>, String> localFollowingListHash() {
        List<FollowingInfo> all = mFollowingDbAccessor.getAllFollowingInfo();
        return Pair.create(all, hashLocalFollowingList(all));
    }

    private List<Following> refreshFollowingList(boolean checkVipStatus) {
        int next = 1;
        List<Following> followingList = new ArrayList<>();
        while (next > 0) {
            PagedApiUser page = mFollowApi.getFollowings(next, 100).toBlocking().first();
            next = page.next();
            for (ApiUser apiUser : page.data()) {
                followingList.add(Following.createFrom(apiUser, UserExtraInfo.fake()));
            }
        }
        // The FollowingInfo table is rewritten to exactly this list and the users are stored
        // before the VIP step runs.
        mFollowingDbAccessor.replace(followingList);
        mUserDbAccessor.put(followingList);
        if (checkVipStatus) {
            checkVip(followingList);
        }
        return followingList;
    }

    /**
     * Linear search by uid, so a list of n entries costs n squared comparisons. If nothing
     * matches, null is passed as the FollowingInfo. Extra info is the first stored row, or a
     * placeholder when none exists.
     */
    private Following findAndCompose(UserInfoModel userInfoModel, List<FollowingInfo> followingInfoList) {
        FollowingInfo followingInfo = null;
        for (int i = 0, n = followingInfoList.size(); i < n; i++) {
            FollowingInfo elem = followingInfoList.get(i);
            if (elem.uid() == userInfoModel.uid()) {
                followingInfo = elem;
                break;
            }
        }
        List<UserExtraInfo> lst = mUserExtraDbAccessor.get(userInfoModel.uid());
        UserExtraInfo userExtraInfo = lst.isEmpty() ? UserExtraInfo.fake() : lst.get(0);
        return Following.compose(userInfoModel, followingInfo, userExtraInfo);
    }

    private long[] extractUids(List<FollowingInfo> followingInfoList) {
        long[] uids = new long[followingInfoList.size()];
        for (int i = 0, n = followingInfoList.size(); i < n; i++) {
            uids[i] = followingInfoList.get(i).uid();
        }
        return uids;
    }

    /**
     * Uids are joined in table order with no separator before hashing; uids 12 and 345 give the
     * input "12345". The same uids in another order give a different hash.
     */
    private String hashLocalFollowingList(List<FollowingInfo> followingInfoList) {
        StringBuilder uidsChain = new StringBuilder();
        for (FollowingInfo info : followingInfoList) {
            uidsChain.append(info.uid());
        }
        return HashUtil.hash(uidsChain.toString()).toLowerCase();
    }


    /**
     * Unboxes each element; a null element would throw NullPointerException.
     */
    private long[] toArray(List<Long> list) {
        long[] ret = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    // Looks up VIP info in batches of 20 uids and swaps in the VIP-decorated entries.
    private void checkVip(List<Following> followingList) {
        // uidList mirrors the list's positions, so indexOf can map each VIP answer back to its
        // entry.
        List<Long> uidList = new ArrayList<>();
        for (int i = 0; i < followingList.size(); i++) {
            uidList.add(followingList.get(i).uid());
        }
        List<VipInfo> vipInfos = new ArrayList<>();
        List<Long> restUidList = new ArrayList<>(uidList);
        // Requests go out in chunks of at most 20 uids. For 45 uids that means calls of 20, 20 and
        // 5; an empty list makes no call.
        while (restUidList.size() > 0) {
            if (restUidList.size() <= 20) {
                vipInfos.addAll(mVipApi.vipInfoCheck(toArray(restUidList)).toBlocking().first());
                break;
            }
            ArrayList<Long> list = new ArrayList<>(restUidList.subList(0, 20));
            vipInfos.addAll(mVipApi.vipInfoCheck(toArray(list)).toBlocking().first());
            restUidList.removeAll(list);
        }
        // With no answers the list is left alone. Otherwise the caller's list is changed in place:
        // each matched entry is removed and its VIP copy is appended. VIP entries end up after all
        // others, in the order the API returned them.
        if (vipInfos.size() > 0) {
            List<Following> vipFollowings = new ArrayList<>();
            List<Following> normalFollowings = new ArrayList<>();
            for (int i = 0; i < vipInfos.size(); i++) {
                Following toRemove = followingList.get(uidList.indexOf(vipInfos.get(i).uid()));
                normalFollowings.add(toRemove);
                vipFollowings.add(Following.setVip(toRemove, vipInfos.get(i)));
            }
            followingList.removeAll(normalFollowings);
            followingList.addAll(vipFollowings);
        }
    }

    // Looks up colorful names in batches of 20 uids and swaps in the decorated entries.
    private void checkName(List<Following> followingList) {
        List<Long> uidList = new ArrayList<>();
        for (int i = 0; i < followingList.size(); i++) {
            uidList.add(followingList.get(i).uid());
        }
        List<ColorfulName> colorfulNames = new ArrayList<>();
        List<Long> restUidList = new ArrayList<>(uidList);
        // Batches the same way as checkVip, with at most 20 uids per nameCheck call.
        while (restUidList.size() > 0) {
            if (restUidList.size() <= 20) {
                colorfulNames.addAll(mVipApi.nameCheck(toArray(restUidList)).toBlocking().first());
                break;
            }
            ArrayList<Long> list = new ArrayList<>(restUidList.subList(0, 20));
            colorfulNames.addAll(mVipApi.nameCheck(toArray(list)).toBlocking().first());
            restUidList.removeAll(list);
        }
        // Decorated entries replace their originals at the end of the list, in the order the
        // answers came back.
        if (colorfulNames.size() > 0) {
            List<Following> colorfulUsers = new ArrayList<>();
            List<Following> novips = new ArrayList<>();
            for (int i = 0; i < colorfulNames.size(); i++) {
                novips.add(followingList.get(uidList.indexOf(colorfulNames.get(i).uid())));
                colorfulUsers.add(Following.setColorfulName(followingList.get(uidList.indexOf(colorfulNames.get(i).uid())), colorfulNames.get(i).username_effect()));
            }
            followingList.removeAll(novips);
            followingList.addAll(colorfulUsers);
        }
    }
}
