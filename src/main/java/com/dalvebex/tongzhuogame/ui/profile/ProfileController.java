package com.dalvebex.tongzhuogame.ui.profile;

/** What the profile screens ask of their host activity. */
public interface ProfileController {

    /** Opens the settings of another user's profile. */
    void setting(String username, long uid, boolean isFriend, boolean noFriendState, String channel);
}
