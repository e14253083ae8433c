package com.dalvebex.model.discussion_group;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Discussion group endpoints. A group is answered with its posts (postList), newest first; the
 * list of groups without them.
 */
public interface DiscussionGroupApi {

    @GET("/discussion_groups")
    Observable<List<DiscussionGroupInfo>> getDiscussionGroups();

    @GET("/discussion_groups/{group_id}")
    Observable<DiscussionGroupInfo> getDiscussionGroup(@Path("group_id") long groupId);

    @GET("/discussion_groups/posts/{post_id}")
    Observable<DiscussionInfo> getPost(@Path("post_id") long postId);
}
