/*
 * Defines what the profile screen can ask of its presenter: loading profile, relation, feed, gift,
 * visitor, family and location data, and actions such as following, liking or deleting a feed,
 * sending a danmu and refreshing everything. As a Mosby MvpPresenter it is tied to a ProfileView,
 * which it drives.
 */
package com.dalvebex.tongzhuogame.ui.profile.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.feed.FeedInfo;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {


    void loadProfile(long uid);

    void loadUserDetail(long uid);

    void loadFriendStatus(long uid);

    void getOtherSideLocation(long uid);

    void getCpUser(long uid);

    void loadGifts(long uid);

    void getFeeds(long uid, String extra);

    void getFollowCount(long userId);

    void loadRelation(long uid);

    void followUser(long uid);

    void loadUserTags(long uid);

    void loadGames(long uid);

    void loadGiftRank(long uid);

    void loadDressScore(long uid);

    void loadVisitors(long uid);

    void getFeedsCount(long uid);

    void loadFamilyInfo(long uid);

    void queryLocation(String valueOf);

    void danmuResponse();

    /**
     * Marking interface parameters final binds no implementer, because the modifier is not part of
     * the method signature.
     */
    void sendDanmu(final long uid, String avatar_url, final String content, boolean isCreate);

    void refreshAll();

    void likeFeed(final FeedInfo feedInfo, boolean isLiked, long uid, String groupName);

    void loadCity(String country, String province, String city);

    void deleteFeed(final FeedInfo feedInfo);

}
