/*
 * Value types for a group's member list as the members endpoint returns it: GroupMembersInfo holds
 * a nullable list of GroupMemberUid, each wrapping one long user id, and each type exposes a Gson
 * adapter built on its AutoValue class.
 */
package com.dalvebex.model.group;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * The members of a chat group.
 */
@AutoValue
public abstract class GroupMembersInfo {

    @Nullable
    public abstract List<GroupMemberUid> uids();

    @AutoValue
    public abstract static class GroupMemberUid {

        public abstract long uid();

        public static TypeAdapter<GroupMemberUid> typeAdapter(Gson gson) {
            return new AutoValue_GroupMembersInfo_GroupMemberUid.GsonTypeAdapter(gson);
        }
    }

    public static TypeAdapter<GroupMembersInfo> typeAdapter(Gson gson) {
        return new AutoValue_GroupMembersInfo.GsonTypeAdapter(gson);
    }
}
