package com.dalvebex.model.group;

import com.dalvebex.model.BooleanResult;

import javax.inject.Inject;

import rx.Observable;

/**
 * Chat groups: fetched from the server and kept in the local GroupInfo table.
 */
public class GroupRepo {

    private final GroupApi mGroupApi;
    private final GroupInfoDbAccessor mGroupInfoDbAccessor;

    @Inject
    public GroupRepo(GroupApi groupApi, GroupInfoDbAccessor groupInfoDbAccessor) {
        mGroupApi = groupApi;
        mGroupInfoDbAccessor = groupInfoDbAccessor;
    }

    /**
     * Fetches the group by its id and stores it.
     */
    public Observable<GroupInfo> refreshGroupInfo(long groupId) {
        return mGroupApi.getGroupInfo(groupId)
                .doOnNext(mGroupInfoDbAccessor::put);
    }

    /**
     * Fetches the groups with these chat service ids, stores them, and emits each.
     */
    public Observable<GroupInfo> refreshGroupInfo(String[] imGroupIds) {
        return mGroupApi.getGroupInfos(imGroupIds)
                .doOnNext(mGroupInfoDbAccessor::putAll)
                .flatMap(Observable::from);
    }

    /**
     * Renames the stored group and emits it; emits nothing when the group is not stored.
     */
    public Observable<GroupInfo> refreshLocalGroupName(String imGroupId, String name) {
        return Observable.defer(() -> {
            mGroupInfoDbAccessor.updateName(imGroupId, name);
            GroupInfo groupInfo = mGroupInfoDbAccessor.get(imGroupId);
            return groupInfo == null ? Observable.<GroupInfo>empty() : Observable.just(groupInfo);
        });
    }

    public Observable<GroupMembersInfo> getGroupMembers(long groupId) {
        return mGroupApi.getGroupMembers(groupId);
    }

    public Observable<BooleanResult> addGroupMembers(long groupId, String source, long... uids) {
        return mGroupApi.addGroupMembers(groupId, source, uids);
    }
}
