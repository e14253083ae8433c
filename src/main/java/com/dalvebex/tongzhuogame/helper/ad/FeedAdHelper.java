package com.dalvebex.tongzhuogame.helper.ad;

import java.util.HashSet;
import java.util.Set;

/** Ad feeds the user dismissed in this session. */
public final class FeedAdHelper {

    private static final Set<String> dismissed = new HashSet<>();

    private FeedAdHelper() {
    }

    public static synchronized void dismiss(String feedId) {
        dismissed.add(feedId);
    }
}
