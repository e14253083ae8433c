package com.dalvebex.model.group;

import com.dalvebex.model.BooleanResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Chat group endpoints. A group is looked up by its id, or by the ids of the chat service
 * (each sent as its own im_group_ids[] query parameter).
 */
public interface GroupApi {

    @GET("/groups/{group_id}")
    Observable<GroupInfo> getGroupInfo(@Path("group_id") long groupId);

    @GET("/groups/batch_info")
    Observable<List<GroupInfo>> getGroupInfos(@Query("im_group_ids[]") String... imGroupIds);

    @GET("/groups/{group_id}/members")
    Observable<GroupMembersInfo> getGroupMembers(@Path("group_id") long groupId);

    /**
     * source tells how the user came to the group ("share", "search", ...).
     */
    @FormUrlEncoded
    @POST("/groups/{group_id}/members")
    Observable<BooleanResult> addGroupMembers(@Path("group_id") long groupId,
                                              @Field("source") String source,
                                              @Field("uids[]") long... uids);

}
