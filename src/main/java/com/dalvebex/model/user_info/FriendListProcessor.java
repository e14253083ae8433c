package com.dalvebex.model.user_info;

import java.util.List;

import q.r.p_2;

/**
 * Sorts the incoming list in place with FriendRepo.sortFriendList and returns that same list.
 */
public final class FriendListProcessor implements p_2 {
    public static final FriendListProcessor INSTANCE = new FriendListProcessor();

    private FriendListProcessor() {
    }

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        FriendRepo.sortFriendList(list);
        return list;
    }
}
