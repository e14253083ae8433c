package com.dalvebex.tongzhuogame.helper.discussion;

import com.dalvebex.common.utils.prefs.PreferenceUtils;

/** Whether a discussion group's new-post count should still be shown (until its posts were read). */
public final class DiscussionGroupCache {

    private DiscussionGroupCache() {
    }

    public static boolean shouldShowNewCount(String groupId) {
        return !PreferenceUtils.getBoolean("DISCUSSION_GROUP_READ_" + groupId, false);
    }
}
