package com.dalvebex.model.discussion_group;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * An entry of the discussion group list: a header, or a group.
 */
public class DiscussionGroupSection extends SectionEntity<DiscussionGroupInfo> {

    public DiscussionGroupSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DiscussionGroupSection(DiscussionGroupInfo group) {
        super(group);
    }
}
