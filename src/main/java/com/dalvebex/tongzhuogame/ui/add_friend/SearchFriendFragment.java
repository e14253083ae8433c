package com.dalvebex.tongzhuogame.ui.add_friend;

import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.types.ApiUser;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;

import rx.Observable;

/**
 * Finds a user by phone number or id; the user found opens their profile, where they can be added.
 */
public class SearchFriendFragment extends SearchFragment<ApiUser> {

    @Override
    protected void injectDependencies() {
        SearchFriendFragmentAutoBundle.bind(this);
    }

    @Override
    protected Observable<ApiUser> search(String text) {
        return app().retrofit().create(UserInfoApi.class).searchUser(text);
    }

    @Override
    protected void onResultClick(ApiUser user) {
        startActivity(ProfileActivity.getInstanse(getContext(), user.uid(), "search"));
    }

    @Override
    public String icon(ApiUser user) {
        return user.avatar_url();
    }

    @Override
    public CharSequence title(ApiUser user) {
        return user.username();
    }
}
