package com.dalvebex.tongzhuogame.ws.messages;

import java.util.List;

/** Data of "user_list": the uids online in the room and their count. */
public final class UserListData {

    private List<Long> user_list;
    private int online_user_count;

    public List<Long> user_list() {
        return user_list;
    }

    public int online_user_count() {
        return online_user_count;
    }
}
