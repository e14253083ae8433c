package com.dalvebex.model.feed_notice;

/**
 * Schema of the FeedNotice table: the feed notices received, oldest first, each kept as the JSON
 * of a FeedNoticeInfo.
 */
public interface FeedNoticeModel {
    String TABLE_NAME = "FeedNotice";

    String ID = "id";

    String INFO = "info";

    String CREATE_TABLE = ""
            + "CREATE TABLE FeedNotice (\n"
            + "    id INTEGER PRIMARY KEY AUTOINCREMENT,\n"
            + "    info TEXT NOT NULL\n"
            + ")";
}
