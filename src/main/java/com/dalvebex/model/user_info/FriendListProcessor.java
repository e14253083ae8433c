/*
 * Sorts the incoming list in place through FriendRepo.sortFriendList and returns that same list,
 * through one shared stateless instance.
 */
package com.dalvebex.model.user_info;

import java.util.List;

import rx.functions.Func1;

public final class FriendListProcessor implements Func1 {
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
