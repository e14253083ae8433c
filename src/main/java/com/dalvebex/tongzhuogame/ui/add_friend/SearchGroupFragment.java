/*
 * Searches for a group by its numeric id. The search text is parsed as a long and fetched through
 * GroupApi. A tap on the result opens that group's introduction with "search" as its source.
 */
package com.dalvebex.tongzhuogame.ui.add_friend;

import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivity;

import rx.Observable;

/**
 * Finds a group by its id; the group found opens its introduction, where it can be joined.
 */
public class SearchGroupFragment extends SearchFragment<GroupInfo> {

    @Override
    protected void injectDependencies() {
        SearchGroupFragmentAutoBundle.bind(this);
    }

    @Override
    protected Observable<GroupInfo> search(String text) {
        // defer moves parseLong into the subscription. Text that is not a number, such as "abc",
        // then throws inside the stream and arrives as an error, which shows the empty view
        // instead of crashing.
        return Observable.defer(() -> app().retrofit().create(GroupApi.class).getGroupInfo(Long.parseLong(text)));
    }

    @Override
    protected void onResultClick(GroupInfo group) {
        startActivity(GroupIntroductionActivity.getInstanse(getContext(), group.group_id(), "search"));
    }

    @Override
    public String icon(GroupInfo group) {
        return group.icon_url();
    }

    @Override
    public CharSequence title(GroupInfo group) {
        return group.name();
    }
}
