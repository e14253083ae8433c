/*
 * Event describing a change to one feed, identified by feedId. The constructor that is chosen sets
 * the kind: the id alone means a delete, a boolean carries the star state, and an int carries the
 * comment count. setType can overwrite the kind afterwards, and any type other than 0, 1 or 2
 * makes isDelete, isStar and isComment all return false.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.event;

/** A feed was deleted, starred or commented on; type 3 marks a gift comment. */
public class FeedChangedEvent {
    private static final int DELETE = 0;
    private static final int STAR = 1;
    private static final int COMMENT = 2;

    private final String feedId;
    private int type;
    /**
     * Only meaningful when isStar is true, just as commentCount is only meaningful when isComment
     * is true.
     */
    private boolean star;
    private int commentCount;

    public FeedChangedEvent(String feedId) {
        this.feedId = feedId;
        this.type = DELETE;
    }

    public FeedChangedEvent(String feedId, boolean star) {
        this.feedId = feedId;
        this.type = STAR;
        this.star = star;
    }

    public FeedChangedEvent(String feedId, int commentCount) {
        this.feedId = feedId;
        this.type = COMMENT;
        this.commentCount = commentCount;
    }

    /**
     * Any int is accepted, and the star and commentCount values set by the constructor stay as
     * they were.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String feedId() {
        return feedId;
    }

    public boolean isDelete() {
        return type == DELETE;
    }

    public boolean isStar() {
        return type == STAR;
    }

    public boolean isComment() {
        return type == COMMENT;
    }

    public boolean starData() {
        return star;
    }

    public int commentData() {
        return commentCount;
    }
}
