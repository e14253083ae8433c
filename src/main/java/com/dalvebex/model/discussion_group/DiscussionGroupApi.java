package com.dalvebex.model.discussion_group;

/**
 * Discussion group endpoints.
 */
public interface DiscussionGroupApi {
}
