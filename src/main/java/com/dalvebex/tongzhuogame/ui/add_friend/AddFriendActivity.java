/*
 * Hosts one search screen with no layout of its own. The boolean extra mSearchGroup chooses
 * between the group search and the user search, and searchText is handed to whichever one is
 * picked.
 */
package com.dalvebex.tongzhuogame.ui.add_friend;

import android.os.Bundle;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Adding a friend: searching users (or, with "mSearchGroup", groups) by the given searchText.
 * Extras: "contacts", "mSearchUser", "mSearchGroup", "searchText".
 */
public class AddFriendActivity extends BaseTZActivity {

    boolean contacts;
    boolean mSearchUser;
    boolean mSearchGroup;
    String searchText;

    @Override
    protected void initComponent() {
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddFriendActivityAutoBundle.bind(this, getIntent());
        if (savedInstanceState == null) {
            // When mSearchGroup is false, the user search is chosen. The check on
            // savedInstanceState keeps a second fragment from being added on recreation, because
            // the restored one is already attached.
            safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content, mSearchGroup
                    ? SearchGroupFragmentAutoBundle.builder().setSearchText(searchText).newFragment()
                    : SearchFriendFragmentAutoBundle.builder().setSearchText(searchText).newFragment()));
        }
    }
}
